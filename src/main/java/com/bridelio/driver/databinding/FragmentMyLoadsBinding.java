/*
 * Gives typed access to the fragment_my_loads layout, rooted at a SwipeRefreshLayout that holds
 * two LinearLayouts and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * resolves the three children by ID in order, then reuses the root as swipeLoadMyLoadList. A
 * missing child ends binding with a NullPointerException naming it, and a root of the wrong type
 * ends it with a ClassCastException.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

/**
 * This class holds the binding components of the {@code fragment_my_loads.xml}
 * layout file.
 *
 * @see FragmentMyLoadsBinding#bind(android.view.View)
 * @see FragmentMyLoadsBinding#inflate(android.view.LayoutInflater)
 * @see FragmentMyLoadsBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class FragmentMyLoadsBinding implements ViewBinding {
  // Private root; the same instance is also public as swipeLoadMyLoadList.
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout linearNoLoad;

  @NonNull
  public final LinearLayout linearNotAuthorizedUser;

  @NonNull
  public final RecyclerView rcMyLoads;

  // Refers to the root rather than a child, so it is the same object getRoot() returns.
  @NonNull
  public final SwipeRefreshLayout swipeLoadMyLoadList;

  private FragmentMyLoadsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout linearNoLoad, @NonNull LinearLayout linearNotAuthorizedUser,
      @NonNull RecyclerView rcMyLoads, @NonNull SwipeRefreshLayout swipeLoadMyLoadList) {
    this.rootView = rootView;
    this.linearNoLoad = linearNoLoad;
    this.linearNotAuthorizedUser = linearNotAuthorizedUser;
    this.rcMyLoads = rcMyLoads;
    this.swipeLoadMyLoadList = swipeLoadMyLoadList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLoadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLoadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_my_loads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLoadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // linear_no_load is checked first, so if it and rcMyLoads are both absent, the exception
      // names linear_no_load.
      id = R.id.linear_no_load;
      LinearLayout linearNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (linearNoLoad == null) {
        break missingId;
      }

      id = R.id.linear_not_authorized_user;
      LinearLayout linearNotAuthorizedUser = ViewBindings.findChildViewById(rootView, id);
      if (linearNotAuthorizedUser == null) {
        break missingId;
      }

      id = R.id.rcMyLoads;
      RecyclerView rcMyLoads = ViewBindings.findChildViewById(rootView, id);
      if (rcMyLoads == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // is detected.
      SwipeRefreshLayout swipeLoadMyLoadList = (SwipeRefreshLayout) rootView;

      return new FragmentMyLoadsBinding((SwipeRefreshLayout) rootView, linearNoLoad,
          linearNotAuthorizedUser, rcMyLoads, swipeLoadMyLoadList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
