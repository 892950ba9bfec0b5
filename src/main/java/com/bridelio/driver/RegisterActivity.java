/*
 * Collects a new driver's details, lets the driver pick a vehicle type from a fleet tree fetched
 * from the server, and posts the registration. Setup wires the form, fetches the flat fleet array,
 * and shows the top-level entries in a list. setFleetsListInfo refills the shared model list with
 * the children of one parent, and the public static setFleet_id records a choice and swaps back to
 * the form. Fleet data, the selection and the panels live in static fields, so they are shared
 * with any caller and outlive a single instance. On success the driver's mobile number, name and
 * id go to default SharedPreferences before MainActivity opens.
 */
package com.bridelio.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.FleetsListAdapter;
import com.bridelio.driver.models.FleetModel;
import com.bridelio.driver.utility.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Value of the response's "result" field that means success; any other value shows the
     * server's "message" instead.
     */
    final int SUCCESS = 1;

    RecyclerView rcFleetsList;
    LoadingDialog loadingDialog;
    String mobileNumber;
    SharedPreferences preferences;

    EditText etReagent;
    EditText etName;
    EditText etLastName;
    EditText etNationalCode;
    EditText etSmartCode;

    /**
     * Public static so code outside the activity can update the selected-fleet preview; they point
     * at the views of the most recently initialized instance.
     */
    public static ImageView imgFleetPic;
    public static TextView txtFleetTitle;

    Button btnRegister;

    /**
     * Two panels take turns: fleetsList shows the picker and registerForm the form, and every
     * switch in this file hides one and shows the other.
     */
    static LinearLayout fleetsList, registerForm, selectedFleet;

    static Animation slideUpToDown;
    static Animation slideDownToUp;

    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    static List<FleetModel> fleetModels = new ArrayList<>();
    static FleetsListAdapter fleetsListAdapter;
    /**
     * Chosen fleet id, where 0 means nothing chosen and blocks registration; being static it keeps
     * its value for the life of the process.
     */
    static int fleet_id;

    /**
     * Every fleet as last received, each with id, parent_id, title and pic; it is null until the
     * first fetch succeeds.
     */
    static JSONArray arrayOfFleetsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initialize();
    }

    private void initialize() {

        loadingDialog = new LoadingDialog(RegisterActivity.this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        loadingDialog.setCancelable(true);

        slideUpToDown = AnimationUtils.loadAnimation(this, R.anim.uptodown);
        slideDownToUp = AnimationUtils.loadAnimation(this, R.anim.downtoup);

        // The adapter must exist before the RecyclerView is given it and before any fetch fills
        // fleetModels.
        fleetsListAdapter = new FleetsListAdapter(this, fleetModels);

        rcFleetsList = findViewById(R.id.rcFleetsList);
        rcFleetsList.setLayoutManager(new LinearLayoutManager(this));
        rcFleetsList.setAdapter(fleetsListAdapter);

        preferences = PreferenceManager.getDefaultSharedPreferences(RegisterActivity.this);

        // Passed in by the launching screen; it is sent with the registration and saved on
        // success.
        mobileNumber = getIntent().getStringExtra("mobileNumber");

        etReagent = findViewById(R.id.etReagent);
        etName = findViewById(R.id.etName);
        etLastName = findViewById(R.id.etLastName);
        etNationalCode = findViewById(R.id.etNationalCode);
        etSmartCode = findViewById(R.id.etSmartCode);

        btnRegister = findViewById(R.id.btnRegister);

        // Collects every problem before showing anything, so the driver sees all mistakes in one
        // dialog rather than one per tap.
        btnRegister.setOnClickListener(v -> {

            List<String> errorsList = new ArrayList<>();

            if (etName.getText().toString().trim().length() == 0) {
                errorsList.add("نام راننده الزامی می باشد");
            }

            if (etLastName.getText().toString().trim().length() == 0) {
                errorsList.add("نام خانوادگی راننده الزامی می باشد");
            }

            // An empty code gets only the "required" message; otherwise it must be exactly 10
            // characters after trimming, so "123" gets the "wrong" message.
            if (etNationalCode.getText().toString().trim().length() == 0) {
                errorsList.add("کدملی الزامی می باشد");
            } else if (etNationalCode.getText().toString().trim().length() != 10) {
                errorsList.add("کدملی اشتباه می باشد");
            }

            if (fleet_id == 0) {
                errorsList.add("انتخاب نوع کامیون یا خودرو الزامی می باشد");
            }

            if (errorsList.size() == 0) {
                registerDriver();
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RegisterActivity.this);

                String msg = "موارد زیر را درست وارد نمایید";
                int counter = 1;

                // counter always equals i + 1; with two errors msg becomes the header, then "\n1 -
                // " plus the first error, then "\n2 - " plus the second.
                for (int i = 0; i < errorsList.size(); i++) {
                    msg += "\n" + counter++ + " - " + errorsList.get(i);
                }

                dialogBuilder.setMessage(msg);
                dialogBuilder.setNegativeButton("بستن", null);
                dialogBuilder.show();
            }
        });

        imgFleetPic = findViewById(R.id.imgFleetPic);
        txtFleetTitle = findViewById(R.id.txtFleetTitle);

        registerForm = findViewById(R.id.registerForm);
        fleetsList = findViewById(R.id.fleetsList);

        selectedFleet = findViewById(R.id.selectedFleet);
        // Refetching on every open rebuilds the list from the top level (parent 0), whatever level
        // was shown before.
        selectedFleet.setOnClickListener(v -> {

            requestAllFleetsList();

            fleetsList.setVisibility(View.VISIBLE);
            registerForm.setVisibility(View.GONE);

        });

        // Loads the list up front so it is already filled when the selected-fleet area is first
        // tapped.
        requestAllFleetsList();

    }

    /**
     * Posts the trimmed form fields and the chosen fleet id; no retry policy is set, so Volley's
     * default applies.
     */
    private void registerDriver() {

        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/driver/registerDriver");

        JSONObject params = new JSONObject();

        try {
            params.put("mobileNumber", mobileNumber);
            params.put("marketerCode", etReagent.getText().toString().trim());
            params.put("name", etName.getText().toString().trim());
            params.put("lastName", etLastName.getText().toString().trim());
            params.put("smartCode", etSmartCode.getText().toString().trim());
            params.put("nationalCode", etNationalCode.getText().toString().trim());
            params.put("fleet_id", fleet_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = response -> {
            try {

                int result = response.getInt("result");


                if (result == SUCCESS) {

                    int driverId = response.getInt("id");

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("mobileNumber", mobileNumber);
                    // First and last name are joined with no separator, so "A" and "B" are stored
                    // as "AB".
                    editor.putString("driverName", etName.getText().toString().trim() + etLastName.getText().toString().trim());
                    editor.putInt("driverId", driverId);
                    editor.apply();

                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the registration screen, so going back from MainActivity
                    // does not return here.
                    finish();

                } else {
                    Toast.makeText(RegisterActivity.this, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after either branch and after a JSON parse failure, so the dialog never stays
            // up once a response arrives.
            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, server.getUrl(), params, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    private void requestAllFleetsList() {

        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/customer/requestAllFleetsList");

        Response.Listener<JSONObject> responseListener = response -> {

            try {

                arrayOfFleetsList = response.getJSONArray("fleets");
                // Parent id 0 selects the top-level entries.
                setFleetsListInfo(0);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(RegisterActivity.this, "خطا در دریافت اطلاعات.", Toast.LENGTH_LONG).show();
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, responseListener, errorListener);
        // 20-second timeout, zero retries, backoff multiplier 1: one attempt only.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Keeps only the entries whose parent_id equals the given id; with entries (id 1, parent 0),
     * (2, 0), (5, 1), parent 0 shows 1 and 2 and parent 1 shows 5. A parse error mid-loop leaves
     * the entries added so far.
     */
    public static void setFleetsListInfo(int parentFleetId) {

        try {

            fleetModels.clear();

            int length = arrayOfFleetsList.length();

            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = arrayOfFleetsList.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int parent_id = jsonObject.getInt("parent_id");
                String title = jsonObject.getString("title");
                String pic = jsonObject.getString("pic");

                if (parent_id == parentFleetId) {
                    fleetModels.add(new FleetModel(id, parent_id, title, pic, "registerActivity"));
                    // Called for each match rather than once after the loop, so the list redraws
                    // as items are added.
                    fleetsListAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // Back only closes the fleet picker; super is not called, so when the form is showing the
        // activity stays open.
        if (fleetsList.getVisibility() == View.VISIBLE) {
            fleetsList.setVisibility(View.GONE);
            registerForm.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Relies on the static layouts set in initialize, so it must only run after an instance has
     * been created.
     */
    public static void setFleet_id(int fleetId) {
        fleet_id = fleetId;
        fleetsList.setVisibility(View.GONE);
        registerForm.setVisibility(View.VISIBLE);
    }

}
