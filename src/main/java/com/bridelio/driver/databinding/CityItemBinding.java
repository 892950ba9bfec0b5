/*
 * Binds the city_item layout, a LinearLayout root holding a LinearLayout and a TextView that are
 * each found by ID; inflate builds the tree and passes it to bind, and bind can also be called on
 * a tree the caller already has.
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

/**
 * This class holds the binding components of the {@code city_item.xml}
 * layout file.
 *
 * @see CityItemBinding#bind(android.view.View)
 * @see CityItemBinding#inflate(android.view.LayoutInflater)
 * @see CityItemBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class CityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnlCityItem;

  @NonNull
  public final TextView txtCity;

  // Only bind calls this, and only after both lookups succeed.
  private CityItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnlCityItem,
      @NonNull TextView txtCity) {
    this.rootView = rootView;
    this.lnlCityItem = lnlCityItem;
    this.txtCity = txtCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, so lnlCityItem is a different view from
      // rootView even though both are LinearLayouts.
      id = R.id.lnlCityItem;
      LinearLayout lnlCityItem = ViewBindings.findChildViewById(rootView, id);
      if (lnlCityItem == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other type throws
      // ClassCastException.
      return new CityItemBinding((LinearLayout) rootView, lnlCityItem, txtCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if txtCity is absent, id still holds R.id.txtCity and the message ends with that
    // view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
