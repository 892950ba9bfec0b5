/*
 * Gives typed access to the dialog_fleets layout: a LinearLayout root, an inner LinearLayout and a
 * RecyclerView. inflate creates the tree and passes it to bind, which resolves both children by ID
 * in a fixed order and throws if either is absent.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

/**
 * This class holds the binding components of the {@code dialog_fleets.xml}
 * layout file.
 *
 * @see DialogFleetsBinding#bind(android.view.View)
 * @see DialogFleetsBinding#inflate(android.view.LayoutInflater)
 * @see DialogFleetsBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class DialogFleetsBinding implements ViewBinding {
  // Kept private and exposed through getRoot, unlike the public child fields.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnlFleetsList;

  // The binding only holds this reference; it sets no adapter or layout manager.
  @NonNull
  public final RecyclerView rcFleetsList;

  private DialogFleetsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnlFleetsList,
      @NonNull RecyclerView rcFleetsList) {
    this.rootView = rootView;
    this.lnlFleetsList = lnlFleetsList;
    this.rcFleetsList = rcFleetsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFleetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFleetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false stops the
    // inflater from attaching, so the view is attached at most once, below.
    View root = inflater.inflate(R.layout.dialog_fleets, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFleetsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still set to that view's
    // ID.
    missingId: {
      id = R.id.lnlFleetsList;
      LinearLayout lnlFleetsList = ViewBindings.findChildViewById(rootView, id);
      if (lnlFleetsList == null) {
        break missingId;
      }

      id = R.id.rcFleetsList;
      RecyclerView rcFleetsList = ViewBindings.findChildViewById(rootView, id);
      if (rcFleetsList == null) {
        break missingId;
      }

      return new DialogFleetsBinding((LinearLayout) rootView, lnlFleetsList, rcFleetsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
