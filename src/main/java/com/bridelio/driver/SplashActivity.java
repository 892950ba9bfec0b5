/*
 * Shows a splash screen with the installed version name, then after a two-second pause on a
 * background thread decides where the driver goes. The driver id and mobile number stored in
 * default shared preferences choose the path. Without a registered driver it opens
 * PrivacyActivity. Otherwise checkForUpdate asks the server for the latest version and support and
 * bank details, and saveMyFireBaseToken posts the stored push token. The update check's response
 * or error listener decides when MainActivity opens, in one case only after a dialog that offers
 * the download link.
 */
package com.bridelio.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    SharedPreferences preferences;
    /**
     * Driver id read from preferences; 0 means no driver is registered, which sends the user to
     * PrivacyActivity.
     */
    int id;
    String mobileNumber;
    /**
     * Installed version code; it stays 0 if the package lookup fails, so any server version above
     * 0 would then bring up the update dialog.
     */
    int verCode = 0;
    /**
     * Held in a field so the run body can refer to its own thread.
     */
    Thread thread;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        id = preferences.getInt("driverId", 0);
        mobileNumber = preferences.getString("mobileNumber", "");
        Log.e("FCM_token", preferences.getString("FCM_token", ""));


        try {
            // Reads this app's own package info: versionCode feeds the update-check URL and
            // comparison, and versionName is shown on screen after a label.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            verCode = pInfo.versionCode;
            TextView txtVer = findViewById(R.id.txtVersionName);
            txtVer.setText("نسخه : " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        /******************
         update token
         ****************/
        final String FCM_token = preferences.getString("FCM_token", "");

        /******************
         update token
         ****************/
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The pause keeps the splash visible for two seconds before routing.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Routing sits in finally so it still happens if the sleep is interrupted. A
                    // mobile number shorter than 11 characters, or a zero id, counts as not
                    // registered.
                    if (mobileNumber.length() < 11 || id == 0) {
                        startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
                        finish();
                    } else {
                        thread.interrupt();
                        // Both network calls are queued here; navigation waits for the update
                        // check's listeners, while the token save runs on its own.
                        checkForUpdate();
                        saveMyFireBaseToken(FCM_token, id);
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Requests the latest version for this driver and installed version code, for example the path
     * api/driver/driverAppVersion/42/7 for driver 42 on version 7.
     */
    public void checkForUpdate() {
        Server server = new Server();
        server.setUrl("api/driver/driverAppVersion/" + id + "/" + verCode);
        Response.Listener<JSONObject> responseListener = response -> {
            Log.e("driverAppVersion", "" + response);
            try {
                // Copies contact and bank-card details into MainActivity's static fields before
                // MainActivity is opened.
                MainActivity.tel = response.getString("tell");
                MainActivity.BANK_NAME = response.getString("BANK_NAME");
                MainActivity.BANK_CARD_OWNER = response.getString("BANK_CARD_OWNER");
                MainActivity.CARD_NUMBER = response.getString("CARD_NUMBER");

                // Example: a server version of 8 against an installed 7 shows the dialog, while an
                // equal or lower version opens MainActivity directly.
                if (response.getInt("version") > verCode) {
                    new AlertDialog.Builder(SplashActivity.this)
                            .setMessage("نسخه جدید برنامه منتشر شده است\nلطفا برنامه خود را بروز رسانی کنید")
                            .setNegativeButton("بروز رسانی", (dialog, which) -> {
                                // The update button opens the response's link in an external
                                // viewer and leaves the splash open; a missing link field shows an
                                // error toast instead.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(response.getString("link")));
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SplashActivity.this, "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
                                }

                            })
                            .setPositiveButton("رفتن به لیست بارها", (dialog, which) -> {
                                // The other button continues to MainActivity despite the newer
                                // version.
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }).show();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                // Any missing field in the response, including version, skips the version check
                // and still continues to MainActivity.
                e.printStackTrace();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
                Log.e("checkForUpdateE", e.getMessage());
            }
        };
        // Network or server errors also continue to MainActivity, so the app still opens when the
        // update check cannot be made.
        Response.ErrorListener errorListener = error -> {
            Log.e("checkForUpdateErr", "" + error);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        };
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Posts the stored push token together with the driver id; the response and any error are
     * ignored, so a failure has no visible effect.
     */
    private void saveMyFireBaseToken(String token, int driver_id) {
        Server server = new Server();
        server.setUrl("api/v1/driver/saveMyFireBaseToken");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("driver_id", driver_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> responseListener = response -> {

        };
        Response.ErrorListener errorListener = error -> {

        };

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, server.getUrl(), jsonObject, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
}
