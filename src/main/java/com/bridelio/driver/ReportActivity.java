/*
 * Shows two totals fetched from the server: the number of drivers and of transportation companies.
 * onCreate sets up the toolbar with an up arrow and a blocking loading dialog, then fires a GET
 * whose response fills the two text views. The up arrow finishes the screen.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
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

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportActivity extends AppCompatActivity {

    LoadingDialog loadingDialog;
    TextView txtNumOfDrivers, txtNumOfTransportationCompanies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try {
            // getSupportActionBar can be null; requireNonNull then throws, and catching it lets
            // the screen open without an up arrow.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        loadingDialog = new LoadingDialog(ReportActivity.this);
        loadingDialog.setMessage("درحال دریافت اطلاعات...");
        // Not cancelable, so the screen stays blocked until the request succeeds or fails.
        loadingDialog.setCancelable(false);

        txtNumOfDrivers = findViewById(R.id.txtNumOfDrivers);
        txtNumOfTransportationCompanies = findViewById(R.id.txtNumOfTransportationCompanies);

        appReport();

    }

    private void appReport() {

        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/appReport");

        Response.Listener<JSONObject> responseListener = response -> {

            try {
                // Expects "data" holding integer "drivers" and "transportationCompanies"; a count
                // of 12 is shown as "12 " followed by a label.
                JSONObject data = response.getJSONObject("data");
                int numOfDrivers = data.getInt("drivers");
                int numOfTransportationCompanies = data.getInt("transportationCompanies");

                txtNumOfDrivers.setText(numOfDrivers+" "+"راننده");
                txtNumOfTransportationCompanies.setText(numOfTransportationCompanies+" "+"باربری ");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached even when parsing fails, so a malformed reply still releases the dialog.
            loadingDialog.dismiss();

        };

        Response.ErrorListener errorListener = error -> {
            Toast.makeText(ReportActivity.this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, responseListener, errorListener);
        // 30-second timeout with up to 5 retries at backoff 1, so a slow server can keep the
        // dialog up across several timeouts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,5,1f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
