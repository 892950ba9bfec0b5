/*
 * Binds a row layout whose LinearLayout root contains another LinearLayout and a TextView. Here
 * lnlProvinceItem is looked up by id beneath the root rather than reused from it, so it must be a
 * separate view nested inside the root. Both inflate overloads pass the new root to bind, which
 * finds the two children in order and throws a NullPointerException naming the first one missing.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class ProvinceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by id, so this is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout lnlProvinceItem;

  @NonNull
  public final TextView txtProvince;

  private ProvinceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlProvinceItem, @NonNull TextView txtProvince) {
    this.rootView = rootView;
    this.lnlProvinceItem = lnlProvinceItem;
    this.txtProvince = txtProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvinceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvinceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachToParent adds the view afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.province_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvinceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lnlProvinceItem;
      LinearLayout lnlProvinceItem = ViewBindings.findChildViewById(rootView, id);
      if (lnlProvinceItem == null) {
        break missingId;
      }

      id = R.id.txtProvince;
      TextView txtProvince = ViewBindings.findChildViewById(rootView, id);
      if (txtProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ProvinceItemBinding((LinearLayout) rootView, lnlProvinceItem, txtProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
