/*
 * Binds a layout with a FrameLayout root and one ImageView. inflate builds the tree and hands its
 * root to bind. bind finds the ImageView under the root by id and throws a NullPointerException
 * naming that id if it is absent.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class SlideimageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name is the camel-case form of the underscore id img_imageslider, so a text search
   * for one name will not find the other.
   */
  @NonNull
  public final ImageView imgImageslider;

  private SlideimageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgImageslider) {
    this.rootView = rootView;
    this.imgImageslider = imgImageslider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideimageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideimageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; attachToParent adds the
    // view afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.slideimage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideimageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_imageslider;
      ImageView imgImageslider = ViewBindings.findChildViewById(rootView, id);
      if (imgImageslider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a FrameLayout.
      return new SlideimageLayoutBinding((FrameLayout) rootView, imgImageslider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
