/*
 * Lists three subscription packages and sends the driver to pay for the one tapped. onCreate runs
 * init first, which creates the loading dialog, views and click handlers, then getPackagesInfo,
 * which sends a Volley GET and fills the allowance and price texts from the JSON reply. Tapping a
 * package builds a payment path from the package key and the driver id read from preferences,
 * opens it with ACTION_VIEW and finishes this screen.
 */
package com.bridelio.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.utility.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PackagesActivity extends AppCompatActivity {

    LoadingDialog loadingDialog;
    SharedPreferences preferences;
    LinearLayout btnPackageMonthly, btnPackageTrimester, btnPackageSixMonths;
    TextView txtMessage, txtMonthlyPrice, txtTrimesterPrice, txtSixMonthsPrice, txtAcceptLoads;
    /**
     * Read from preferences in init; 0 when no id has been stored, and still used as is in the
     * payment path.
     */
    int driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packages);

        init();
        getPackagesInfo();
    }

    private void init() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Any exception from enabling the up button, including a missing action bar, is only
        // logged.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        driverId = preferences.getInt("driverId", 0);


        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...");
        // Not cancelable, so the dialog stays up until one of the two Volley listeners dismisses
        // it.
        loadingDialog.setCancelable(false);


        txtMessage = findViewById(R.id.txtMessage);
        txtMonthlyPrice = findViewById(R.id.txtMonthlyPrice);
        txtTrimesterPrice = findViewById(R.id.txtTrimesterPrice);
        txtSixMonthsPrice = findViewById(R.id.txtSixMonthsPrice);
        txtAcceptLoads = findViewById(R.id.txtAcceptLoads);


        btnPackageMonthly = findViewById(R.id.btnPackageMonthly);
        btnPackageTrimester = findViewById(R.id.btnPackageTrimester);
        btnPackageSixMonths = findViewById(R.id.btnPackageSixMonths);

        // Each button passes a fixed key that becomes a path segment in payDriver; the same keys
        // name the JSON objects read in getPackagesInfo.
        btnPackageMonthly.setOnClickListener(view -> payDriver("monthly"));

        btnPackageTrimester.setOnClickListener(view -> payDriver("trimester"));

        btnPackageSixMonths.setOnClickListener(view -> payDriver("sixMonths"));

    }

    private void getPackagesInfo() {

        loadingDialog.show();

        Server mServer = new Server();
        mServer.setUrl("api/driver/getPackagesInfo");


        Response.Listener<JSONObject> responseListener = response -> {

            // The full response is logged at error level whether or not it reports success.
            Log.e("getPackagesInfo", response + "");

            try {
                // Texts are filled only when "result" is true; otherwise, or when a key is missing
                // and a JSONException is thrown, the layout's own texts remain and only the dialog
                // is dismissed.
                if (response.getBoolean("result")) {

                    JSONObject packages = response.getJSONObject("data");
                    JSONObject monthlyPackage = packages.getJSONObject("monthly");
                    JSONObject trimesterPackage = packages.getJSONObject("trimester");
                    JSONObject sixMonthsPackage = packages.getJSONObject("sixMonths");

                    txtMessage.setText("\u0645\u0627\u0647\u06cc\u0627\u0646\u0647 " + packages.getInt("calls") + " \u062a\u0645\u0627\u0633 \u0631\u0627\u06cc\u06af\u0627\u0646");
                    txtAcceptLoads.setText("\u0645\u0627\u0647\u06cc\u0627\u0646\u0647 " + packages.getInt("acceptLoads") + " \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062d\u0645\u0644 \u0628\u0627\u0631 \u0631\u0627\u06cc\u06af\u0627\u0646");

                    txtMonthlyPrice.setText(monthlyPackage.getInt("price") + " \u062a\u0648\u0645\u0627\u0646 ");
                    txtTrimesterPrice.setText(trimesterPackage.getInt("price") + " \u062a\u0648\u0645\u0627\u0646 ");
                    txtSixMonthsPrice.setText(sixMonthsPackage.getInt("price") + " \u062a\u0648\u0645\u0627\u0646 ");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            loadingDialog.dismiss();
        };

        // A network or server failure shows a toast and dismisses the dialog; no retry happens
        // beyond the request's own policy.
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(PackagesActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a", Toast.LENGTH_SHORT).show();

            loadingDialog.dismiss();
        };


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, mServer.getUrl(), null,
                responseListener,
                errorListener
        );

        // Initial timeout 30,000 ms with up to 5 retries; a backoff multiplier of 1 makes Volley
        // add the current timeout to itself on each retry (30 s, 60 s, 120 s and so on), so the
        // dialog can stay up a long time on a slow network.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                5,
                1));

        // Adding JsonObject request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * For packageType "monthly" and driverId 42 the path is "payDriver/monthly/42"; the resulting
     * URL is handed to whatever app handles ACTION_VIEW, and finish closes this screen so back
     * does not return to it.
     */
    private void payDriver(String packageType) {

        Server mServer = new Server();
        mServer.setUrl("payDriver/" + packageType + "/" + driverId);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mServer.getUrl()));
        startActivity(intent);

        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated exactly like the back button.
        onBackPressed();
        return true;
    }
}
