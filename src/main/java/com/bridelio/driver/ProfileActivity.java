/*
 * Shows the signed-in driver's profile and lets the driver change fleet type. initialize sets up
 * the views and listeners, then requestDriverProfileInfo fetches the profile by GET for the driver
 * id in default shared preferences and hands it to setProfileInfo. onRestart repeats that fetch so
 * the screen refreshes when the driver comes back to it. Fleet data lives in static fields:
 * setProfileInfo stores the server's fleets array, and setFleetsListInfo filters it by parent id
 * into RegisterActivity.fleetModels, which the picker dialog's adapter displays. setFleet_id takes
 * a chosen id, closes the dialog and POSTs the change, so initialize must have created the static
 * dialog, adapter and loading dialog before any of these static methods run.
 */
package com.bridelio.driver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.FleetsListAdapter;
import com.bridelio.driver.models.FleetModel;
import com.bridelio.driver.utility.LoadingDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileActivity extends AppCompatActivity {
    TextView txtName, txtSmartCode, txtMobileNumber,
            txtVehicleLicensePlatePartA, txtVehicleLicensePlatePartB, txtVehicleLicensePlatePartC,
            txtVehicleLicensePlatePartD,
            txtRemainingDaysOfSubscription,
            txtOperatorMessage, txtBuySubscription;
    CircleImageView imgDriverImage;
    Button btnBuySubscription;
    ImageView imgEditFleet;
    RecyclerView rcFleetsList;
    /**
     * Static so the static fleet methods can reach it without an activity instance; each
     * initialize replaces it with one bound to the current activity.
     */
    static FleetsListAdapter fleetsListAdapter;
    static public TextView txtFleet;
    static LoadingDialog loadingDialog;
    /**
     * Holds the whole fleets array from the latest profile response; setProfileInfo assigns it
     * before calling setFleetsListInfo, which only reads and filters it.
     */
    static JSONArray arrayOfFleetsList;
    static Dialog dialog;
    /**
     * fleet_id keeps the last chosen fleet for changeFleetType; driver_id comes from preferences
     * and is used both in the profile URL and in the change-fleet body.
     */
    static int fleet_id, driver_id;
    SharedPreferences preferences;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        initialize();
    }

    private void initialize() {
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to 0 when no "driverId" has been saved, and 0 is then sent to the server like
        // any other id.
        driver_id = preferences.getInt("driverId", 0);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        // Not cancelable, so the spinner stays up until a network listener dismisses it.
        loadingDialog.setCancelable(false);

        txtName = findViewById(R.id.txtName);
        txtSmartCode = findViewById(R.id.txtSmartCode);
        txtMobileNumber = findViewById(R.id.txtMobileNumber);
        txtFleet = findViewById(R.id.txtFleet);
        txtRemainingDaysOfSubscription = findViewById(R.id.txtRemainingDaysOfSubscription);
        txtVehicleLicensePlatePartA = findViewById(R.id.txtVehicleLicensePlatePartA);
        txtVehicleLicensePlatePartB = findViewById(R.id.txtVehicleLicensePlatePartB);
        txtVehicleLicensePlatePartC = findViewById(R.id.txtVehicleLicensePlatePartC);
        txtVehicleLicensePlatePartD = findViewById(R.id.txtVehicleLicensePlatePartD);
        txtOperatorMessage = findViewById(R.id.txtOperatorMessage);

        imgDriverImage = findViewById(R.id.imgDriverImage);

        txtBuySubscription = findViewById(R.id.txtBuySubscription);
        btnBuySubscription = findViewById(R.id.btnBuySubscription);
        btnBuySubscription.setOnClickListener(view -> {
            Intent intent = new Intent(ProfileActivity.this, PackagesActivity.class);
            startActivity(intent);
        });

        // The fleet picker is built once and reused: imgEditFleet only shows it, and setFleet_id
        // cancels it after a choice.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_fleets);

        // The adapter shares the RegisterActivity.fleetModels list, so refilling that list in
        // setFleetsListInfo changes what the dialog shows.
        fleetsListAdapter = new FleetsListAdapter(this, RegisterActivity.fleetModels);
        rcFleetsList = dialog.findViewById(R.id.rcFleetsList);
        rcFleetsList.setLayoutManager(new LinearLayoutManager(this));
        rcFleetsList.setAdapter(fleetsListAdapter);
        imgEditFleet = findViewById(R.id.imgEditFleet);

        imgEditFleet.setOnClickListener(view -> dialog.show());

        // The request is asynchronous, so the views keep their layout defaults until the response
        // arrives.
        requestDriverProfileInfo();

        LinearLayout lnlEditProfileForm = findViewById(R.id.lnlEditProfileForm);
        lnlEditProfileForm.setOnClickListener(view -> {
            Intent intent = new Intent(ProfileActivity.this, EditProfileFormActivity.class);
            intent.putExtra("id", driver_id);
            startActivity(intent);
        });
    }

    private void requestDriverProfileInfo() {
        // Both listeners dismiss the spinner, including when "result" is false or parsing throws.
        loadingDialog.show();
        Response.Listener<JSONObject> request_success_response = response -> {
            try {
                // Only a true "result" fills the views; false leaves the screen as it was.
                if (response.getBoolean("result"))
                    setProfileInfo(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Placed after the try/catch so a missing JSON field still closes the spinner; views
            // set before the failing field keep their new values.
            loadingDialog.dismiss();
        };

        Response.ErrorListener request_error_response = error -> loadingDialog.dismiss();

        // The id is appended to the base path, so driver 42 requests GET_DRIVER_PROFILE_INFO
        // followed by "42".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, UriHelper.GET_DRIVER_PROFILE_INFO + driver_id, null, request_success_response, request_error_response);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * set profile info that get from server to it's components
     *
     * @param response response of server
     * @throws JSONException
     */
    private void setProfileInfo(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");

        arrayOfFleetsList = data.getJSONArray("fleets");
        // Loads only the entries whose parent_id is 0 into the dialog list.
        setFleetsListInfo(0);
        // Example: 12 shows the remaining-days label with 12 and hides both buy views; 0 or a
        // negative value hides the label and shows the buy text and button.
        if (data.getInt("remainingDaysOfSubscription") > 0) {
            txtRemainingDaysOfSubscription.setText("زمان باقی مانده اشتراک : " + data.getInt("remainingDaysOfSubscription") + " روز ");
            txtRemainingDaysOfSubscription.setVisibility(View.VISIBLE);
            txtBuySubscription.setVisibility(View.GONE);
            btnBuySubscription.setVisibility(View.GONE);
        } else {
            txtRemainingDaysOfSubscription.setVisibility(View.GONE);
            txtBuySubscription.setVisibility(View.VISIBLE);
            btnBuySubscription.setVisibility(View.VISIBLE);
        }

        txtName.setText(data.getString("name") + " " + data.getString("lastName"));
        txtMobileNumber.setText(data.getString("mobileNumber"));
        txtFleet.setText(data.getString("fleetTitle"));

        // org.json's getString turns a JSON null into the text "null", so this comparison also
        // catches a missing smart code sent as null.
        if (!data.getString("smartCode").equals("null"))
            txtSmartCode.setText(data.getString("smartCode"));
        else
            txtSmartCode.setText("کدهوشمند وارد نشده");

        // The image path is appended to BASE_URI; the profile icon shows while it loads and stays
        // if loading fails.
        Picasso.with(this).load(UriHelper.BASE_URI + data.getString("driverImage")).error(R.drawable.ic_user_profile)
                .placeholder(R.drawable.ic_user_profile).into(imgDriverImage);

        // Only part A is checked: when it is present, all four parts are displayed, otherwise all
        // four are cleared.
        if (!data.getString("vehicleLicensePlatePartA").equals("null")) {
            txtVehicleLicensePlatePartA.setText(data.getString("vehicleLicensePlatePartA"));
            txtVehicleLicensePlatePartB.setText(data.getString("vehicleLicensePlatePartB"));
            txtVehicleLicensePlatePartC.setText(data.getString("vehicleLicensePlatePartC"));
            txtVehicleLicensePlatePartD.setText(data.getString("vehicleLicensePlatePartD"));
        } else {
            txtVehicleLicensePlatePartA.setText("");
            txtVehicleLicensePlatePartB.setText("");
            txtVehicleLicensePlatePartC.setText("");
            txtVehicleLicensePlatePartD.setText("");
        }

        // save the driver's full name in sharedPreference
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ProfileActivity.this).edit();
        // Saves the same "name lastName" string that txtName shows.
        editor.putString("driverName", data.getString("name") + " " + data.getString("lastName"));
        editor.apply();

        // An empty message hides the view, and a missing key throws to the caller's catch, which
        // ends the update.
        if (data.getString("operatorMessage").length() > 0) {
            txtOperatorMessage.setText(data.getString("operatorMessage"));
            txtOperatorMessage.setVisibility(View.VISIBLE);
        } else
            txtOperatorMessage.setVisibility(View.GONE);
    }

    /**
     * add fleets info to a arrayList of fleets objects
     *
     * @param parent_id fleets parent id
     */
    static public void setFleetsListInfo(int parent_id) {
        try {
            // Cleared first so each call replaces the list. Example: ids 1 and 2 with parent_id 0
            // and id 3 with parent_id 1 give [1, 2] for call 0 and [3] for call 1.
            RegisterActivity.fleetModels.clear();
            int size = arrayOfFleetsList.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = arrayOfFleetsList.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int parentId = jsonObject.getInt("parent_id");
                String title = jsonObject.getString("title");
                String pic = jsonObject.getString("pic");

                if (parentId == parent_id) {
                    // Each model is tagged with "profileActivity" as its last constructor
                    // argument.
                    FleetModel fleetModel = new FleetModel(id, parentId, title, pic, "profileActivity");
                    RegisterActivity.fleetModels.add(fleetModel);
                    // Runs after each matching entry is added, so the open dialog's list is
                    // redrawn as it fills.
                    fleetsListAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * gets fleet id after user choose a fleet
     *
     * @param fleetId fleet id
     */
    public static void setFleet_id(int fleetId, Context context) {
        // Kept in a static field because changeFleetType reads it from there for the request body.
        fleet_id = fleetId;
        // The picker is closed before the change request is sent.
        dialog.cancel();
        changeFleetType(context);
    }

    /**
     * change fleet type that user selected in dialogFleets
     */
    private static void changeFleetType(Context context) {
        // Sends driver_id and fleet_id to the server. Both outcomes dismiss the spinner and show a
        // toast; a refusal shows the server's message.
        loadingDialog.show();
        Server server = new Server();
        server.setUrl("api/v1/driver/changeFleet");

        Response.Listener<JSONObject> request_success_response = response -> {
            loadingDialog.dismiss();
            // optInt gives 0 when "result" is missing or not numeric, so those replies take the
            // else branch, where optString falls back to the generic error text if "message" is
            // absent.
            if (response.optInt("result") == 1)
                Toast.makeText(context, "نوع ناوگان با موفقیت ویرایش شد.", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, response.optString("message", "خطا! لطفا دوباره تلاش کنید"), Toast.LENGTH_LONG).show();
        };

        Response.ErrorListener request_error_response = error -> {
            Toast.makeText(context, "خطا! لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver_id", driver_id);
            // The body carries both ids as ints under "driver_id" and "fleet_id".
            jsonObject.put("fleet_id", fleet_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, server.getUrl(), jsonObject, request_success_response, request_error_response);
        // 20000 ms is the first attempt's timeout.
        int socketTimeout = 20000;
        // Allows three retries after the first try; with multiplier 1, Volley adds the current
        // timeout to itself on each retry, so the attempts get 20, 40, 80 and 160 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        // Runs when the activity comes back from being stopped, for example after the edit form or
        // the packages screen, so changes made there show up.
        requestDriverProfileInfo();

        super.onRestart();
    }
}
