/*
 * Gives typed access to the fragment_new_loads layout, rooted at a SwipeRefreshLayout. Below the
 * root are an AppCompatButton, seven more buttons, a HorizontalScrollView, seven LinearLayouts and
 * a RecyclerView, and the root is exposed again as swipeLoadList. inflate builds the tree and
 * passes it to bind, which resolves the seventeen children by ID one after another. The first
 * child not found stops binding with a NullPointerException naming it. The private constructor
 * runs only when all seventeen are present.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

/**
 * This class holds the binding components of the {@code fragment_new_loads.xml}
 * layout file.
 *
 * @see FragmentNewLoadsBinding#bind(android.view.View)
 * @see FragmentNewLoadsBinding#inflate(android.view.LayoutInflater)
 * @see FragmentNewLoadsBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class FragmentNewLoadsBinding implements ViewBinding {
  // Also published as swipeLoadList; both refer to one view.
  @NonNull
  private final SwipeRefreshLayout rootView;

  // Typed as AppCompatButton, unlike the plain Button fields below; the view found under
  // btnPaySalary must be an AppCompatButton at runtime, or the assignment in bind throws
  // ClassCastException.
  @NonNull
  public final AppCompatButton btnPaySalary;

  // The seven Button fields that follow are independent of each other; the binding neither groups
  // them nor relates them to hsvDates.
  @NonNull
  public final Button btnThreeDaysAgo;

  @NonNull
  public final Button btnThreeDaysLater;

  @NonNull
  public final Button btnToday;

  @NonNull
  public final Button btnTomorrow;

  @NonNull
  public final Button btnTwoDaysAgo;

  @NonNull
  public final Button btnTwoDaysLater;

  @NonNull
  public final Button btnYesterday;

  @NonNull
  public final HorizontalScrollView hsvDates;

  @NonNull
  public final LinearLayout linearFilter;

  @NonNull
  public final LinearLayout linearLoad;

  @NonNull
  public final LinearLayout linearMyNearLoads;

  @NonNull
  public final LinearLayout linearNoLoad;

  @NonNull
  public final LinearLayout linearNonPaidSalary;

  @NonNull
  public final LinearLayout linearNotAuthorizedUser;

  @NonNull
  public final LinearLayout lnlLoadingMoreItems;

  @NonNull
  public final RecyclerView rcNewLoads;

  @NonNull
  public final SwipeRefreshLayout swipeLoadList;

  // bind passes these arguments by position in field order, so any change to the parameter order
  // must be matched in the call there.
  private FragmentNewLoadsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btnPaySalary, @NonNull Button btnThreeDaysAgo,
      @NonNull Button btnThreeDaysLater, @NonNull Button btnToday, @NonNull Button btnTomorrow,
      @NonNull Button btnTwoDaysAgo, @NonNull Button btnTwoDaysLater, @NonNull Button btnYesterday,
      @NonNull HorizontalScrollView hsvDates, @NonNull LinearLayout linearFilter,
      @NonNull LinearLayout linearLoad, @NonNull LinearLayout linearMyNearLoads,
      @NonNull LinearLayout linearNoLoad, @NonNull LinearLayout linearNonPaidSalary,
      @NonNull LinearLayout linearNotAuthorizedUser, @NonNull LinearLayout lnlLoadingMoreItems,
      @NonNull RecyclerView rcNewLoads, @NonNull SwipeRefreshLayout swipeLoadList) {
    // Plain assignments only; no view state is touched, so building the binding has no visible
    // effect on the tree.
    this.rootView = rootView;
    this.btnPaySalary = btnPaySalary;
    this.btnThreeDaysAgo = btnThreeDaysAgo;
    this.btnThreeDaysLater = btnThreeDaysLater;
    this.btnToday = btnToday;
    this.btnTomorrow = btnTomorrow;
    this.btnTwoDaysAgo = btnTwoDaysAgo;
    this.btnTwoDaysLater = btnTwoDaysLater;
    this.btnYesterday = btnYesterday;
    this.hsvDates = hsvDates;
    this.linearFilter = linearFilter;
    this.linearLoad = linearLoad;
    this.linearMyNearLoads = linearMyNearLoads;
    this.linearNoLoad = linearNoLoad;
    this.linearNonPaidSalary = linearNonPaidSalary;
    this.linearNotAuthorizedUser = linearNotAuthorizedUser;
    this.lnlLoadingMoreItems = lnlLoadingMoreItems;
    this.rcNewLoads = rcNewLoads;
    this.swipeLoadList = swipeLoadList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLoadsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLoadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens once, by addView below,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_loads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLoadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order listed, and each one sets id first. Example: if btnToday and
      // rcNewLoads are both absent, the three lookups before btnToday succeed, btnToday returns
      // null, the block is left, and the message names btnToday; rcNewLoads is never searched.
      id = R.id.btnPaySalary;
      AppCompatButton btnPaySalary = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySalary == null) {
        break missingId;
      }

      id = R.id.btnThreeDaysAgo;
      Button btnThreeDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeDaysAgo == null) {
        break missingId;
      }

      id = R.id.btnThreeDaysLater;
      Button btnThreeDaysLater = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeDaysLater == null) {
        break missingId;
      }

      id = R.id.btnToday;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btnTomorrow;
      Button btnTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btnTomorrow == null) {
        break missingId;
      }

      id = R.id.btnTwoDaysAgo;
      Button btnTwoDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoDaysAgo == null) {
        break missingId;
      }

      id = R.id.btnTwoDaysLater;
      Button btnTwoDaysLater = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoDaysLater == null) {
        break missingId;
      }

      id = R.id.btnYesterday;
      Button btnYesterday = ViewBindings.findChildViewById(rootView, id);
      if (btnYesterday == null) {
        break missingId;
      }

      id = R.id.hsvDates;
      HorizontalScrollView hsvDates = ViewBindings.findChildViewById(rootView, id);
      if (hsvDates == null) {
        break missingId;
      }

      id = R.id.linear_filter;
      LinearLayout linearFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearFilter == null) {
        break missingId;
      }

      id = R.id.linear_load;
      LinearLayout linearLoad = ViewBindings.findChildViewById(rootView, id);
      if (linearLoad == null) {
        break missingId;
      }

      id = R.id.linear_my_near_loads;
      LinearLayout linearMyNearLoads = ViewBindings.findChildViewById(rootView, id);
      if (linearMyNearLoads == null) {
        break missingId;
      }

      // linear_no_load and linear_not_authorized_user use the same ID constants as the my-loads
      // binding; each bind searches only below its own root, so the two do not clash.
      id = R.id.linear_no_load;
      LinearLayout linearNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (linearNoLoad == null) {
        break missingId;
      }

      id = R.id.linearNonPaidSalary;
      LinearLayout linearNonPaidSalary = ViewBindings.findChildViewById(rootView, id);
      if (linearNonPaidSalary == null) {
        break missingId;
      }

      id = R.id.linear_not_authorized_user;
      LinearLayout linearNotAuthorizedUser = ViewBindings.findChildViewById(rootView, id);
      if (linearNotAuthorizedUser == null) {
        break missingId;
      }

      id = R.id.lnlLoadingMoreItems;
      LinearLayout lnlLoadingMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (lnlLoadingMoreItems == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds no break can happen, so the block ends in the
      // return.
      id = R.id.rcNewLoads;
      RecyclerView rcNewLoads = ViewBindings.findChildViewById(rootView, id);
      if (rcNewLoads == null) {
        break missingId;
      }

      // The root doubles as swipeLoadList; this cast comes after all lookups, so a missing child
      // is reported before a root of the wrong type.
      SwipeRefreshLayout swipeLoadList = (SwipeRefreshLayout) rootView;

      // Nineteen arguments in constructor order; the first one and swipeLoadList are the same
      // object.
      return new FragmentNewLoadsBinding((SwipeRefreshLayout) rootView, btnPaySalary,
          btnThreeDaysAgo, btnThreeDaysLater, btnToday, btnTomorrow, btnTwoDaysAgo,
          btnTwoDaysLater, btnYesterday, hsvDates, linearFilter, linearLoad, linearMyNearLoads,
          linearNoLoad, linearNonPaidSalary, linearNotAuthorizedUser, lnlLoadingMoreItems,
          rcNewLoads, swipeLoadList);
    }
    // id holds the ID of the view whose lookup returned null, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
