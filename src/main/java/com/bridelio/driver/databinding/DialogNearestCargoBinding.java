/*
 * Binds the dialog_nearest_cargo layout, whose LinearLayout root holds two buttons and a TextView.
 * Both inflate overloads end in bind, which finds the three children by ID and reuses the root
 * itself as linearFilter. A missing child stops binding with a NullPointerException naming that
 * view.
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

/**
 * This class holds the binding components of the {@code dialog_nearest_cargo.xml}
 * layout file.
 *
 * @see DialogNearestCargoBinding#bind(android.view.View)
 * @see DialogNearestCargoBinding#inflate(android.view.LayoutInflater)
 * @see DialogNearestCargoBinding#inflate(android.view.LayoutInflater,android.view.ViewGroup,boolean)
 */
 @SuppressWarnings({"unchecked", "deprecation", "all", "RedundantSuppression"})
public final class DialogNearestCargoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterFleet;

  @NonNull
  public final Button btnMyFleet;

  // Same object as rootView and getRoot(), so a change made through either reference affects one
  // view.
  @NonNull
  public final LinearLayout linearFilter;

  @NonNull
  public final TextView txtTitle;

  private DialogNearestCargoBinding(@NonNull LinearLayout rootView, @NonNull Button btnFilterFleet,
      @NonNull Button btnMyFleet, @NonNull LinearLayout linearFilter, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnFilterFleet = btnFilterFleet;
    this.btnMyFleet = btnMyFleet;
    this.linearFilter = linearFilter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNearestCargoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot() in
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNearestCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nearest_cargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNearestCargoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are checked first; if btnMyFleet is absent, btnFilterFleet is found, the next
      // lookup returns null, and the exception names btnMyFleet.
      id = R.id.btnFilterFleet;
      Button btnFilterFleet = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFleet == null) {
        break missingId;
      }

      id = R.id.btnMyFleet;
      Button btnMyFleet = ViewBindings.findChildViewById(rootView, id);
      if (btnMyFleet == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, and id is left untouched, so if txtTitle is missing
      // afterwards, id names txtTitle.
      LinearLayout linearFilter = (LinearLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so rootView and linearFilter end up as the same
      // instance.
      return new DialogNearestCargoBinding((LinearLayout) rootView, btnFilterFleet, btnMyFleet,
          linearFilter, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
