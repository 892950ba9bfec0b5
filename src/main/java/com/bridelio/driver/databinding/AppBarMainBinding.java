/*
 * Gives typed access to the four views of the app_bar_main layout, which sits under a
 * ConstraintLayout root. Both inflate overloads build the tree and hand it to bind, and bind also
 * accepts a tree the caller already has. bind looks up each required view by ID and fails with the
 * name of the first one it cannot find. The object only holds references, so its fields point at
 * the same views as the tree.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bridelio.driver.R;

/**
 * This class holds the binding components of the {@code app_bar_main.xml}
 * layout file.
 *
 * @see AppBarMainBinding#bind(android.view.View)
 * @see AppBarMainBinding#inflate(android.view.LayoutInflater)
 * @see AppBarMainBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class AppBarMainBinding implements ViewBinding {
  // Root of the bound tree; bind casts the passed view to ConstraintLayout, so a root of another
  // type fails there with ClassCastException.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMain;

  @NonNull
  public final LinearLayout btnServices;

  @NonNull
  public final FrameLayout frameContainerMain;

  @NonNull
  public final Toolbar toolbar;

  // Private, so bind is the only way to build an instance, and it checks every view for null
  // first.
  private AppBarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationMain, @NonNull LinearLayout btnServices,
      @NonNull FrameLayout frameContainerMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigationMain = bottomNavigationMain;
    this.btnServices = btnServices;
    this.frameContainerMain = frameContainerMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it, and the inflater never
    // attaches; attaching happens below, so attachToParent true needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so leaving this block leaves id naming the
    // missing view; lookups stop at the first miss.
    missingId: {
      id = R.id.bottom_navigation_main;
      BottomNavigationView bottomNavigationMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMain == null) {
        break missingId;
      }

      id = R.id.btnServices;
      LinearLayout btnServices = ViewBindings.findChildViewById(rootView, id);
      if (btnServices == null) {
        break missingId;
      }

      id = R.id.frame_container_main;
      FrameLayout frameContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainBinding((ConstraintLayout) rootView, bottomNavigationMain, btnServices,
          frameContainerMain, toolbar);
    }
    // Turns the ID into its full resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
