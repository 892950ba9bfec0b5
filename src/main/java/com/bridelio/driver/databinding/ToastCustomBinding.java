/*
 * Binds a layout whose LinearLayout root contains a CardView and a TextView. Both inflate
 * overloads end in bind. bind finds the CardView by lyt_card and then the TextView by text, and
 * throws a NullPointerException naming the first id that is missing.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is the camel-case form of the underscore id lyt_card.
   */
  @NonNull
  public final CardView lytCard;

  @NonNull
  public final TextView text;

  private ToastCustomBinding(@NonNull LinearLayout rootView, @NonNull CardView lytCard,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.lytCard = lytCard;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent adds the view by hand and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lyt_card;
      CardView lytCard = ViewBindings.findChildViewById(rootView, id);
      if (lytCard == null) {
        break missingId;
      }

      id = R.id.text;
      // Reached only once the CardView is found, so when both views are missing the error names
      // lyt_card.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ToastCustomBinding((LinearLayout) rootView, lytCard, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
