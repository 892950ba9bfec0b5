/*
 * Binds the my_load_item layout, a LinearLayout root holding one image and five text views, into
 * final typed fields. inflate builds the tree and delegates to bind. bind fills loadItem from the
 * root itself and looks up the other views by ID, throwing on the first absent one, so a returned
 * binding is always complete.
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
 * Instances are built only by bind, through the private constructor below.
 */
public final class MyLoadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUrgent;

  /**
   * Points at the root view, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout loadItem;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtLoadingDate;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtStatusTitle;

  @NonNull
  public final TextView txtTitle;

  private MyLoadItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUrgent,
      @NonNull LinearLayout loadItem, @NonNull TextView txtDestination,
      @NonNull TextView txtLoadingDate, @NonNull TextView txtOrigin,
      @NonNull TextView txtStatusTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgUrgent = imgUrgent;
    this.loadItem = loadItem;
    this.txtDestination = txtDestination;
    this.txtLoadingDate = txtLoadingDate;
    this.txtOrigin = txtOrigin;
    this.txtStatusTitle = txtStatusTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLoadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLoadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; false keeps the attaching under this
    // method's control, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.my_load_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast both for loadItem and for the constructor.
   */
  @NonNull
  public static MyLoadItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.imgUrgent;
      ImageView imgUrgent = ViewBindings.findChildViewById(rootView, id);
      if (imgUrgent == null) {
        break missingId;
      }

      // Filled from the root before the text-view lookups, so a non-LinearLayout root throws
      // ClassCastException here, after only imgUrgent has been checked.
      LinearLayout loadItem = (LinearLayout) rootView;

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      // Searched in alphabetical order after txtDestination. If both are absent, txtDestination is
      // the one reported.
      id = R.id.txtLoadingDate;
      TextView txtLoadingDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingDate == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtStatusTitle;
      TextView txtStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned views.
      return new MyLoadItemBinding((LinearLayout) rootView, imgUrgent, loadItem, txtDestination,
          txtLoadingDate, txtOrigin, txtStatusTitle, txtTitle);
    }
    // Builds the message from the ID of the first view that was not found, giving its full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
