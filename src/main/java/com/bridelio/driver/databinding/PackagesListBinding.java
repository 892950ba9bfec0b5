/*
 * Binds a layout whose LinearLayout root holds a Button, three LinearLayouts and nine TextViews,
 * thirteen child views in all. Both inflate overloads create the tree and pass its root to bind.
 * bind looks up every child by id in field order and builds the binding only when all thirteen are
 * found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned. Every reference is final and
 * set once in the private constructor; callers read the public fields.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class PackagesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallWithSupport;

  /**
   * Typed as LinearLayout rather than Button, as are the other two package fields, so any click
   * handling attaches to the layout.
   */
  @NonNull
  public final LinearLayout btnPackageMonthly;

  @NonNull
  public final LinearLayout btnPackageSixMonths;

  @NonNull
  public final LinearLayout btnPackageTrimester;

  @NonNull
  public final TextView txtAcceptLoads;

  @NonNull
  public final TextView txtBankCardOwner;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMonthlyPrice;

  @NonNull
  public final TextView txtSixMonthsPrice;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTrimesterPrice;

  private PackagesListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCallWithSupport,
      @NonNull LinearLayout btnPackageMonthly, @NonNull LinearLayout btnPackageSixMonths,
      @NonNull LinearLayout btnPackageTrimester, @NonNull TextView txtAcceptLoads,
      @NonNull TextView txtBankCardOwner, @NonNull TextView txtBankName,
      @NonNull TextView txtCardNumber, @NonNull TextView txtMessage,
      @NonNull TextView txtMonthlyPrice, @NonNull TextView txtSixMonthsPrice,
      @NonNull TextView txtTitle, @NonNull TextView txtTrimesterPrice) {
    this.rootView = rootView;
    this.btnCallWithSupport = btnCallWithSupport;
    this.btnPackageMonthly = btnPackageMonthly;
    this.btnPackageSixMonths = btnPackageSixMonths;
    this.btnPackageTrimester = btnPackageTrimester;
    this.txtAcceptLoads = txtAcceptLoads;
    this.txtBankCardOwner = txtBankCardOwner;
    this.txtBankName = txtBankName;
    this.txtCardNumber = txtCardNumber;
    this.txtMessage = txtMessage;
    this.txtMonthlyPrice = txtMonthlyPrice;
    this.txtSixMonthsPrice = txtSixMonthsPrice;
    this.txtTitle = txtTitle;
    this.txtTrimesterPrice = txtTrimesterPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; attachToParent then adds
    // the view by hand, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.packages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackagesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the id
    // that failed. The return inside the block is reached only when all lookups succeed.
    missingId: {
      // Lookups run in field order, so when several views are absent the first in this order is
      // reported; with both txtBankName and txtTitle missing, the message names txtBankName.
      id = R.id.btnCallWithSupport;
      Button btnCallWithSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallWithSupport == null) {
        break missingId;
      }

      id = R.id.btnPackageMonthly;
      LinearLayout btnPackageMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageMonthly == null) {
        break missingId;
      }

      id = R.id.btnPackageSixMonths;
      LinearLayout btnPackageSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageSixMonths == null) {
        break missingId;
      }

      id = R.id.btnPackageTrimester;
      LinearLayout btnPackageTrimester = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageTrimester == null) {
        break missingId;
      }

      id = R.id.txtAcceptLoads;
      TextView txtAcceptLoads = ViewBindings.findChildViewById(rootView, id);
      if (txtAcceptLoads == null) {
        break missingId;
      }

      id = R.id.txtBankCardOwner;
      TextView txtBankCardOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCardOwner == null) {
        break missingId;
      }

      id = R.id.txtBankName;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMonthlyPrice;
      TextView txtMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.txtSixMonthsPrice;
      TextView txtSixMonthsPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSixMonthsPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTrimesterPrice;
      TextView txtTrimesterPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTrimesterPrice == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all thirteen lookups pass, and throws
      // ClassCastException if the root is another view type.
      return new PackagesListBinding((LinearLayout) rootView, btnCallWithSupport, btnPackageMonthly,
          btnPackageSixMonths, btnPackageTrimester, txtAcceptLoads, txtBankCardOwner, txtBankName,
          txtCardNumber, txtMessage, txtMonthlyPrice, txtSixMonthsPrice, txtTitle,
          txtTrimesterPrice);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName gives the
    // full package:type/name form, such as one ending in id/txtMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
