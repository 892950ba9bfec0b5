/*
 * Loads one driver's profile with a GET request keyed by the "id" extra, fills the form from the
 * reply, and posts the edited fields back as a JSON body. The screen closes when the server
 * answers the update with a true result. The reply's flat "fleets" array is kept in a static
 * field, and the static setFleetsListInfo filters it by parent into the shared fleetModels list
 * that the adapter displays. The picker can be filled only after a profile reply has set that
 * array. Every request shows the non-cancelable loading dialog, and each listener dismisses it.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.FleetsListAdapter;
import com.bridelio.driver.databinding.ActivityEditProfileFormBinding;
import com.bridelio.driver.models.FleetModel;
import com.bridelio.driver.utility.LoadingDialog;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Form that edits the driver's profile: it is filled from the profile of the driver id it is given,
 * the fleet is picked in the shared two-level list, and the fields are sent back with
 * UPDATE_DRIVER_PROFILE_INFO. The picker views are static because FleetsListAdapter sets them.
 */
public class EditProfileFormActivity extends AppCompatActivity {

    ActivityEditProfileFormBinding binding;
    LoadingDialog loadingDialog;
    /**
     * Read from the "id" extra, and 0 when the extra is absent; it is appended to the profile URL
     * and sent as driver_id in the update body.
     */
    int driver_id;

    /**
     * onCreate stores these views in static fields so static code can reach them; they point at
     * the views of the most recently created instance.
     */
    public static TextView txtFleetTitle;
    public static ImageView imgFleetPic;
    public static LinearLayout lnlFleetsList, lnlEditProfileForm;
    public static String fleetPic, fleetTitle;
    /**
     * Zero until a fleet is picked here; the stored fleet is then kept.
     */
    public static int fleet_id;

    /**
     * One list shared by every instance. setFleetsListInfo empties and refills it in place, and
     * the adapter holds this same list, so notifyDataSetChanged is enough to show the new rows.
     */
    static List<FleetModel> fleetModels = new ArrayList<>();
    static FleetsListAdapter fleetsListAdapter;
    /**
     * The profile reply's full "fleets" array; it is null until setProfileInfo has parsed the
     * first reply.
     */
    static JSONArray arrayOfFleetsList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy must wrap the context here, before any view is inflated, for its fonts to
        // apply to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        driver_id = getIntent().getIntExtra("id", 0);
        // Without this reset, the static value would still hold the fleet picked on an earlier
        // opening of this screen.
        fleet_id = 0;

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        // The user cannot dismiss the dialog; only the request listeners close it.
        loadingDialog.setCancelable(false);

        txtFleetTitle = binding.txtFleetTitle;
        imgFleetPic = binding.imgFleetPic;
        lnlFleetsList = binding.lnlFleetsList;
        lnlEditProfileForm = binding.lnlEditProfileForm;

        fleetsListAdapter = new FleetsListAdapter(this, fleetModels);
        binding.rcFleetsList.setLayoutManager(new LinearLayoutManager(this));
        binding.rcFleetsList.setAdapter(fleetsListAdapter);

        // Each opening of the picker starts again at the top level (parent 0) and hides the form
        // until a fleet is chosen.
        binding.selectedFleet.setOnClickListener(view -> {
            setFleetsListInfo(0);
            lnlEditProfileForm.setVisibility(View.GONE);
            lnlFleetsList.setVisibility(View.VISIBLE);
        });

        binding.btnUpdateProfile.setOnClickListener(view -> updateDriverProfileInfo());

