/*
 * Binds a row layout whose LinearLayout root also serves as the fleetItem field, with a Button, an
 * ImageView and four TextViews beneath it. inflate creates the tree and passes its root to bind.
 * bind looks up the six child views in declaration order, reuses the root for fleetItem, and
 * builds the binding only when all six are present. The first absent id ends the search and is
 * reported by resource name through a NullPointerException.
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

public final class SeletedFleetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemove;

  /**
   * Not looked up by id: this is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout fleetItem;

  @NonNull
  public final ImageView imgFleetPic;

  @NonNull
  public final TextView txtFleetTitle;

  @NonNull
  public final TextView txtNumOfFleets;

  @NonNull
  public final TextView txtNumOfSelectedFleets;

  @NonNull
  public final TextView txtSuggestedPrice;

  private SeletedFleetItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemove,
      @NonNull LinearLayout fleetItem, @NonNull ImageView imgFleetPic,
      @NonNull TextView txtFleetTitle, @NonNull TextView txtNumOfFleets,
      @NonNull TextView txtNumOfSelectedFleets, @NonNull TextView txtSuggestedPrice) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.fleetItem = fleetItem;
    this.imgFleetPic = imgFleetPic;
    this.txtFleetTitle = txtFleetTitle;
    this.txtNumOfFleets = txtNumOfFleets;
    this.txtNumOfSelectedFleets = txtNumOfSelectedFleets;
    this.txtSuggestedPrice = txtSuggestedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeletedFleetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params until something adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeletedFleetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; attachment is left to attachToParent, and
    // when that is true parent must not be null.
    View root = inflater.inflate(R.layout.seleted_fleet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeletedFleetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Because fleetItem comes from the root, it can never be the missing view; only the six
    // looked-up ids can appear in the error message.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root layout itself is the fleetItem view.
      LinearLayout fleetItem = (LinearLayout) rootView;

      // Lookup order is btnRemove, imgFleetPic, then the four text views; if both imgFleetPic and
      // txtSuggestedPrice are absent, the message names imgFleetPic.
      id = R.id.imgFleetPic;
      ImageView imgFleetPic = ViewBindings.findChildViewById(rootView, id);
      if (imgFleetPic == null) {
        break missingId;
      }

      id = R.id.txtFleetTitle;
      TextView txtFleetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFleetTitle == null) {
        break missingId;
      }

      id = R.id.txtNumOfFleets;
      TextView txtNumOfFleets = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfFleets == null) {
        break missingId;
      }

      id = R.id.txtNumOfSelectedFleets;
      TextView txtNumOfSelectedFleets = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfSelectedFleets == null) {
        break missingId;
      }

      id = R.id.txtSuggestedPrice;
      TextView txtSuggestedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestedPrice == null) {
        break missingId;
      }

      // rootView is cast twice here and once above for fleetItem, all the same object; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new SeletedFleetItemBinding((LinearLayout) rootView, btnRemove, fleetItem,
          imgFleetPic, txtFleetTitle, txtNumOfFleets, txtNumOfSelectedFleets, txtSuggestedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
