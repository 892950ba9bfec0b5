/*
 * Gives typed access to the views of the activity_load_info layout, so callers need no
 * findViewById calls of their own. A caller gets an instance in one of two ways. It can call
 * inflate, which inflates the layout and passes the new root to bind, or it can call bind directly
 * on a root inflated elsewhere. bind looks up thirty-four child views by id in a fixed order, then
 * either builds the binding from all of them or throws on the first one that is absent. Every
 * field is final and is set once in the private constructor, so an instance never changes after
 * bind returns.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

import org.osmdroid.views.MapView;

/**
 * Implements ViewBinding so that code written against that interface can reach the layout's root
 * through getRoot without knowing this concrete layout type.
 */
public final class ActivityLoadInfoBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reachable only through getRoot, and every public
   * field below was found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptLoad;

  /**
   * Declared as LinearLayout despite the btn prefix, so only View and LinearLayout members are
   * available on it. btnLoadsAvailableAtTheDestination, btnRouting and fleetListText are
   * LinearLayouts in the same way.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final Button btnChangeStatusToOnLoading;

  @NonNull
  public final Button btnChangeTheStatusToCarriage;

  @NonNull
  public final Button btnChangeTheStatusToDischarge;

  @NonNull
  public final Button btnGoToAddInquiryActivity;

  @NonNull
  public final LinearLayout btnLoadsAvailableAtTheDestination;

  @NonNull
  public final LinearLayout btnRouting;

  /**
   * A TextView rather than a Button. bind assigns the looked-up view to this type, so the layout
   * must declare a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView btnTermsAndConditions;

  @NonNull
  public final LinearLayout fleetListText;

  @NonNull
  public final ImageView imgUrgent;

  @NonNull
  public final LinearLayout linearAvailableLoad;

  @NonNull
  public final LinearLayout lnlLoadType;

  @NonNull
  public final LinearLayout lnlLoadWeightPerTruck;

  /**
   * An osmdroid MapView. The same R.id.map constant is also looked up by ActivityMapsBinding,
   * which works because each lookup searches only under its own inflated root.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar pbMapLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCargoText;

  @NonNull
  public final TextView txtDangerousProducts;

  @NonNull
  public final TextView txtDistanceOnMap;

  @NonNull
  public final TextView txtFleetList;

  @NonNull
  public final TextView txtInquiryMessage;

  @NonNull
  public final TextView txtLoadDate;

  @NonNull
  public final TextView txtLoadDescription;

  @NonNull
  public final TextView txtLoadFrom;

  @NonNull
  public final TextView txtLoadStatus;

  @NonNull
  public final TextView txtLoadTitle;

  @NonNull
  public final TextView txtLoadTo;

  @NonNull
  public final TextView txtLoadType;

  @NonNull
  public final TextView txtLoadTypeDimensions;

  @NonNull
  public final TextView txtLoadWeight;

  @NonNull
  public final TextView txtLoadWeightPerTruck;

  @NonNull
  public final TextView txtPriceBased;

  @NonNull
  public final TextView txtTrafficCargo;

  /**
   * Private, so instances come only from bind, after every argument has been found. The parameters
   * follow the same order as the lookups in bind.
   */
  private ActivityLoadInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAcceptLoad,
      @NonNull LinearLayout btnCall, @NonNull Button btnChangeStatusToOnLoading,
      @NonNull Button btnChangeTheStatusToCarriage, @NonNull Button btnChangeTheStatusToDischarge,
      @NonNull Button btnGoToAddInquiryActivity,
      @NonNull LinearLayout btnLoadsAvailableAtTheDestination, @NonNull LinearLayout btnRouting,
      @NonNull TextView btnTermsAndConditions, @NonNull LinearLayout fleetListText,
      @NonNull ImageView imgUrgent, @NonNull LinearLayout linearAvailableLoad,
      @NonNull LinearLayout lnlLoadType, @NonNull LinearLayout lnlLoadWeightPerTruck,
      @NonNull MapView map, @NonNull ProgressBar pbMapLoading, @NonNull Toolbar toolbar,
      @NonNull TextView txtCargoText, @NonNull TextView txtDangerousProducts,
      @NonNull TextView txtDistanceOnMap, @NonNull TextView txtFleetList,
      @NonNull TextView txtInquiryMessage, @NonNull TextView txtLoadDate,
      @NonNull TextView txtLoadDescription, @NonNull TextView txtLoadFrom,
      @NonNull TextView txtLoadStatus, @NonNull TextView txtLoadTitle, @NonNull TextView txtLoadTo,
      @NonNull TextView txtLoadType, @NonNull TextView txtLoadTypeDimensions,
      @NonNull TextView txtLoadWeight, @NonNull TextView txtLoadWeightPerTruck,
      @NonNull TextView txtPriceBased, @NonNull TextView txtTrafficCargo) {
    this.rootView = rootView;
    this.btnAcceptLoad = btnAcceptLoad;
    this.btnCall = btnCall;
    this.btnChangeStatusToOnLoading = btnChangeStatusToOnLoading;
    this.btnChangeTheStatusToCarriage = btnChangeTheStatusToCarriage;
    this.btnChangeTheStatusToDischarge = btnChangeTheStatusToDischarge;
    this.btnGoToAddInquiryActivity = btnGoToAddInquiryActivity;
    this.btnLoadsAvailableAtTheDestination = btnLoadsAvailableAtTheDestination;
    this.btnRouting = btnRouting;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.fleetListText = fleetListText;
    this.imgUrgent = imgUrgent;
    this.linearAvailableLoad = linearAvailableLoad;
    this.lnlLoadType = lnlLoadType;
    this.lnlLoadWeightPerTruck = lnlLoadWeightPerTruck;
    this.map = map;
    this.pbMapLoading = pbMapLoading;
    this.toolbar = toolbar;
    this.txtCargoText = txtCargoText;
    this.txtDangerousProducts = txtDangerousProducts;
    this.txtDistanceOnMap = txtDistanceOnMap;
    this.txtFleetList = txtFleetList;
    this.txtInquiryMessage = txtInquiryMessage;
    this.txtLoadDate = txtLoadDate;
    this.txtLoadDescription = txtLoadDescription;
    this.txtLoadFrom = txtLoadFrom;
    this.txtLoadStatus = txtLoadStatus;
    this.txtLoadTitle = txtLoadTitle;
    this.txtLoadTo = txtLoadTo;
    this.txtLoadType = txtLoadType;
    this.txtLoadTypeDimensions = txtLoadTypeDimensions;
    this.txtLoadWeight = txtLoadWeight;
    this.txtLoadWeightPerTruck = txtLoadWeightPerTruck;
    this.txtPriceBased = txtPriceBased;
    this.txtTrafficCargo = txtTrafficCargo;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrower than View so callers can
   * use ConstraintLayout members without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent container and stays
   * detached until the caller places it somewhere.
   */
  @NonNull
  public static ActivityLoadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView. With a parent
   * and false, the parent only supplies layout params, and the caller must add the root itself.
   */
  @NonNull
  public static ActivityLoadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches separately below. Inflating with attach true
    // would return parent instead of the new root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_load_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_load_info, not only one that comes from inflate.
   * rootView must be a ConstraintLayout, but it is cast only after all lookups succeed, so a
   * missing child is reported before a wrong root type could throw ClassCastException.
   */
  @NonNull
  public static ActivityLoadInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported after the block.
    int id;
    // Completing this block always ends in a return. Leaving it by break skips the constructor, so
    // the code after the block runs only when a lookup came back null.
    missingId: {
      id = R.id.btnAcceptLoad;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type on assignment, so a view of some other class under this id
      // throws ClassCastException here rather than returning null.
      Button btnAcceptLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptLoad == null) {
        break missingId;
      }

      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChangeStatusToOnLoading;
      Button btnChangeStatusToOnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatusToOnLoading == null) {
        break missingId;
      }

      id = R.id.btnChangeTheStatusToCarriage;
      Button btnChangeTheStatusToCarriage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTheStatusToCarriage == null) {
        break missingId;
      }

      id = R.id.btnChangeTheStatusToDischarge;
      Button btnChangeTheStatusToDischarge = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTheStatusToDischarge == null) {
        break missingId;
      }

      id = R.id.btnGoToAddInquiryActivity;
      Button btnGoToAddInquiryActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToAddInquiryActivity == null) {
        break missingId;
      }

      id = R.id.btnLoadsAvailableAtTheDestination;
      LinearLayout btnLoadsAvailableAtTheDestination = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadsAvailableAtTheDestination == null) {
        break missingId;
      }

      id = R.id.btnRouting;
      LinearLayout btnRouting = ViewBindings.findChildViewById(rootView, id);
      if (btnRouting == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      TextView btnTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      // Lookups run in the order written, and the first null stops the search. For example, if
      // both imgUrgent and txtLoadDate are absent, the error names imgUrgent, because its lookup
      // comes first and txtLoadDate is never tried.
      id = R.id.fleetListText;
      LinearLayout fleetListText = ViewBindings.findChildViewById(rootView, id);
      if (fleetListText == null) {
        break missingId;
      }

      id = R.id.imgUrgent;
      ImageView imgUrgent = ViewBindings.findChildViewById(rootView, id);
      if (imgUrgent == null) {
        break missingId;
      }

      id = R.id.linearAvailableLoad;
      LinearLayout linearAvailableLoad = ViewBindings.findChildViewById(rootView, id);
      if (linearAvailableLoad == null) {
        break missingId;
      }

      id = R.id.lnlLoadType;
      LinearLayout lnlLoadType = ViewBindings.findChildViewById(rootView, id);
      if (lnlLoadType == null) {
        break missingId;
      }

      id = R.id.lnlLoadWeightPerTruck;
      LinearLayout lnlLoadWeightPerTruck = ViewBindings.findChildViewById(rootView, id);
      if (lnlLoadWeightPerTruck == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pbMapLoading;
      ProgressBar pbMapLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbMapLoading == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, so a view declared as the platform
      // android.widget.Toolbar under this id would fail the cast on this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCargoText;
      TextView txtCargoText = ViewBindings.findChildViewById(rootView, id);
      if (txtCargoText == null) {
        break missingId;
      }

      id = R.id.txtDangerousProducts;
      TextView txtDangerousProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtDangerousProducts == null) {
        break missingId;
      }

      id = R.id.txtDistanceOnMap;
      TextView txtDistanceOnMap = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceOnMap == null) {
        break missingId;
      }

      id = R.id.txtFleetList;
      TextView txtFleetList = ViewBindings.findChildViewById(rootView, id);
      if (txtFleetList == null) {
        break missingId;
      }

      id = R.id.txtInquiryMessage;
      TextView txtInquiryMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInquiryMessage == null) {
        break missingId;
      }

      id = R.id.txtLoadDate;
      TextView txtLoadDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadDate == null) {
        break missingId;
      }

      id = R.id.txtLoadDescription;
      TextView txtLoadDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadDescription == null) {
        break missingId;
      }

      id = R.id.txtLoadFrom;
      TextView txtLoadFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadFrom == null) {
        break missingId;
      }

      id = R.id.txtLoadStatus;
      TextView txtLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadStatus == null) {
        break missingId;
      }

      id = R.id.txtLoadTitle;
      TextView txtLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadTitle == null) {
        break missingId;
      }

      id = R.id.txtLoadTo;
      TextView txtLoadTo = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadTo == null) {
        break missingId;
      }

      id = R.id.txtLoadType;
      TextView txtLoadType = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadType == null) {
        break missingId;
      }

      id = R.id.txtLoadTypeDimensions;
      TextView txtLoadTypeDimensions = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadTypeDimensions == null) {
        break missingId;
      }

      id = R.id.txtLoadWeight;
      TextView txtLoadWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadWeight == null) {
        break missingId;
      }

      id = R.id.txtLoadWeightPerTruck;
      TextView txtLoadWeightPerTruck = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadWeightPerTruck == null) {
        break missingId;
      }

      id = R.id.txtPriceBased;
      TextView txtPriceBased = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceBased == null) {
        break missingId;
      }

      id = R.id.txtTrafficCargo;
      TextView txtTrafficCargo = ViewBindings.findChildViewById(rootView, id);
      if (txtTrafficCargo == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all thirty-four views are found. The
      // arguments must keep the constructor's parameter order, because many neighbouring
      // parameters share a type: swapping txtLoadFrom and txtLoadTo would compile and silently
      // bind each field to the other's view.
      return new ActivityLoadInfoBinding((ConstraintLayout) rootView, btnAcceptLoad, btnCall,
          btnChangeStatusToOnLoading, btnChangeTheStatusToCarriage, btnChangeTheStatusToDischarge,
          btnGoToAddInquiryActivity, btnLoadsAvailableAtTheDestination, btnRouting,
          btnTermsAndConditions, fleetListText, imgUrgent, linearAvailableLoad, lnlLoadType,
          lnlLoadWeightPerTruck, map, pbMapLoading, toolbar, txtCargoText, txtDangerousProducts,
          txtDistanceOnMap, txtFleetList, txtInquiryMessage, txtLoadDate, txtLoadDescription,
          txtLoadFrom, txtLoadStatus, txtLoadTitle, txtLoadTo, txtLoadType, txtLoadTypeDimensions,
          txtLoadWeight, txtLoadWeightPerTruck, txtPriceBased, txtTrafficCargo);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives the full
    // name, such as com.bridelio.driver:id/btnCall, and throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException with the resource name appended, at bind time,
    // rather than leaving a null field that would fail only when some later code touched it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
