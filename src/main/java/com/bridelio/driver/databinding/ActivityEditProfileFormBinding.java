/*
 * Gives typed, direct access to every view the edit-profile form layout requires, so callers do
 * not repeat id lookups. Either inflate overload builds the view tree without attaching it,
 * optionally adds it to a parent, then passes it to bind. bind looks up 38 child ids in a fixed
 * order and calls the private constructor only once every one of them has been found. The first id
 * that is not found stops the search and becomes a NullPointerException that names the resource,
 * so a half-filled binding is never returned. bind also casts the root to ConstraintLayout, so a
 * layout with any other root type fails there.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required view plus the root. Instances come only from bind,
 * directly or through inflate, because the constructor is private.
 */
@SuppressWarnings("javadoc")
public final class ActivityEditProfileFormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout. It is the same object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRemoveAuthImage;

    @NonNull
    public final Button btnRemoveDriverSmartCardImage;

    @NonNull
    public final Button btnRemoveNationalCardImage;

    @NonNull
    public final Button btnUpdateProfile;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNationalCode;

    @NonNull
    public final EditText etSmartCode;

    /**
     * The plate is entered through four separate fields, parts A to D, and shown through four
     * matching text views further down. Their shared suffix is the only link this class makes
     * between an input and its display view.
     */
    @NonNull
    public final EditText etVehicleLicensePlatePartA;

    @NonNull
    public final EditText etVehicleLicensePlatePartB;

    @NonNull
    public final EditText etVehicleLicensePlatePartC;

    @NonNull
    public final EditText etVehicleLicensePlatePartD;

    /**
     * The field name is the camelCase form of the resource id fragment_container. Renaming the id
     * in the layout also changes the R.id constant used in bind.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imgAuthImage;

    /**
     * Typed as CircleImageView rather than ImageView. If the view with this id in the layout is of
     * another class, bind throws ClassCastException at the assignment instead of reporting a
     * missing view.
     */
    @NonNull
    public final CircleImageView imgDriverImage;

    @NonNull
    public final ImageView imgDriverSmartCard;

    @NonNull
    public final ImageView imgFleetPic;

    @NonNull
    public final ImageView imgNationalCard;

    @NonNull
    public final LinearLayout lnlAuthImage;

    @NonNull
    public final LinearLayout lnlDriverSmartCardImage;

    @NonNull
    public final LinearLayout lnlEditProfileForm;

    @NonNull
    public final LinearLayout lnlFleetsList;

    @NonNull
    public final LinearLayout lnlNationalCardImage;

    @NonNull
    public final LinearLayout lnlSelectDriverImage;

    @NonNull
    public final LinearLayout lnlVehicleLicensePlateDisplay;

    @NonNull
    public final LinearLayout lnlVehicleLicensePlateInput;

    /**
     * Only the view reference is held here. No adapter or layout manager is attached, so a caller
     * must set both before any rows can appear.
     */
    @NonNull
    public final RecyclerView rcFleetsList;

    @NonNull
    public final LinearLayout selectedFleet;

    /**
     * This is the appcompat Toolbar, not android.widget.Toolbar. The view in the layout must be an
     * instance of this class for the assignment in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtFleetTitle;

    @NonNull
    public final TextView txtMobileNumber;

    @NonNull
    public final TextView txtNationalCode;

    @NonNull
    public final TextView txtOperatorMessage;

    @NonNull
    public final TextView txtSmartCode;

    @NonNull
    public final TextView txtVehicleLicensePlatePartA;

    @NonNull
    public final TextView txtVehicleLicensePlatePartB;

    @NonNull
    public final TextView txtVehicleLicensePlatePartC;

    @NonNull
    public final TextView txtVehicleLicensePlatePartD;

    private ActivityEditProfileFormBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnRemoveAuthImage, @NonNull Button btnRemoveDriverSmartCardImage,
        @NonNull Button btnRemoveNationalCardImage, @NonNull Button btnUpdateProfile,
        @NonNull EditText etLastName, @NonNull EditText etName, @NonNull EditText etNationalCode,
        @NonNull EditText etSmartCode, @NonNull EditText etVehicleLicensePlatePartA,
        @NonNull EditText etVehicleLicensePlatePartB, @NonNull EditText etVehicleLicensePlatePartC,
        @NonNull EditText etVehicleLicensePlatePartD, @NonNull FrameLayout fragmentContainer,
        @NonNull ImageView imgAuthImage, @NonNull CircleImageView imgDriverImage,
        @NonNull ImageView imgDriverSmartCard, @NonNull ImageView imgFleetPic,
        @NonNull ImageView imgNationalCard, @NonNull LinearLayout lnlAuthImage,
        @NonNull LinearLayout lnlDriverSmartCardImage, @NonNull LinearLayout lnlEditProfileForm,
        @NonNull LinearLayout lnlFleetsList, @NonNull LinearLayout lnlNationalCardImage,
        @NonNull LinearLayout lnlSelectDriverImage,
        @NonNull LinearLayout lnlVehicleLicensePlateDisplay,
        @NonNull LinearLayout lnlVehicleLicensePlateInput, @NonNull RecyclerView rcFleetsList,
        @NonNull LinearLayout selectedFleet, @NonNull Toolbar toolbar,
        @NonNull TextView txtFleetTitle, @NonNull TextView txtMobileNumber,
        @NonNull TextView txtNationalCode, @NonNull TextView txtOperatorMessage,
        @NonNull TextView txtSmartCode, @NonNull TextView txtVehicleLicensePlatePartA,
        @NonNull TextView txtVehicleLicensePlatePartB, @NonNull TextView txtVehicleLicensePlatePartC,
        @NonNull TextView txtVehicleLicensePlatePartD) {
      this.rootView = rootView;
      this.btnRemoveAuthImage = btnRemoveAuthImage;
      this.btnRemoveDriverSmartCardImage = btnRemoveDriverSmartCardImage;
      this.btnRemoveNationalCardImage = btnRemoveNationalCardImage;
      this.btnUpdateProfile = btnUpdateProfile;
      this.etLastName = etLastName;
      this.etName = etName;
      this.etNationalCode = etNationalCode;
      this.etSmartCode = etSmartCode;
      this.etVehicleLicensePlatePartA = etVehicleLicensePlatePartA;
      this.etVehicleLicensePlatePartB = etVehicleLicensePlatePartB;
      this.etVehicleLicensePlatePartC = etVehicleLicensePlatePartC;
      this.etVehicleLicensePlatePartD = etVehicleLicensePlatePartD;
      this.fragmentContainer = fragmentContainer;
      this.imgAuthImage = imgAuthImage;
      this.imgDriverImage = imgDriverImage;
      this.imgDriverSmartCard = imgDriverSmartCard;
      this.imgFleetPic = imgFleetPic;
      this.imgNationalCard = imgNationalCard;
      this.lnlAuthImage = lnlAuthImage;
      this.lnlDriverSmartCardImage = lnlDriverSmartCardImage;
      this.lnlEditProfileForm = lnlEditProfileForm;
      this.lnlFleetsList = lnlFleetsList;
      this.lnlNationalCardImage = lnlNationalCardImage;
      this.lnlSelectDriverImage = lnlSelectDriverImage;
      this.lnlVehicleLicensePlateDisplay = lnlVehicleLicensePlateDisplay;
      this.lnlVehicleLicensePlateInput = lnlVehicleLicensePlateInput;
      this.rcFleetsList = rcFleetsList;
      this.selectedFleet = selectedFleet;
      this.toolbar = toolbar;
      this.txtFleetTitle = txtFleetTitle;
      this.txtMobileNumber = txtMobileNumber;
      this.txtNationalCode = txtNationalCode;
      this.txtOperatorMessage = txtOperatorMessage;
      this.txtSmartCode = txtSmartCode;
      this.txtVehicleLicensePlatePartA = txtVehicleLicensePlatePartA;
      this.txtVehicleLicensePlatePartB = txtVehicleLicensePlatePartB;
      this.txtVehicleLicensePlatePartC = txtVehicleLicensePlatePartC;
      this.txtVehicleLicensePlatePartD = txtVehicleLicensePlatePartD;
    }

    /**
     * Returns the top of the view tree that all the fields live in. It is the same view that
     * passed the ConstraintLayout cast in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attachment. With a null
     * parent, the inflater builds no layout params for the root from its layout_ attributes.
     */
    @NonNull
    public static ActivityEditProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Always passes false as attachToRoot, so the inflater returns the layout's own root rather
      // than the parent. When a parent is given, it is used only to build the root's layout
      // params; attachment, if requested, happens next through addView.
      View root = inflater.inflate(R.layout.activity_edit_profile_form, parent, false);
      // When attachToParent is true, parent must be non-null. The one-argument overload passes
      // false, so it never reaches this branch with its null parent.
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after attachment. A missing view therefore throws only after the root has
      // already been added to parent.
      return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere. rootView must be a ConstraintLayout whose
     * descendants include every id looked up below.
     */
    @NonNull
    public static ActivityEditProfileFormBinding bind(@NonNull View rootView) {
      // Declared outside the labelled block so that, after a break, it still holds the id whose
      // lookup failed. For example, if etSmartCode is absent, id equals R.id.etSmartCode when
      // control reaches the error report.
      int id;
      // Each lookup either falls through to the next one or breaks out of this block. Only
      // reaching the return at the end yields a binding, so any path that leaves the block means a
      // view was missing.
      missingId: {
        // Lookups run in field order and stop at the first absent view. When several ids are
        // missing, only the earliest one in this sequence is reported.
        id = R.id.btnRemoveAuthImage;
        Button btnRemoveAuthImage = ViewBindings.findChildViewById(rootView, id);
        if (btnRemoveAuthImage == null) {
          break missingId;
        }

        id = R.id.btnRemoveDriverSmartCardImage;
        Button btnRemoveDriverSmartCardImage = ViewBindings.findChildViewById(rootView, id);
        if (btnRemoveDriverSmartCardImage == null) {
          break missingId;
        }

        id = R.id.btnRemoveNationalCardImage;
        Button btnRemoveNationalCardImage = ViewBindings.findChildViewById(rootView, id);
        if (btnRemoveNationalCardImage == null) {
          break missingId;
        }

        id = R.id.btnUpdateProfile;
        Button btnUpdateProfile = ViewBindings.findChildViewById(rootView, id);
        if (btnUpdateProfile == null) {
          break missingId;
        }

        id = R.id.etLastName;
        EditText etLastName = ViewBindings.findChildViewById(rootView, id);
        if (etLastName == null) {
          break missingId;
        }

        id = R.id.etName;
        EditText etName = ViewBindings.findChildViewById(rootView, id);
        if (etName == null) {
          break missingId;
        }

        id = R.id.etNationalCode;
        EditText etNationalCode = ViewBindings.findChildViewById(rootView, id);
        if (etNationalCode == null) {
          break missingId;
        }

        id = R.id.etSmartCode;
        EditText etSmartCode = ViewBindings.findChildViewById(rootView, id);
        if (etSmartCode == null) {
          break missingId;
        }

        id = R.id.etVehicleLicensePlatePartA;
        EditText etVehicleLicensePlatePartA = ViewBindings.findChildViewById(rootView, id);
        if (etVehicleLicensePlatePartA == null) {
          break missingId;
        }

        id = R.id.etVehicleLicensePlatePartB;
        EditText etVehicleLicensePlatePartB = ViewBindings.findChildViewById(rootView, id);
        if (etVehicleLicensePlatePartB == null) {
          break missingId;
        }

        id = R.id.etVehicleLicensePlatePartC;
        EditText etVehicleLicensePlatePartC = ViewBindings.findChildViewById(rootView, id);
        if (etVehicleLicensePlatePartC == null) {
          break missingId;
        }

        id = R.id.etVehicleLicensePlatePartD;
        EditText etVehicleLicensePlatePartD = ViewBindings.findChildViewById(rootView, id);
        if (etVehicleLicensePlatePartD == null) {
          break missingId;
        }

        // The only id here written with an underscore. The lookup uses the resource name as
        // declared, while the variable and field use the camelCase form.
        id = R.id.fragment_container;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
          break missingId;
        }

        id = R.id.imgAuthImage;
        ImageView imgAuthImage = ViewBindings.findChildViewById(rootView, id);
        if (imgAuthImage == null) {
          break missingId;
        }

        // The declared type drives the unchecked cast inside findChildViewById. A view of another
        // class fails here with ClassCastException rather than being treated as missing.
        id = R.id.imgDriverImage;
        CircleImageView imgDriverImage = ViewBindings.findChildViewById(rootView, id);
        if (imgDriverImage == null) {
          break missingId;
        }

        id = R.id.imgDriverSmartCard;
        ImageView imgDriverSmartCard = ViewBindings.findChildViewById(rootView, id);
        if (imgDriverSmartCard == null) {
          break missingId;
        }

        id = R.id.imgFleetPic;
        ImageView imgFleetPic = ViewBindings.findChildViewById(rootView, id);
        if (imgFleetPic == null) {
          break missingId;
        }

        id = R.id.imgNationalCard;
        ImageView imgNationalCard = ViewBindings.findChildViewById(rootView, id);
        if (imgNationalCard == null) {
          break missingId;
        }

        id = R.id.lnlAuthImage;
        LinearLayout lnlAuthImage = ViewBindings.findChildViewById(rootView, id);
        if (lnlAuthImage == null) {
          break missingId;
        }

        id = R.id.lnlDriverSmartCardImage;
        LinearLayout lnlDriverSmartCardImage = ViewBindings.findChildViewById(rootView, id);
        if (lnlDriverSmartCardImage == null) {
          break missingId;
        }

        id = R.id.lnlEditProfileForm;
        LinearLayout lnlEditProfileForm = ViewBindings.findChildViewById(rootView, id);
        if (lnlEditProfileForm == null) {
          break missingId;
        }

        id = R.id.lnlFleetsList;
        LinearLayout lnlFleetsList = ViewBindings.findChildViewById(rootView, id);
        if (lnlFleetsList == null) {
          break missingId;
        }

        id = R.id.lnlNationalCardImage;
        LinearLayout lnlNationalCardImage = ViewBindings.findChildViewById(rootView, id);
        if (lnlNationalCardImage == null) {
          break missingId;
        }

        id = R.id.lnlSelectDriverImage;
        LinearLayout lnlSelectDriverImage = ViewBindings.findChildViewById(rootView, id);
        if (lnlSelectDriverImage == null) {
          break missingId;
        }

        id = R.id.lnlVehicleLicensePlateDisplay;
        LinearLayout lnlVehicleLicensePlateDisplay = ViewBindings.findChildViewById(rootView, id);
        if (lnlVehicleLicensePlateDisplay == null) {
          break missingId;
        }

        id = R.id.lnlVehicleLicensePlateInput;
        LinearLayout lnlVehicleLicensePlateInput = ViewBindings.findChildViewById(rootView, id);
        if (lnlVehicleLicensePlateInput == null) {
          break missingId;
        }

        id = R.id.rcFleetsList;
        RecyclerView rcFleetsList = ViewBindings.findChildViewById(rootView, id);
        if (rcFleetsList == null) {
          break missingId;
        }

        id = R.id.selectedFleet;
        LinearLayout selectedFleet = ViewBindings.findChildViewById(rootView, id);
        if (selectedFleet == null) {
          break missingId;
        }

        // Matches a view with the id toolbar anywhere beneath rootView, not only a direct child.
        // The first match in search order is taken.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.txtFleetTitle;
        TextView txtFleetTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtFleetTitle == null) {
          break missingId;
        }

        id = R.id.txtMobileNumber;
        TextView txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
        if (txtMobileNumber == null) {
          break missingId;
        }

        id = R.id.txtNationalCode;
        TextView txtNationalCode = ViewBindings.findChildViewById(rootView, id);
        if (txtNationalCode == null) {
          break missingId;
        }

        id = R.id.txtOperatorMessage;
        TextView txtOperatorMessage = ViewBindings.findChildViewById(rootView, id);
        if (txtOperatorMessage == null) {
          break missingId;
        }

        id = R.id.txtSmartCode;
        TextView txtSmartCode = ViewBindings.findChildViewById(rootView, id);
        if (txtSmartCode == null) {
          break missingId;
        }

        id = R.id.txtVehicleLicensePlatePartA;
        TextView txtVehicleLicensePlatePartA = ViewBindings.findChildViewById(rootView, id);
        if (txtVehicleLicensePlatePartA == null) {
          break missingId;
        }

        id = R.id.txtVehicleLicensePlatePartB;
        TextView txtVehicleLicensePlatePartB = ViewBindings.findChildViewById(rootView, id);
        if (txtVehicleLicensePlatePartB == null) {
          break missingId;
        }

        id = R.id.txtVehicleLicensePlatePartC;
        TextView txtVehicleLicensePlatePartC = ViewBindings.findChildViewById(rootView, id);
        if (txtVehicleLicensePlatePartC == null) {
          break missingId;
        }

        id = R.id.txtVehicleLicensePlatePartD;
        TextView txtVehicleLicensePlatePartD = ViewBindings.findChildViewById(rootView, id);
        if (txtVehicleLicensePlatePartD == null) {
          break missingId;
        }

        // The cast succeeds only if rootView is a ConstraintLayout. Otherwise it throws
        // ClassCastException here, after all 38 lookups have already succeeded.
        return new ActivityEditProfileFormBinding((ConstraintLayout) rootView,
            btnRemoveAuthImage, btnRemoveDriverSmartCardImage, btnRemoveNationalCardImage,
            btnUpdateProfile, etLastName, etName, etNationalCode, etSmartCode,
            etVehicleLicensePlatePartA, etVehicleLicensePlatePartB, etVehicleLicensePlatePartC,
            etVehicleLicensePlatePartD, fragmentContainer, imgAuthImage, imgDriverImage,
            imgDriverSmartCard, imgFleetPic, imgNationalCard, lnlAuthImage,
            lnlDriverSmartCardImage, lnlEditProfileForm, lnlFleetsList, lnlNationalCardImage,
            lnlSelectDriverImage, lnlVehicleLicensePlateDisplay, lnlVehicleLicensePlateInput,
            rcFleetsList, selectedFleet, toolbar, txtFleetTitle, txtMobileNumber, txtNationalCode,
            txtOperatorMessage, txtSmartCode, txtVehicleLicensePlatePartA,
            txtVehicleLicensePlatePartB, txtVehicleLicensePlatePartC, txtVehicleLicensePlatePartD);
      }
      // Reached only through a break. It turns the numeric id into its full resource name, of the
      // form package:id/name, for the message. getResourceName throws Resources.NotFoundException
      // if these resources do not know the id.
      String missingId = rootView.getResources().getResourceName(id);
      // Throws instead of returning null, so a caller either gets a binding with every field set
      // or gets an exception naming the first missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
