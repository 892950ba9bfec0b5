/*
 * Binds the fleet_item layout: a LinearLayout root, an ImageView and a TextView. The root is also
 * exposed as fleetItem, so only the image and the title are found by ID. bind throws a
 * NullPointerException naming the first of these two that it cannot find.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

/**
 * This class holds the binding components of the {@code fleet_item.xml}
 * layout file.
 *
 * @see FleetItemBinding#bind(android.view.View)
 * @see FleetItemBinding#inflate(android.view.LayoutInflater)
 * @see FleetItemBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class FleetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Alias of rootView, available as a public field next to getRoot().
  @NonNull
  public final LinearLayout fleetItem;

  @NonNull
  public final ImageView imgFleetPic;

  @NonNull
  public final TextView txtFleetTitle;

  private FleetItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fleetItem,
      @NonNull ImageView imgFleetPic, @NonNull TextView txtFleetTitle) {
    this.rootView = rootView;
    this.fleetItem = fleetItem;
    this.imgFleetPic = imgFleetPic;
    this.txtFleetTitle = txtFleetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attaching, when asked for, is a separate addView
    // call.
    View root = inflater.inflate(R.layout.fleet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup, so this view can never be the one reported missing; a root
      // that is not a LinearLayout fails here with ClassCastException instead.
      LinearLayout fleetItem = (LinearLayout) rootView;

      id = R.id.imgFleetPic;
      // If the image is missing, the title is never looked up and the message names imgFleetPic.
      ImageView imgFleetPic = ViewBindings.findChildViewById(rootView, id);
      if (imgFleetPic == null) {
        break missingId;
      }

      id = R.id.txtFleetTitle;
      TextView txtFleetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFleetTitle == null) {
        break missingId;
      }

      // Both root arguments are the same view.
      return new FleetItemBinding((LinearLayout) rootView, fleetItem, imgFleetPic, txtFleetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
