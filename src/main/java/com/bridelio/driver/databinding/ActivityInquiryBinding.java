/*
 * Gives typed access to the twelve views the inquiry layout requires, plus its ConstraintLayout
 * root. The two inflate overloads build the tree unattached, add it to a parent only on request,
 * and then call bind. bind checks each id in turn and builds the instance through the private
 * constructor only if all twelve are present. Otherwise it throws a NullPointerException carrying
 * the name of the first missing id.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bridelio.driver.R;

/**
 * Fields are final and set once in the private constructor, so the view references never change
 * after bind returns.
 */
@SuppressWarnings("javadoc")
public final class ActivityInquiryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Button btnAddInquiry;

    /**
     * A CardView from the androidx cardview library. A view with this id of another class makes
     * bind fail with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final CardView cvYourPrice;

    @NonNull
    public final EditText etInquiry;

    /**
     * The field name mirrors the layout id linearLayout2 exactly. Renaming the id in the layout
     * renames this field for every caller.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearPriceSuggestion;

    @NonNull
    public final LinearLayout linearRemainingTime;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtFilterPrice;

    @NonNull
    public final TextView txtListTitle;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtRemainingTime;

    private ActivityInquiryBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appbar, @NonNull Button btnAddInquiry,
        @NonNull CardView cvYourPrice, @NonNull EditText etInquiry,
        @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearPriceSuggestion,
        @NonNull LinearLayout linearRemainingTime, @NonNull Toolbar toolbar,
        @NonNull TextView txtFilterPrice, @NonNull TextView txtListTitle,
        @NonNull TextView txtPrice, @NonNull TextView txtRemainingTime) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.btnAddInquiry = btnAddInquiry;
      this.cvYourPrice = cvYourPrice;
      this.etInquiry = etInquiry;
      this.linearLayout2 = linearLayout2;
      this.linearPriceSuggestion = linearPriceSuggestion;
      this.linearRemainingTime = linearRemainingTime;
      this.toolbar = toolbar;
      this.txtFilterPrice = txtFilterPrice;
      this.txtListTitle = txtListTitle;
      this.txtPrice = txtPrice;
      this.txtRemainingTime = txtRemainingTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false, so the returned view is the layout's own root even when
      // a parent is given. The parent then only supplies layout params.
      View root = inflater.inflate(R.layout.activity_inquiry, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityInquiryBinding bind(@NonNull View rootView) {
      int id;
      // A break carries control past the return to the error report, with id still holding the
      // failed lookup. For example, a missing txtPrice leaves id equal to R.id.txtPrice.
      missingId: {
        id = R.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.btnAddInquiry;
        Button btnAddInquiry = ViewBindings.findChildViewById(rootView, id);
        if (btnAddInquiry == null) {
          break missingId;
        }

        id = R.id.cvYourPrice;
        CardView cvYourPrice = ViewBindings.findChildViewById(rootView, id);
        if (cvYourPrice == null) {
          break missingId;
        }

        id = R.id.etInquiry;
        EditText etInquiry = ViewBindings.findChildViewById(rootView, id);
        if (etInquiry == null) {
          break missingId;
        }

        id = R.id.linearLayout2;
        LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout2 == null) {
          break missingId;
        }

        // Snake_case resource ids, such as linear_price_suggestion and txt_filter_price, map to
        // camelCase fields. Lookups always use the id exactly as named in the layout.
        id = R.id.linear_price_suggestion;
        LinearLayout linearPriceSuggestion = ViewBindings.findChildViewById(rootView, id);
        if (linearPriceSuggestion == null) {
          break missingId;
        }

        id = R.id.linear_remaining_time;
        LinearLayout linearRemainingTime = ViewBindings.findChildViewById(rootView, id);
        if (linearRemainingTime == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.txt_filter_price;
        TextView txtFilterPrice = ViewBindings.findChildViewById(rootView, id);
        if (txtFilterPrice == null) {
          break missingId;
        }

        id = R.id.txt_list_title;
        TextView txtListTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtListTitle == null) {
          break missingId;
        }

        id = R.id.txtPrice;
        TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
        if (txtPrice == null) {
          break missingId;
        }

        id = R.id.txt_remaining_time;
        TextView txtRemainingTime = ViewBindings.findChildViewById(rootView, id);
        if (txtRemainingTime == null) {
          break missingId;
        }

        // Reached only when all twelve lookups were non-null. The cast then requires the root
        // itself to be a ConstraintLayout.
        return new ActivityInquiryBinding((ConstraintLayout) rootView, appbar, btnAddInquiry,
            cvYourPrice, etInquiry, linearLayout2, linearPriceSuggestion, linearRemainingTime,
            toolbar, txtFilterPrice, txtListTitle, txtPrice, txtRemainingTime);
      }
      // Builds the message from the full resource name of the failing id, of the form
      // package:id/name. A NullPointerException is thrown rather than returning a partly filled
      // binding.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
