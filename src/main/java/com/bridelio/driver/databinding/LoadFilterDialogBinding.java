/*
 * Holds typed references to the views of the load_filter_dialog layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or calls bind on a view tree that is already inflated. bind
 * looks up each required child by resource ID and calls the private constructor only when every
 * lookup has succeeded, so a returned instance never holds a null view. The root LinearLayout is
 * reachable both through getRoot and through the linearFilter field. Instances keep no state
 * beyond these final references.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

/**
 * Implements ViewBinding, so code that only needs the root view can call getRoot without knowing
 * this concrete type.
 */
public final class LoadFilterDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as linearFilter, because bind
   * passes the cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final LinearLayout btSave;

  @NonNull
  public final Button btnAddPath;

  @NonNull
  public final LinearLayout btnDeleteFilter;

  @NonNull
  public final Button btnSelectCities;

  @NonNull
  public final CheckBox cbActivationDate;

  @NonNull
  public final EditText etSearchCity;

  @NonNull
  public final EditText etSearchProvince;

  @NonNull
  public final LinearLayout fleetsList;

  @NonNull
  public final ImageView imgFleetPic;

  @NonNull
  public final ImageView imgPackingTypePic;

  /**
   * Refers to the root view itself rather than to a child, so bind never looks it up by ID and it
   * can never be the view named in the missing-view error.
   */
  @NonNull
  public final LinearLayout linearFilter;

  @NonNull
  public final ConstraintLayout lnlSearchCitiesForm;

  @NonNull
  public final LinearLayout lnlSearchProvinceForm;

  @NonNull
  public final LinearLayout packingTypesList;

  @NonNull
  public final RadioButton rbSorByBiggestNetPrice;

  @NonNull
  public final RadioButton rbSorByBiggestPerTon;

  @NonNull
  public final RadioButton rbSorByNearest;

  @NonNull
  public final RecyclerView rcFleetsList;

  @NonNull
  public final RecyclerView rcPackingTypesList;

  @NonNull
  public final RecyclerView rvCitiesList;

  @NonNull
  public final RecyclerView rvProvinceList;

  @NonNull
  public final LinearLayout selectedFleet;

  @NonNull
  public final LinearLayout selectedPackingType;

  @NonNull
  public final TextView txtFleetTitle;

  @NonNull
  public final TextView txtPackingTypeTitle;

  @NonNull
  public final TextView txtSelectDischargeCities;

  @NonNull
  public final TextView txtSelectLoadingCities;

  @NonNull
  public final TextView txtSelectProvinceTitle;

  @NonNull
  public final TextView txtSelectedProvince;

  private LoadFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btClose,
      @NonNull LinearLayout btSave, @NonNull Button btnAddPath, @NonNull LinearLayout btnDeleteFilter,
      @NonNull Button btnSelectCities, @NonNull CheckBox cbActivationDate,
      @NonNull EditText etSearchCity, @NonNull EditText etSearchProvince,
      @NonNull LinearLayout fleetsList, @NonNull ImageView imgFleetPic,
      @NonNull ImageView imgPackingTypePic, @NonNull LinearLayout linearFilter,
      @NonNull ConstraintLayout lnlSearchCitiesForm, @NonNull LinearLayout lnlSearchProvinceForm,
      @NonNull LinearLayout packingTypesList, @NonNull RadioButton rbSorByBiggestNetPrice,
      @NonNull RadioButton rbSorByBiggestPerTon, @NonNull RadioButton rbSorByNearest,
      @NonNull RecyclerView rcFleetsList, @NonNull RecyclerView rcPackingTypesList,
      @NonNull RecyclerView rvCitiesList, @NonNull RecyclerView rvProvinceList,
      @NonNull LinearLayout selectedFleet, @NonNull LinearLayout selectedPackingType,
      @NonNull TextView txtFleetTitle, @NonNull TextView txtPackingTypeTitle,
      @NonNull TextView txtSelectDischargeCities, @NonNull TextView txtSelectLoadingCities,
      @NonNull TextView txtSelectProvinceTitle, @NonNull TextView txtSelectedProvince) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSave = btSave;
    this.btnAddPath = btnAddPath;
    this.btnDeleteFilter = btnDeleteFilter;
    this.btnSelectCities = btnSelectCities;
    this.cbActivationDate = cbActivationDate;
    this.etSearchCity = etSearchCity;
    this.etSearchProvince = etSearchProvince;
    this.fleetsList = fleetsList;
    this.imgFleetPic = imgFleetPic;
    this.imgPackingTypePic = imgPackingTypePic;
    this.linearFilter = linearFilter;
    this.lnlSearchCitiesForm = lnlSearchCitiesForm;
    this.lnlSearchProvinceForm = lnlSearchProvinceForm;
    this.packingTypesList = packingTypesList;
    this.rbSorByBiggestNetPrice = rbSorByBiggestNetPrice;
    this.rbSorByBiggestPerTon = rbSorByBiggestPerTon;
    this.rbSorByNearest = rbSorByNearest;
    this.rcFleetsList = rcFleetsList;
    this.rcPackingTypesList = rcPackingTypesList;
    this.rvCitiesList = rvCitiesList;
    this.rvProvinceList = rvProvinceList;
    this.selectedFleet = selectedFleet;
    this.selectedPackingType = selectedPackingType;
    this.txtFleetTitle = txtFleetTitle;
    this.txtPackingTypeTitle = txtPackingTypeTitle;
    this.txtSelectDischargeCities = txtSelectDischargeCities;
    this.txtSelectLoadingCities = txtSelectLoadingCities;
    this.txtSelectProvinceTitle = txtSelectProvinceTitle;
    this.txtSelectedProvince = txtSelectedProvince;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which holds because bind casts the root
   * to LinearLayout before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters from the XML are not
   * resolved against any parent; use the three-argument form when those parameters matter.
   */
  @NonNull
  public static LoadFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static LoadFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent is still supplied so
    // that the root's layout parameters are built for it, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.load_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required child is absent the exception is thrown
    // while the root is already in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that matches load_filter_dialog, not only one made by inflate. The root
   * must be a LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static LoadFilterDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, not layout order. When several views are absent,
      // only the first in this order is named. For example, if etSearchCity and rvCitiesList are
      // both missing, the error names etSearchCity and no later lookup runs.
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_save;
      LinearLayout btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btn_add_path;
      Button btnAddPath = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPath == null) {
        break missingId;
      }

      id = R.id.btnDeleteFilter;
      LinearLayout btnDeleteFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFilter == null) {
        break missingId;
      }

      id = R.id.btnSelectCities;
      Button btnSelectCities = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCities == null) {
        break missingId;
      }

      id = R.id.cbActivationDate;
      CheckBox cbActivationDate = ViewBindings.findChildViewById(rootView, id);
      if (cbActivationDate == null) {
        break missingId;
      }

      // If this lookup fails, the six earlier views have been found and id still holds
      // R.id.etSearchCity. The error then reads "Missing required view with ID: " followed by the
      // package name and ":id/etSearchCity".
      id = R.id.etSearchCity;
      EditText etSearchCity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCity == null) {
        break missingId;
      }

      id = R.id.etSearchProvince;
      EditText etSearchProvince = ViewBindings.findChildViewById(rootView, id);
      if (etSearchProvince == null) {
        break missingId;
      }

      id = R.id.fleetsList;
      LinearLayout fleetsList = ViewBindings.findChildViewById(rootView, id);
      if (fleetsList == null) {
        break missingId;
      }

      id = R.id.imgFleetPic;
      ImageView imgFleetPic = ViewBindings.findChildViewById(rootView, id);
      if (imgFleetPic == null) {
        break missingId;
      }

      id = R.id.imgPackingTypePic;
      ImageView imgPackingTypePic = ViewBindings.findChildViewById(rootView, id);
      if (imgPackingTypePic == null) {
        break missingId;
      }

      // No lookup and no null check: the root serves directly as linearFilter. If the root is not
      // a LinearLayout, this cast throws ClassCastException, but only after the eleven lookups
      // above have succeeded.
      LinearLayout linearFilter = (LinearLayout) rootView;

      id = R.id.lnlSearchCitiesForm;
      // Typed as ConstraintLayout, while the other form container is a LinearLayout.
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment, not with the missing-view message.
      ConstraintLayout lnlSearchCitiesForm = ViewBindings.findChildViewById(rootView, id);
      if (lnlSearchCitiesForm == null) {
        break missingId;
      }

      id = R.id.lnlSearchProvinceForm;
      LinearLayout lnlSearchProvinceForm = ViewBindings.findChildViewById(rootView, id);
      if (lnlSearchProvinceForm == null) {
        break missingId;
      }

      id = R.id.packingTypesList;
      LinearLayout packingTypesList = ViewBindings.findChildViewById(rootView, id);
      if (packingTypesList == null) {
        break missingId;
      }

      id = R.id.rbSorByBiggestNetPrice;
      RadioButton rbSorByBiggestNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbSorByBiggestNetPrice == null) {
        break missingId;
      }

      id = R.id.rbSorByBiggestPerTon;
      RadioButton rbSorByBiggestPerTon = ViewBindings.findChildViewById(rootView, id);
      if (rbSorByBiggestPerTon == null) {
        break missingId;
      }

      id = R.id.rbSorByNearest;
      RadioButton rbSorByNearest = ViewBindings.findChildViewById(rootView, id);
      if (rbSorByNearest == null) {
        break missingId;
      }

      id = R.id.rcFleetsList;
      RecyclerView rcFleetsList = ViewBindings.findChildViewById(rootView, id);
      if (rcFleetsList == null) {
        break missingId;
      }

      id = R.id.rcPackingTypesList;
      RecyclerView rcPackingTypesList = ViewBindings.findChildViewById(rootView, id);
      if (rcPackingTypesList == null) {
        break missingId;
      }

      id = R.id.rvCitiesList;
      RecyclerView rvCitiesList = ViewBindings.findChildViewById(rootView, id);
      if (rvCitiesList == null) {
        break missingId;
      }

      id = R.id.rvProvinceList;
      RecyclerView rvProvinceList = ViewBindings.findChildViewById(rootView, id);
      if (rvProvinceList == null) {
        break missingId;
      }

      id = R.id.selectedFleet;
      LinearLayout selectedFleet = ViewBindings.findChildViewById(rootView, id);
      if (selectedFleet == null) {
        break missingId;
      }

      id = R.id.selectedPackingType;
      LinearLayout selectedPackingType = ViewBindings.findChildViewById(rootView, id);
      if (selectedPackingType == null) {
        break missingId;
      }

      id = R.id.txtFleetTitle;
      TextView txtFleetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFleetTitle == null) {
        break missingId;
      }

      id = R.id.txtPackingTypeTitle;
      TextView txtPackingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPackingTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectDischargeCities;
      TextView txtSelectDischargeCities = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDischargeCities == null) {
        break missingId;
      }

      id = R.id.txtSelectLoadingCities;
      TextView txtSelectLoadingCities = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectLoadingCities == null) {
        break missingId;
      }

      id = R.id.txtSelectProvinceTitle;
      TextView txtSelectProvinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectProvinceTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectedProvince;
      TextView txtSelectedProvince = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedProvince == null) {
        break missingId;
      }

      // Reached only when all 29 child lookups have succeeded. rootView is cast again here and is
      // also passed as linearFilter, so both fields hold the same object.
      return new LoadFilterDialogBinding((LinearLayout) rootView, btClose, btSave, btnAddPath,
          btnDeleteFilter, btnSelectCities, cbActivationDate, etSearchCity, etSearchProvince,
          fleetsList, imgFleetPic, imgPackingTypePic, linearFilter, lnlSearchCitiesForm,
          lnlSearchProvinceForm, packingTypesList, rbSorByBiggestNetPrice, rbSorByBiggestPerTon,
          rbSorByNearest, rcFleetsList, rcPackingTypesList, rvCitiesList, rvProvinceList,
          selectedFleet, selectedPackingType, txtFleetTitle, txtPackingTypeTitle,
          txtSelectDischargeCities, txtSelectLoadingCities, txtSelectProvinceTitle,
          txtSelectedProvince);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so bind never hands back a partly
    // filled binding and the failure names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
