/*
 * Gives typed access to the views of the load_item layout: a LinearLayout root holding a button,
 * an image, a nested LinearLayout and nine text views. Both inflate methods build the view tree
 * and pass it to bind. bind looks up each child by ID and either constructs the binding or throws,
 * naming the first absent view. The root is exposed both by getRoot and by the loadItem field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class LoadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final LinearLayout displayDistance;

  @NonNull
  public final ImageView imgUrgent;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout loadItem;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtFleetName;

  @NonNull
  public final TextView txtNewLoad;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtPriceBased;

  @NonNull
  public final TextView txtProposedPriceForDriver;

  @NonNull
  public final TextView txtStoreTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, and only with non-null views, so callers can use every public field
   * without null checks.
   */
  private LoadItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetails,
      @NonNull LinearLayout displayDistance, @NonNull ImageView imgUrgent,
      @NonNull LinearLayout loadItem, @NonNull TextView txtDestination,
      @NonNull TextView txtDistance, @NonNull TextView txtFleetName, @NonNull TextView txtNewLoad,
      @NonNull TextView txtOrigin, @NonNull TextView txtPriceBased,
      @NonNull TextView txtProposedPriceForDriver, @NonNull TextView txtStoreTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.displayDistance = displayDistance;
    this.imgUrgent = imgUrgent;
    this.loadItem = loadItem;
    this.txtDestination = txtDestination;
    this.txtDistance = txtDistance;
    this.txtFleetName = txtFleetName;
    this.txtNewLoad = txtNewLoad;
    this.txtOrigin = txtOrigin;
    this.txtPriceBased = txtPriceBased;
    this.txtProposedPriceForDriver = txtProposedPriceForDriver;
    this.txtStoreTime = txtStoreTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so that layout parameters are built for it. Attaching happens on the
    // next line, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.load_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a load_item view that was inflated elsewhere, which is how an already inflated
   * item view would be rebound. The root must be a LinearLayout.
   */
  @NonNull
  public static LoadItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, so with btnDetails present and imgUrgent absent,
      // the error names imgUrgent.
      id = R.id.btnDetails;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.displayDistance;
      LinearLayout displayDistance = ViewBindings.findChildViewById(rootView, id);
      if (displayDistance == null) {
        break missingId;
      }

      id = R.id.imgUrgent;
      ImageView imgUrgent = ViewBindings.findChildViewById(rootView, id);
      if (imgUrgent == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view error. A root
      // of another class fails here with ClassCastException after three successful lookups.
      LinearLayout loadItem = (LinearLayout) rootView;

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtFleetName;
      TextView txtFleetName = ViewBindings.findChildViewById(rootView, id);
      if (txtFleetName == null) {
        break missingId;
      }

      id = R.id.txtNewLoad;
      TextView txtNewLoad = ViewBindings.findChildViewById(rootView, id);
      if (txtNewLoad == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtPriceBased;
      TextView txtPriceBased = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceBased == null) {
        break missingId;
      }

      id = R.id.txtProposedPriceForDriver;
      TextView txtProposedPriceForDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtProposedPriceForDriver == null) {
        break missingId;
      }

      id = R.id.txtStoreTime;
      TextView txtStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups have returned views; rootView and loadItem are
      // passed as the same object.
      return new LoadItemBinding((LinearLayout) rootView, btnDetails, displayDistance, imgUrgent,
          loadItem, txtDestination, txtDistance, txtFleetName, txtNewLoad, txtOrigin, txtPriceBased,
          txtProposedPriceForDriver, txtStoreTime, txtTitle);
    }
    // id still holds the failed lookup's ID, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
