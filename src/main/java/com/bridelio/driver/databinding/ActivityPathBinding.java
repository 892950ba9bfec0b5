/*
 * Wraps the view tree of the activity_path layout, whose root is a LinearLayout, and exposes its
 * ten listed child views as typed final fields, including four AutoCompleteTextView inputs, a
 * RecyclerView and an AppBarLayout from the Material library. Code gets an instance from inflate,
 * which creates the tree and hands it to bind, or from bind on an existing tree. bind checks the
 * ids in a fixed order and throws on the first one it cannot find, so a returned binding has no
 * null fields.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bridelio.driver.R;

public final class ActivityPathBinding implements ViewBinding {
  /**
   * The LinearLayout the layout was inflated into; the other fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView acCity;

  @NonNull
  public final AutoCompleteTextView acDischarges;

  @NonNull
  public final AutoCompleteTextView acDischargesProvince;

  @NonNull
  public final AutoCompleteTextView acProvince;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAddPath;

  @NonNull
  public final RecyclerView rvPathsList;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView txtNoPath;

  /**
   * Parameters are positional and four share the AutoCompleteTextView type, so swapping two would
   * still compile but point fields at the wrong views.
   */
  private ActivityPathBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView acCity, @NonNull AutoCompleteTextView acDischarges,
      @NonNull AutoCompleteTextView acDischargesProvince, @NonNull AutoCompleteTextView acProvince,
      @NonNull AppBarLayout appbar, @NonNull Button btnAddPath, @NonNull RecyclerView rvPathsList,
      @NonNull TextView textView7, @NonNull Toolbar toolbar2, @NonNull TextView txtNoPath) {
    this.rootView = rootView;
    this.acCity = acCity;
    this.acDischarges = acDischarges;
    this.acDischargesProvince = acDischargesProvince;
    this.acProvince = acProvince;
    this.appbar = appbar;
    this.btnAddPath = btnAddPath;
    this.rvPathsList = rvPathsList;
    this.textView7 = textView7;
    this.toolbar2 = toolbar2;
    this.txtNoPath = txtNoPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // must receive; the parent, when given, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_path, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPathBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup leave by break and share the one error path
    // below.
    missingId: {
      id = R.id.acCity;
      AutoCompleteTextView acCity = ViewBindings.findChildViewById(rootView, id);
      if (acCity == null) {
        break missingId;
      }

      id = R.id.acDischarges;
      AutoCompleteTextView acDischarges = ViewBindings.findChildViewById(rootView, id);
      if (acDischarges == null) {
        break missingId;
      }

      id = R.id.acDischargesProvince;
      AutoCompleteTextView acDischargesProvince = ViewBindings.findChildViewById(rootView, id);
      if (acDischargesProvince == null) {
        break missingId;
      }

      id = R.id.acProvince;
      AutoCompleteTextView acProvince = ViewBindings.findChildViewById(rootView, id);
      if (acProvince == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnAddPath;
      Button btnAddPath = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPath == null) {
        break missingId;
      }

      id = R.id.rvPathsList;
      RecyclerView rvPathsList = ViewBindings.findChildViewById(rootView, id);
      if (rvPathsList == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.txtNoPath;
      TextView txtNoPath = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPath == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind was given a root of another
      // type, for instance a view from a different layout that happens to hold all ten ids.
      return new ActivityPathBinding((LinearLayout) rootView, acCity, acDischarges,
          acDischargesProvince, acProvince, appbar, btnAddPath, rvPathsList, textView7, toolbar2,
          txtNoPath);
    }
    // For example, if acCity through btnAddPath are found but rvPathsList is not, id still equals
    // R.id.rvPathsList here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
