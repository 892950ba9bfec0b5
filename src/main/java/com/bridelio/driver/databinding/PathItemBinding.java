/*
 * Binds a small row layout with a LinearLayout root, one Button and one TextView. inflate builds
 * the tree and passes its root to bind. bind looks up the Button first and the TextView second,
 * and returns a binding only when both exist; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class PathItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView txtPath;

  private PathItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemove,
      @NonNull TextView txtPath) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.txtPath = txtPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.path_item, parent, false);
    // Calling with attachToParent true and a null parent throws here, so a caller that asks for
    // attachment must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnRemove;
      // If both views are missing, only btnRemove is reported, because the search stops at the
      // first failure.
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.txtPath;
      TextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PathItemBinding((LinearLayout) rootView, btnRemove, txtPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
