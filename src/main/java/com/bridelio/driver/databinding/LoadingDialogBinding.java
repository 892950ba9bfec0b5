/*
 * Binds the loading_dialog layout, a ConstraintLayout root with two text views, returning them as
 * typed fields once bind has found both by ID.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

/**
 * Unlike the item bindings, it keeps no field for the root itself, so the root is reachable only
 * through getRoot.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final TextView txtLoadingTitle;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView centerView,
      @NonNull TextView txtLoadingTitle) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.txtLoadingTitle = txtLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent this returns the bare root, which stays unattached because attachToParent
    // is then false.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the view that was not found and skips the return,
    // falling through to the throw below.
    missingId: {
      id = R.id.center_view;
      TextView centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.txt_loading_title;
      TextView txtLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another class fails here with
      // ClassCastException even after both children were found.
      return new LoadingDialogBinding((ConstraintLayout) rootView, centerView, txtLoadingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
