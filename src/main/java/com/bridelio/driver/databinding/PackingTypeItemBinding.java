/*
 * Binds an item layout whose LinearLayout root also serves as the packingTypeItem field, with an
 * ImageView and a TextView found beneath it. The inflate overloads create the tree and hand its
 * root to bind. bind looks up the two child views by id, reuses the root for the item field, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class PackingTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPackingTypePic;

  /**
   * This is the same object getRoot returns, so a listener or style set on either one affects
   * both.
   */
  @NonNull
  public final LinearLayout packingTypeItem;

  @NonNull
  public final TextView txtPackingTypeTitle;

  private PackingTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPackingTypePic, @NonNull LinearLayout packingTypeItem,
      @NonNull TextView txtPackingTypeTitle) {
    this.rootView = rootView;
    this.imgPackingTypePic = imgPackingTypePic;
    this.packingTypeItem = packingTypeItem;
    this.txtPackingTypeTitle = txtPackingTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackingTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackingTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.packing_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackingTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The item field is taken straight from the root, because findChildViewById searches only the
    // root's descendants and would never return the root itself.
    missingId: {
      id = R.id.imgPackingTypePic;
      ImageView imgPackingTypePic = ViewBindings.findChildViewById(rootView, id);
      if (imgPackingTypePic == null) {
        break missingId;
      }

      // The root layout itself is the packingTypeItem view.
      LinearLayout packingTypeItem = (LinearLayout) rootView;

      id = R.id.txtPackingTypeTitle;
      TextView txtPackingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPackingTypeTitle == null) {
        break missingId;
      }

      // Both the root argument and packingTypeItem are the same cast view; the cast throws
      // ClassCastException unless the inflated root is a LinearLayout.
      return new PackingTypeItemBinding((LinearLayout) rootView, imgPackingTypePic,
          packingTypeItem, txtPackingTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
