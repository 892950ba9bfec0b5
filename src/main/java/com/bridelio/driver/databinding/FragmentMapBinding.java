/*
 * Wraps the fragment_map layout, whose FrameLayout root is the only view bound; no child is looked
 * up, so there is no missing-ID path.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridelio.driver.R;

/**
 * This class holds the binding components of the {@code fragment_map.xml}
 * layout file.
 *
 * @see FragmentMapBinding#bind(android.view.View)
 * @see FragmentMapBinding#inflate(android.view.LayoutInflater)
 * @see FragmentMapBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class FragmentMapBinding implements ViewBinding {
  // Sole field, so this binding is just a typed handle on the inflated FrameLayout.
  @NonNull
  private final FrameLayout rootView;

  private FragmentMapBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater is told not to attach.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // With nothing to look up, this is the only check; a null root throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new FragmentMapBinding((FrameLayout) rootView);
  }
}