        // Called last, once the views and the adapter that the reply fills are in place.
        requestDriverProfileInfo();
    }

    /**
     * The URL is the base path with the id appended, so driver 7 asks for GET_DRIVER_PROFILE_INFO
     * + "7". A false "result" leaves the form empty and shows no message.
     */
    private void requestDriverProfileInfo() {
        loadingDialog.show();
        Response.Listener<JSONObject> listener = response -> {
            try {
                if (response.getBoolean("result"))
                    setProfileInfo(response.getJSONObject("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Placed after the try so the dialog also closes when parsing throws; fields filled
            // before the failing key keep their text.
            loadingDialog.dismiss();
        };
        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(this, "خطا در دریافت اطلاعات.", Toast.LENGTH_LONG).show();
        };
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET,
                UriHelper.GET_DRIVER_PROFILE_INFO + driver_id, null, listener, errorListener));
    }

    private void setProfileInfo(JSONObject data) throws JSONException {
        // Stored before the fields are read, so the fleet array is kept even when a later key is
        // missing and getString throws.
        arrayOfFleetsList = data.getJSONArray("fleets");

        binding.etName.setText(data.getString("name"));
        binding.etLastName.setText(data.getString("lastName"));
        binding.txtMobileNumber.setText(data.getString("mobileNumber"));
        // optString turns a missing nationalCode into an empty field, while the getString calls
        // around it throw JSONException for a missing key and stop the fill there.
        binding.etNationalCode.setText(data.optString("nationalCode", ""));
        // A JSON null reads as the text "null", which leaves the field empty.
        if (!data.getString("smartCode").equals("null"))
            binding.etSmartCode.setText(data.getString("smartCode"));
        txtFleetTitle.setText(data.getString("fleetTitle"));

        // driverImage is a path relative to BASE_URI; the profile icon shows while the image loads
        // and stays when the load fails.
        Picasso.with(this).load(UriHelper.BASE_URI + data.getString("driverImage")).error(R.drawable.ic_user_profile)
                .placeholder(R.drawable.ic_user_profile).into(binding.imgDriverImage);

        // Part A decides for all four plate fields: they are filled together or all left as they
        // are.
        if (!data.getString("vehicleLicensePlatePartA").equals("null")) {
            binding.etVehicleLicensePlatePartA.setText(data.getString("vehicleLicensePlatePartA"));
            binding.etVehicleLicensePlatePartB.setText(data.getString("vehicleLicensePlatePartB"));
            binding.etVehicleLicensePlatePartC.setText(data.getString("vehicleLicensePlatePartC"));
            binding.etVehicleLicensePlatePartD.setText(data.getString("vehicleLicensePlatePartD"));
        }

        if (data.getString("operatorMessage").length() > 0) {
            binding.txtOperatorMessage.setText(data.getString("operatorMessage"));
            binding.txtOperatorMessage.setVisibility(View.VISIBLE);
        } else
            binding.txtOperatorMessage.setVisibility(View.GONE);
    }

    /**
     * Lists the fleets whose parent is parentFleetId; 0 gives the top level.
     */
    public static void setFleetsListInfo(int parentFleetId) {
        try {
            // Example: with entries {id 1, parent_id 0} and {id 5, parent_id 1}, a call with 0
            // lists only fleet 1 and a call with 1 lists only fleet 5; rows keep the array's
            // order.
            fleetModels.clear();
            for (int i = 0; i < arrayOfFleetsList.length(); i++) {
                JSONObject fleet = arrayOfFleetsList.getJSONObject(i);
                if (fleet.getInt("parent_id") == parentFleetId) {
                    fleetModels.add(new FleetModel(fleet.getInt("id"), fleet.getInt("parent_id"),
                            fleet.getString("title"), fleet.getString("pic"), "EditProfileFormActivity"));
                }
            }
            fleetsListAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text fields are sent trimmed, and fleet_id stays 0 unless a fleet was picked on this
     * opening. A JSONException while building the body is printed, and the request is still sent
     * with the keys already put.
     */
    private void updateDriverProfileInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver_id", driver_id);
            jsonObject.put("name", text(binding.etName));
            jsonObject.put("lastName", text(binding.etLastName));
            jsonObject.put("nationalCode", text(binding.etNationalCode));
            jsonObject.put("smartCode", text(binding.etSmartCode));
            jsonObject.put("fleet_id", fleet_id);
            jsonObject.put("vehicleLicensePlatePartA", text(binding.etVehicleLicensePlatePartA));
            jsonObject.put("vehicleLicensePlatePartB", text(binding.etVehicleLicensePlatePartB));
            jsonObject.put("vehicleLicensePlatePartC", text(binding.etVehicleLicensePlatePartC));
            jsonObject.put("vehicleLicensePlatePartD", text(binding.etVehicleLicensePlatePartD));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingDialog.show();
        Response.Listener<JSONObject> listener = response -> {
            loadingDialog.dismiss();
            try {
                // The server's message is shown whatever the result; only a true result closes the
                // form, so a rejected update leaves the entries in place for correction.
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_LONG).show();
                if (response.getBoolean("result"))
                    finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(this, "خطا! لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        };
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                UriHelper.UPDATE_DRIVER_PROFILE_INFO, jsonObject, listener, errorListener));
    }

    /**
     * Trims surrounding spaces, so " Ali " is sent as "Ali" and a field of only spaces as an empty
     * string.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }
}
