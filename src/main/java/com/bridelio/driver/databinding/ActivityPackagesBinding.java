/*
 * Wraps the view tree of the activity_packages layout so callers reach its nine child views
 * through typed final fields rather than repeated id lookups. Both inflate overloads build the
 * tree and end in bind, and bind can also be called on a tree that already exists. bind either
 * returns a binding with every field set or throws, so a returned instance never holds a null
 * view, and all its fields point into that one tree.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class ActivityPackagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPackageMonthly;

  @NonNull
  public final LinearLayout btnPackageSixMonths;

  @NonNull
  public final LinearLayout btnPackageTrimester;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAcceptLoads;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMonthlyPrice;

  @NonNull
  public final TextView txtSixMonthsPrice;

  @NonNull
  public final TextView txtTrimesterPrice;

  /**
   * Private, so instances come from bind, which has checked every argument for null before calling
   * it.
   */
  private ActivityPackagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPackageMonthly, @NonNull LinearLayout btnPackageSixMonths,
      @NonNull LinearLayout btnPackageTrimester, @NonNull Toolbar toolbar,
      @NonNull TextView txtAcceptLoads, @NonNull TextView txtMessage, @NonNull TextView txtMonthlyPrice,
      @NonNull TextView txtSixMonthsPrice, @NonNull TextView txtTrimesterPrice) {
    this.rootView = rootView;
    this.btnPackageMonthly = btnPackageMonthly;
    this.btnPackageSixMonths = btnPackageSixMonths;
    this.btnPackageTrimester = btnPackageTrimester;
    this.toolbar = toolbar;
    this.txtAcceptLoads = txtAcceptLoads;
    this.txtMessage = txtMessage;
    this.txtMonthlyPrice = txtMonthlyPrice;
    this.txtSixMonthsPrice = txtSixMonthsPrice;
    this.txtTrimesterPrice = txtTrimesterPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater returns the parent rather than
    // the layout's root, and bind needs the root; a non-null parent still supplies the right
    // layout params type.
    View root = inflater.inflate(R.layout.activity_packages, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and reaches the throw with id holding the lookup that failed; the
    // first missing view stops the search, so later missing views go unreported.
    missingId: {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAcceptLoads;
      TextView txtAcceptLoads = ViewBindings.findChildViewById(rootView, id);
      if (txtAcceptLoads == null) {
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

      id = R.id.txtTrimesterPrice;
      TextView txtTrimesterPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTrimesterPrice == null) {
        break missingId;
      }

      return new ActivityPackagesBinding((ConstraintLayout) rootView, btnPackageMonthly,
          btnPackageSixMonths, btnPackageTrimester, toolbar, txtAcceptLoads, txtMessage,
          txtMonthlyPrice, txtSixMonthsPrice, txtTrimesterPrice);
    }
    // Turns the id into a name of the form package:id/entry, e.g. a missing txtMessage yields a
    // message ending in id/txtMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
