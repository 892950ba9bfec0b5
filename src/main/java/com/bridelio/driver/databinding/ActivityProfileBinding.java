/*
 * Binds the activity_profile layout, whose root is a ConstraintLayout, to seventeen typed final
 * fields, among them a CircleImageView from the imported circleimageview library and four
 * TextViews named txtVehicleLicensePlatePartA through PartD. inflate builds the tree from the
 * layout and forwards it to bind; bind can also be called on a tree built elsewhere. bind resolves
 * the ids one by one in field order, stops at the first one missing and throws with its resource
 * name, so any binding it returns has all seventeen fields non-null. The fields reference views in
 * that one tree and are never reassigned.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bridelio.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnBuySubscription;

  /**
   * If the view with this id is of another class, the assignment in bind throws ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final CircleImageView imgDriverImage;

  @NonNull
  public final ImageView imgEditFleet;

  @NonNull
  public final LinearLayout lnlEditProfileForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBuySubscription;

  @NonNull
  public final TextView txtFleet;

  @NonNull
  public final TextView txtMobileNumber;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOperatorMessage;

  @NonNull
  public final TextView txtRemainingDaysOfSubscription;

  @NonNull
  public final TextView txtSmartCode;

  @NonNull
  public final TextView txtVehicleLicensePlatePartA;

  @NonNull
  public final TextView txtVehicleLicensePlatePartB;

  @NonNull
  public final TextView txtVehicleLicensePlatePartC;

  @NonNull
  public final TextView txtVehicleLicensePlatePartD;

  /**
   * All eighteen parameters are positional and eleven are TextViews, so reordering arguments at
   * the call in bind would compile yet attach fields to the wrong views; keep both lists in the
   * same order.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnBuySubscription, @NonNull CircleImageView imgDriverImage,
      @NonNull ImageView imgEditFleet, @NonNull LinearLayout lnlEditProfileForm,
      @NonNull Toolbar toolbar, @NonNull TextView txtBuySubscription, @NonNull TextView txtFleet,
      @NonNull TextView txtMobileNumber, @NonNull TextView txtName,
      @NonNull TextView txtOperatorMessage, @NonNull TextView txtRemainingDaysOfSubscription,
      @NonNull TextView txtSmartCode, @NonNull TextView txtVehicleLicensePlatePartA,
      @NonNull TextView txtVehicleLicensePlatePartB, @NonNull TextView txtVehicleLicensePlatePartC,
      @NonNull TextView txtVehicleLicensePlatePartD) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBuySubscription = btnBuySubscription;
    this.imgDriverImage = imgDriverImage;
    this.imgEditFleet = imgEditFleet;
    this.lnlEditProfileForm = lnlEditProfileForm;
    this.toolbar = toolbar;
    this.txtBuySubscription = txtBuySubscription;
    this.txtFleet = txtFleet;
    this.txtMobileNumber = txtMobileNumber;
    this.txtName = txtName;
    this.txtOperatorMessage = txtOperatorMessage;
    this.txtRemainingDaysOfSubscription = txtRemainingDaysOfSubscription;
    this.txtSmartCode = txtSmartCode;
    this.txtVehicleLicensePlatePartA = txtVehicleLicensePlatePartA;
    this.txtVehicleLicensePlatePartB = txtVehicleLicensePlatePartB;
    this.txtVehicleLicensePlatePartC = txtVehicleLicensePlatePartC;
    this.txtVehicleLicensePlatePartD = txtVehicleLicensePlatePartD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no layout
    // params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root instead of the parent,
    // which is what bind needs; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this block to the throw below; only reaching
    // the end of the block returns a binding.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBuySubscription;
      Button btnBuySubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubscription == null) {
        break missingId;
      }

      id = R.id.imgDriverImage;
      CircleImageView imgDriverImage = ViewBindings.findChildViewById(rootView, id);
      if (imgDriverImage == null) {
        break missingId;
      }

      id = R.id.imgEditFleet;
      ImageView imgEditFleet = ViewBindings.findChildViewById(rootView, id);
      if (imgEditFleet == null) {
        break missingId;
      }

      id = R.id.lnlEditProfileForm;
      LinearLayout lnlEditProfileForm = ViewBindings.findChildViewById(rootView, id);
      if (lnlEditProfileForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtBuySubscription;
      TextView txtBuySubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtBuySubscription == null) {
        break missingId;
      }

      id = R.id.txtFleet;
      TextView txtFleet = ViewBindings.findChildViewById(rootView, id);
      if (txtFleet == null) {
        break missingId;
      }

      id = R.id.txtMobileNumber;
      TextView txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOperatorMessage;
      TextView txtOperatorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOperatorMessage == null) {
        break missingId;
      }

      // Checked after txtOperatorMessage and before txtSmartCode; lookups run in this fixed order,
      // so when several views are missing the reported one is the earliest in the list.
      id = R.id.txtRemainingDaysOfSubscription;
      TextView txtRemainingDaysOfSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingDaysOfSubscription == null) {
        break missingId;
      }

      id = R.id.txtSmartCode;
      TextView txtSmartCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartCode == null) {
        break missingId;
      }

      id = R.id.txtVehicleLicensePlatePartA;
      TextView txtVehicleLicensePlatePartA = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleLicensePlatePartA == null) {
        break missingId;
      }

      id = R.id.txtVehicleLicensePlatePartB;
      TextView txtVehicleLicensePlatePartB = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleLicensePlatePartB == null) {
        break missingId;
      }

      id = R.id.txtVehicleLicensePlatePartC;
      TextView txtVehicleLicensePlatePartC = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleLicensePlatePartC == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all seventeen views were found.
      id = R.id.txtVehicleLicensePlatePartD;
      TextView txtVehicleLicensePlatePartD = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleLicensePlatePartD == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if every
      // id was found under it.
      return new ActivityProfileBinding((ConstraintLayout) rootView, appbar, btnBuySubscription,
          imgDriverImage, imgEditFleet, lnlEditProfileForm, toolbar, txtBuySubscription, txtFleet,
          txtMobileNumber, txtName, txtOperatorMessage, txtRemainingDaysOfSubscription,
          txtSmartCode, txtVehicleLicensePlatePartA, txtVehicleLicensePlatePartB,
          txtVehicleLicensePlatePartC, txtVehicleLicensePlatePartD);
    }
    // id holds the failed lookup's id, e.g. if imgEditFleet is missing after the first three
    // succeed, the message ends with id/imgEditFleet; getResourceName gives the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
