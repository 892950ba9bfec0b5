/*
 * Shows one freight load to a driver. On create it sets up an osmdroid map, reads the load id and
 * display flags from the intent and the driver id from default shared preferences, then queues
 * Volley requests for the load details and for whether the driver already has an inquiry on this
 * load. setLoadInfo fills the views from the load response and stores coordinates, status, price
 * and the coordination phone in fields; it then starts setMapInfo, which fetches a road route off
 * the UI thread and draws it. The button handlers read those fields. Accepting or calling first
 * asks the server whether the driver's plan allows it, and otherwise opens a packages dialog whose
 * buttons open a payment page. Status buttons post the next step and then reload the load.
 */
package com.bridelio.driver;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.utility.LoadingDialog;
import com.bridelio.driver.utility.ThousandsSeparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoadInfoActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    TextView txtMessageDialog, txtLoadFrom, txtAcceptLoadsDialog, txtCargoText, txtBankName, txtCardNumber, txtBankCardOwner, txtLoadTitle, txtLoadTo, txtDistanceOnMap, txtLoadStatus, txtLoadWeight, txtLoadDate, txtSixMonthsPriceDialog, txtLoadDescription, txtFleetList, txtTrimesterPriceDialog, txtInquiryMessage, txtPriceBased, txtMonthlyPriceDialog, txtTitleDialog, btnTermsAndConditions;
    Button btnChangeTheStatusToCarriage, btnChangeStatusToOnLoading, btnChangeTheStatusToDischarge, btnCallWithSupport, btnGoToAddInquiryActivity, btnAcceptLoad;
    LoadingDialog loadingDialog;
    String fromCity, toCity;
    LinearLayout linearAvailableLoad, fleetListText, btnPackageMonthlyDialog, btnPackageSixMonthsDialog, btnPackageTrimesterDialog;
    SharedPreferences preferences;
    ProgressBar pbMapLoading;
    MapView map;
    Dialog dialog;
    ImageView imgUrgent;
    IMapController mapController;
    final int SUCCESS = 1;
    /**
     * status holds the server's load status code; values 4 to 8 drive the UI in setLoadInfo, and
     * status also picks the endpoint in changeStatus. proposedPriceForDriver stays 0 until the
     * load response supplies it, and that value is the price an inquiry posts. urgent is
     * overwritten from the intent before it is read.
     */
    int driverId, status, destinationCityId, load_id, suggestedPrice, proposedPriceForDriver = 0, NEW_LOAD = 2, distance, urgent = 0;
    boolean loadStatus = false;

    String bearingPhoneNumber = "";
    /**
     * Until setLoadInfo replaces them, the source point is the default centre used by mapInit and
     * the destination is 0,0. The routing button passes whatever values are current when it is
     * tapped.
     */
    double source_lat = 35.702908, source_longi = 51.349758, desti_lat = 0, desti_longi = 0;
    /**
     * The routing thread in setMapInfo writes this, and the runOnUiThread block queued after it
     * reads it. When routing throws, an empty Road takes its place so the overlay can still be
     * built.
     */
    Road road = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_info);
        // mapInit runs first so that map and mapController exist before any network callback from
        // initialize reaches setMapInfo.
        mapInit();
        initialize();
    }

    private void mapInit() {
        Context ctx = getApplicationContext();
        // osmdroid's configuration is loaded from the default shared preferences before the map
        // view is configured, so tile loading uses those settings.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));

        map = findViewById(R.id.map);
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setBuiltInZoomControls(false);
        map.setMultiTouchControls(true);
        mapController = map.getController();
        // This zoom and the default source point are only a starting view. setMapInfo re-centres
        // on the load's origin and zooms to the route once load info arrives.
        mapController.setZoom(9.5);
        GeoPoint startPoint = new GeoPoint(source_lat, source_longi);
        mapController.setCenter(startPoint);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant of the first permission is only logged. A denial or an empty result array falls
        // through with no action.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null when no action bar is attached. The try keeps that
        // from stopping initialisation. The up arrow itself is handled in onOptionsItemSelected.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pbMapLoading = findViewById(R.id.pbMapLoading);

        Intent intent = getIntent();
        load_id = intent.getIntExtra("load_id", 0);
        suggestedPrice = intent.getIntExtra("suggestedPrice", 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(LoadInfoActivity.this);
        driverId = preferences.getInt("driverId", 0);
        // A missing "urgent" extra defaults to NEW_LOAD (2), and only exactly 0 hides the icon. So
        // with no extra, 2 != 0 and the urgent icon is shown.
        urgent = intent.getIntExtra("urgent", NEW_LOAD);
        loadStatus = intent.getBooleanExtra("loadStatus", false);

        imgUrgent = findViewById(R.id.imgUrgent);
        if (urgent == 0) {
            imgUrgent.setVisibility(View.GONE);
        } else {
            imgUrgent.setVisibility(View.VISIBLE);
        }

        loadingDialog = new LoadingDialog(LoadInfoActivity.this);
        loadingDialog.setMessage("درحال دریافت اطلاعات...");
        // One non-cancelable loading dialog is shared by every request in this class. Each
        // response or error path dismisses it, and setMapInfo dismisses it too.
        loadingDialog.setCancelable(false);

        linearAvailableLoad = findViewById(R.id.linearAvailableLoad);
        txtFleetList = findViewById(R.id.txtFleetList);
        txtLoadWeight = findViewById(R.id.txtLoadWeight);
        txtLoadTitle = findViewById(R.id.txtLoadTitle);
        txtLoadFrom = findViewById(R.id.txtLoadFrom);
        txtLoadTo = findViewById(R.id.txtLoadTo);
        txtLoadDate = findViewById(R.id.txtLoadDate);
        txtPriceBased = findViewById(R.id.txtPriceBased);
        txtLoadStatus = findViewById(R.id.txtLoadStatus);
        txtInquiryMessage = findViewById(R.id.txtInquiryMessage);
        txtDistanceOnMap = findViewById(R.id.txtDistanceOnMap);
        txtCargoText = findViewById(R.id.txtCargoText);
        txtLoadDescription = findViewById(R.id.txtLoadDescription);
        fleetListText = findViewById(R.id.fleetListText);

        // The request is queued before the buttons below are looked up. Volley delivers responses
        // on the main thread, so the callback cannot run until this method and onCreate have
        // returned and every field is assigned.
        requestLoadInfo();

        btnAcceptLoad = findViewById(R.id.btnAcceptLoad);
        btnGoToAddInquiryActivity = findViewById(R.id.btnGoToAddInquiryActivity);
        btnChangeTheStatusToDischarge = findViewById(R.id.btnChangeTheStatusToDischarge);
        btnChangeStatusToOnLoading = findViewById(R.id.btnChangeStatusToOnLoading);
        btnChangeTheStatusToCarriage = findViewById(R.id.btnChangeTheStatusToCarriage);

        btnAcceptLoad.setOnClickListener(v -> checkDriverStatusForAcceptLoad());

        btnGoToAddInquiryActivity.setOnClickListener(v -> {
            Intent inquiryIntent = new Intent(LoadInfoActivity.this, InquiryActivity.class);
            inquiryIntent.putExtra("load_id", load_id);
            inquiryIntent.putExtra("proposedPriceForDriver", proposedPriceForDriver);
            startActivity(inquiryIntent);
        });
        // All three status buttons pass the current status field. setLoadInfo makes only the
        // button matching status 5, 6 or 7 visible, so the tapped button's step corresponds to the
        // endpoint changeStatus picks for that value.
        btnChangeStatusToOnLoading.setOnClickListener(v ->
                changeStatus(status)
        );
        btnChangeTheStatusToCarriage.setOnClickListener(v ->
                changeStatus(status)
        );
        btnChangeTheStatusToDischarge.setOnClickListener(v ->
                changeStatus(status)
        );
        LinearLayout btnCall = findViewById(R.id.btnCall);
        btnCall.setOnClickListener(v -> checkDriverStatusForCalling());
        LinearLayout btnLoadsAvailableAtTheDestination = findViewById(R.id.btnLoadsAvailableAtTheDestination);
        btnLoadsAvailableAtTheDestination.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("destinationCityId", destinationCityId);
            // The caller receives result code 100 and the destination city id from the load
            // response. Before that response arrives, the id is still 0.
            setResult(100, returnIntent);
            finish();
        });

        // The result, request code 100, only reaches onRequestPermissionsResult, which logs it.
        if (ContextCompat.checkSelfPermission(LoadInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    100);
        }

        // This runs alongside requestLoadInfo. Its response can hide the accept button regardless
        // of which request finishes first.
        checkDriverInquiry();
        // The packages dialog is built once here and reused. displayPackagesListDialog only
        // changes its title and prices and shows it, and payDriver cancels it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.packages_list);

        txtMessageDialog = dialog.findViewById(R.id.txtMessage);
        txtMonthlyPriceDialog = dialog.findViewById(R.id.txtMonthlyPrice);
        txtTrimesterPriceDialog = dialog.findViewById(R.id.txtTrimesterPrice);
        txtSixMonthsPriceDialog = dialog.findViewById(R.id.txtSixMonthsPrice);
        txtAcceptLoadsDialog = dialog.findViewById(R.id.txtAcceptLoads);
        txtTitleDialog = dialog.findViewById(R.id.txtTitle);
        txtBankName = dialog.findViewById(R.id.txtBankName);
        txtCardNumber = dialog.findViewById(R.id.txtCardNumber);
        txtBankCardOwner = dialog.findViewById(R.id.txtBankCardOwner);

        // The bank details are copied from MainActivity's static fields at creation time. Later
        // changes to those fields are not reflected in the open dialog.
        txtBankName.setText(MainActivity.BANK_NAME);
        txtCardNumber.setText(MainActivity.CARD_NUMBER);
        txtBankCardOwner.setText(MainActivity.BANK_CARD_OWNER);

        btnCallWithSupport = dialog.findViewById(R.id.btnCallWithSupport);
        btnCallWithSupport.setOnClickListener(view -> {
            try {
                // A null MainActivity.tel throws here and is caught below, showing the generic
                // error toast. An empty string shows the not-received toast instead.
                if (MainActivity.tel.length() > 0) {

                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + MainActivity.tel));
                    startActivity(dialIntent);
                } else {
                    Toast.makeText(LoadInfoActivity.this, "شماره تلفن پشتیبان دریافت نشده", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(LoadInfoActivity.this, "خطایی رخ داده دوباره تلاش کنید!", Toast.LENGTH_LONG).show();
            }
        });
        btnPackageMonthlyDialog = dialog.findViewById(R.id.btnPackageMonthly);
        btnPackageTrimesterDialog = dialog.findViewById(R.id.btnPackageTrimester);
        btnPackageSixMonthsDialog = dialog.findViewById(R.id.btnPackageSixMonths);

        // The three package ids sent to payDriver are the same names displayPackagesListDialog
        // reads from the server's "data" object: monthly, trimester and sixMonths.
        btnPackageMonthlyDialog.setOnClickListener(view -> payDriver("monthly"));
        btnPackageTrimesterDialog.setOnClickListener(view -> payDriver("trimester"));
        btnPackageSixMonthsDialog.setOnClickListener(view -> payDriver("sixMonths"));

        btnTermsAndConditions = findViewById(R.id.btnTermsAndConditions);
        btnTermsAndConditions.setOnClickListener(view -> {
            startActivity(new Intent(this, ReadTermsAndConditionsActivity.class));
        });

        LinearLayout btnRouting = findViewById(R.id.btnRouting);
        // MapsActivity receives the two coordinate pairs, both city names and the rounded route
        // distance in km. Tapped before load info arrives, it gets the defaults: 0,0 destination,
        // null cities and distance 0.
        btnRouting.setOnClickListener(v -> {
            Intent routeIntent = new Intent(LoadInfoActivity.this, MapsActivity.class);
            routeIntent.putExtra("source_lat", source_lat);
            routeIntent.putExtra("source_longi", source_longi);
            routeIntent.putExtra("desti_lat", desti_lat);
            routeIntent.putExtra("desti_longi", desti_longi);
            routeIntent.putExtra("toCity", toCity);
            routeIntent.putExtra("fromCity", fromCity);
            routeIntent.putExtra("distance", distance);
            startActivity(routeIntent);
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. An empty
     * bearingPhoneNumber, left by setLoadInfo when no number was found, shows a toast instead.
     */
    private void calling() {
        try {
            if (bearingPhoneNumber.length() > 0) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + bearingPhoneNumber));
                startActivity(intent);
            } else {
                Toast.makeText(LoadInfoActivity.this, "شماره تلفن باربری دریافت نشده", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(LoadInfoActivity.this, "خطایی رخ داده دوباره تلاش کنید!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The server decides from its "result" boolean whether the driver may call. True dials the
     * load's coordination number through calling(). False opens the packages dialog with a
     * subscription title.
     */
    private void checkDriverStatusForCalling() {
        loadingDialog.show();
        Server server = new Server();
        // The driver id, the current bearingPhoneNumber and the load id are appended as path
        // segments. The phone number is set by setLoadInfo.
        server.setUrl("api/driver/checkDriverStatusForCalling/" + driverId + "/" + bearingPhoneNumber + "/" + load_id);

        Response.Listener<JSONObject> listener = response -> {
            try {
                boolean result = response.getBoolean("result");
                if (result) {

                    calling();
                } else {
                    displayPackagesListDialog("استفاده نامحدود لطفا اشتراک خریداری کنید");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog is dismissed after either branch and also after a JSONException.
            // A missing "result" key therefore leaves the screen as it was with no message.
            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            Log.e("checkDriverStatusForCalling", String.valueOf(error.getMessage()));
            Toast.makeText(LoadInfoActivity.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                server.getUrl(), null,
                listener, errorListener);

        int socketTimeout = 30000;
        // DefaultRetryPolicy gives each attempt a 30 000 ms timeout and allows up to 5 retries.
        // The backoff multiplier of 1.0 keeps every retry at the same 30 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Accepting a load goes through the same plan check as calling. True posts the inquiry, and
     * false shows the packages dialog with the request-limit title.
     */
    private void checkDriverStatusForAcceptLoad() {
        loadingDialog.show();
        Server server = new Server();
        server.setUrl("api/driver/checkDriverStatusForAcceptLoad/" + driverId);

        Response.Listener<JSONObject> listener = response -> {
            try {
                boolean result = response.getBoolean("result");
                if (result) {

                    // The price sent is proposedPriceForDriver from the load response. It is 0 if
                    // the response has not arrived or lacked that key.
                    storeInquiryToLoad(driverId, load_id, proposedPriceForDriver, LoadInfoActivity.this);
                } else {
                    displayPackagesListDialog("محدودیت در درخواست حمل بار");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            Log.e("checkDriverStatusForCalling", String.valueOf(error.getMessage()));
            Toast.makeText(LoadInfoActivity.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                server.getUrl(), null,
                listener, errorListener);

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * The server reports whether this driver already has an inquiry on this load.
     */
    private void checkDriverInquiry() {
        loadingDialog.show();
        Server server = new Server();
        server.setUrl("api/driver/checkDriverInquiry/" + driverId + "/" + load_id);

        Response.Listener<JSONObject> listener = response -> {
            try {
                int result = response.getInt("result");
                // Only result 1 changes the UI, hiding accept and showing the inquiry message. Any
                // other value leaves the buttons as initialize and setLoadInfo set them.
                if (result == 1) {
                    btnAcceptLoad.setVisibility(View.GONE);
                    txtInquiryMessage.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            Toast.makeText(LoadInfoActivity.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                server.getUrl(), null,
                listener, errorListener);

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    private void disableNotificationStatus() {
        ProgressDialog progressDialog = new ProgressDialog(LoadInfoActivity.this);
        progressDialog.setMessage("لطفا صبر کنید...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Server server = new Server();
        server.setUrl("api/v1/driver/changeNotificationFunction");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userType", "driver");
            jsonObject.put("function", "disable");
            jsonObject.put("driver_id", driverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> listener = response -> {
            progressDialog.dismiss();
            try {
                int result = response.getInt("result");
                if (result == SUCCESS) {
                    Toast.makeText(LoadInfoActivity.this, "اعلام بار برای شما غیر فعال شد.", Toast.LENGTH_LONG).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        Response.ErrorListener errorListener = error -> {
            progressDialog.dismiss();
            Toast.makeText(LoadInfoActivity.this, "خطا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        };
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                server.getUrl(),
                jsonObject,
                listener,
                errorListener
        );
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the inquiry with the given price. On SUCCESS the accept button is hidden and the
     * tender waiting screen opens; otherwise the server's message text is shown. The progress
     * dialog uses the passed context.
     */
    public void storeInquiryToLoad(int driverId, int load_id, int price, Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفا صبر کنید...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Server server = new Server();
        server.setUrl("api/v1/driver/storeInquiryToLoad");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver_id", driverId);
            jsonObject.put("load_id", load_id);
            jsonObject.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> listener = response -> {
            try {
                int result = response.getInt("result");
                if (result == SUCCESS) {
                    btnAcceptLoad.setVisibility(View.GONE);
                    Toast.makeText(context, "درخواست شما ثبت شد.منتظر اعلام نتیجه باشید...", Toast.LENGTH_LONG).show();
                    // The tender waiting screen receives the load id. The accept button is hidden
                    // first, so returning to this activity does not offer it again.
                    context.startActivity(new Intent(context, WaitingForTenderResultActivity.class).putExtra("load_id", load_id));
                } else {
                    // A non-success reply is expected to carry "message". Without it, getString
                    // throws, no toast appears, and only the progress dialog is dismissed.
                    String message = response.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
        };
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(context, "خطا لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        };
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                server.getUrl(),
                jsonObject,
                listener,
                errorListener
        );
        int socketTimeout = 30000;// 30 seconds
        // With zero retries, a timeout goes straight to the error listener, so this POST is sent
        // once per tap.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Called from initialize and again after each successful status change, so the whole screen,
     * including the route, is rebuilt from fresh server data each time.
     */
    private void requestLoadInfo() {
        // The check avoids calling show on a dialog that is already up. This happens during
        // creation and after changeStatus, whose listener dismisses before calling here.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Log.e("GET_LOAD_INFO", UriHelper.GET_LOAD_INFO + load_id + "/" + driverId);
        Response.Listener<JSONObject> listener = response -> {
            try {
                int result = response.getInt("result");
                if (result == SUCCESS) {
                    setLoadInfo(response);
                } else {
                    String message = response.getString("message");
                    Toast.makeText(LoadInfoActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Dismissal is wrapped so an exception from dismiss, for example after the window is
            // gone, cannot escape the Volley callback.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
        };
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(LoadInfoActivity.this, "خطا در نمایش اطلاعات", Toast.LENGTH_LONG).show();
            Log.e("requestLoadInfo", String.valueOf(error.getMessage()));
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
        };
        // This URL comes straight from UriHelper.GET_LOAD_INFO with the load id and driver id
        // appended, not from a Server instance as the other requests do.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                UriHelper.GET_LOAD_INFO + load_id + "/" + driverId,
                null,
                listener,
                errorListener
        );
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Views are filled top to bottom. Most reads use getX, which throws JSONException on a missing
     * key, and the outer catch ends the method silently. After such a failure, later views keep
     * their layout defaults, and setMapInfo may not have run.
     */
    private void setLoadInfo(JSONObject response) {
        try {
            JSONObject loadInfo = response.getJSONObject("loadInfo");
            JSONObject path = response.getJSONObject("path");
            int fleet_id, numOfFleets;
            JSONArray fleetLoadVOS = response.getJSONArray("fleetLoads");
            String picForWeb, title, userType, str = "";
            int numOfSelectedDrivers = 0;
            int countFavailableFleets = 0;
            // Builds a comma-separated list of free fleet slots and their total. Each counted
            // entry contributes its free count and title to str and its count to
            // countFavailableFleets.
            for (int i = 0; i < fleetLoadVOS.length(); i++) {

                JSONObject step = fleetLoadVOS.getJSONObject(i);
                fleet_id = step.getInt("fleet_id");
                picForWeb = step.getString("pic");
                title = step.getString("title");
                numOfFleets = step.getInt("numOfFleets");
                userType = step.getString("userType");
                numOfSelectedDrivers = step.getInt("numOfSelectedDrivers");
                // An entry counts when its userType is transportation_company or when the load's
                // storeFor is not JSON null. org.json's getString returns the text "null" for a
                // JSON null, hence the string comparison.
                if (userType.equals("transportation_company") || !loadInfo.getString("storeFor").equals("null")) {
                    int suggestedPriceForDriver = 0;
                    try {
                        suggestedPriceForDriver = step.getInt("suggestedPrice");
                    } catch (Exception e) {

                    }
                    // Free slots are requested minus already selected. Example: numOfFleets 3 and
                    // numOfSelectedDrivers 1 give 2, appending "2 … title, " and adding 2 to the
                    // total. A result of 0 or less is skipped.
                    int numOfAvailableFleets = numOfFleets - numOfSelectedDrivers;
                    if (numOfAvailableFleets > 0) {
                        str += numOfAvailableFleets + " عدد " + title + ", ";
                        countFavailableFleets += numOfAvailableFleets;
                    }
                }
            }

            String description = loadInfo.getString("description");
            // A JSON null description becomes the fixed placeholder. Further down, both the
            // placeholder and an empty string hide the description view.
            if (description.equals("null"))
                description = "بدون توضیحات";

            // Every appended entry is longer than three characters, so this separates "some fleets
            // listed" from the empty string. The list is shown otherwise, but the row may be
            // re-shown further down when countFavailableFleets is positive.
            if (str.length() > 3) {
                txtFleetList.setText(str);
            } else {
                fleetListText.setVisibility(View.GONE);
            }

            String priceBased = loadInfo.getString("priceBased");
            try {

                // The price text depends on suggestedPrice from the intent. If it is positive and
                // priceBased is a label longer than four characters, the formatted price is used.
                // Either of the two listed labels is replaced by the price alone; any other label
                // gets the price appended. Example: 1500000 formats with the default locale's
                // grouping, as 1,500,000 under an English locale. Every other case falls back to
                // the fixed negotiable label.
                if (suggestedPrice > 0 && !priceBased.equals("null")) {
                    if (priceBased.length() > 4) {
                        if (priceBased.equals("بصورت صافی") || priceBased.equals("توافقی"))
                            priceBased = " " + String.format("%,d", suggestedPrice) + " تومان ";
                        else
                            priceBased += " " + String.format("%,d", suggestedPrice) + " تومان ";
                    } else
                        priceBased = "توافقی";
                } else
                    priceBased = "توافقی";

            } catch (Exception e) {

            }
            txtPriceBased.setText(priceBased);

            // This integer weight is only provisional. Further down, the double weight with its
            // unit overwrites it, or the view is hidden when the weight is 0 or less.
            txtLoadWeight.setText(loadInfo.getInt("weight") + "");
            if (description.length() > 0 && (!description.equals("بدون توضیحات"))) {
                txtLoadDescription.setText("توضیحات : " + description);
            } else {
                txtLoadDescription.setVisibility(View.GONE);
            }
            txtLoadTitle.setText(loadInfo.getString("title"));
            txtLoadFrom.setText(path.getString("from"));
            txtLoadTo.setText(path.getString("to"));

            // The city names are kept only for the routing button's intent.
            fromCity = loadInfo.getString("fromCity");
            toCity = loadInfo.getString("toCity");

            txtLoadDate.setText(loadInfo.getString("loadingDate"));
            JSONObject from = path.getJSONObject("fromLatLong");
            JSONObject to = path.getJSONObject("toLatLong");
            source_lat = from.getDouble("latitude");
            source_longi = from.getDouble("longitude");
            desti_lat = to.getDouble("latitude");
            desti_longi = to.getDouble("longitude");

            // setMapInfo is started only after both coordinate pairs have been stored, because it
            // captures them into GeoPoints immediately.
            setMapInfo();
            destinationCityId = loadInfo.getInt("destination_city_id");
            status = loadInfo.getInt("status");

            try {
                // A missing or non-integer value keeps the previous proposedPriceForDriver, which
                // is 0 on the first load.
                proposedPriceForDriver = loadInfo.getInt("proposedPriceForDriver");
            } catch (Exception e) {

            }
            // When the caller passed loadStatus true and the server says 4, the screen treats the
            // load as already assigned. The local status becomes 5, which shows the on-loading
            // button, and the free-fleet count is zeroed so the fleet row is not re-shown.
            if (loadStatus && status == 4) {
                status = 5;
                countFavailableFleets = 0;
            }

            // The available-load section is revealed for any status below 5, including those the
            // switch below does not handle.
            if (status < 5) {
                linearAvailableLoad.setVisibility(View.VISIBLE);
            }

            // Each status from 5 to 7 reveals its next-step button. Status 8 hides all three.
            if (status == 5) {
                btnChangeStatusToOnLoading.setVisibility(View.VISIBLE);
            } else if (status == 6)
                btnChangeTheStatusToCarriage.setVisibility(View.VISIBLE);
            else if (status == 7)
                btnChangeTheStatusToDischarge.setVisibility(View.VISIBLE);
            else if (status == 8) {
                btnChangeTheStatusToDischarge.setVisibility(View.GONE);
                btnChangeTheStatusToCarriage.setVisibility(View.GONE);
                btnChangeStatusToOnLoading.setVisibility(View.GONE);
            }
            try {

                // The coordination number is used when it is exactly 11 characters; otherwise the
                // bearing object's mobileNumber is used. If either lookup throws,
                // bearingPhoneNumber keeps its previous value, initially empty.
                JSONObject bearingInfo = response.getJSONObject("bearing");
                String mobileNumberForCoordination = loadInfo.getString("mobileNumberForCoordination");
                if (mobileNumberForCoordination.length() == 11)
                    bearingPhoneNumber = loadInfo.getString("mobileNumberForCoordination");
                else
                    bearingPhoneNumber = bearingInfo.getString("mobileNumber");
            } catch (Exception e) {
            }
            // Only statuses 4 to 8 set a status text. Any other value leaves the layout's text and
            // colour unchanged.
            switch (status) {

                case 4:
                    txtLoadStatus.setText("جهت حمل به شما معرفی شده است.");
                    txtLoadStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                    break;
                case 5:
                    txtLoadStatus.setText("توسط باربری تایید و حمل محموله به شما واگذار گردید.");
                    txtLoadStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                    break;
                case 6:
                case 7:
                case 8:
                    txtLoadStatus.setText("توسط باربری تایید و حمل محموله به شما واگذار گردید.");
                    txtLoadStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                    break;
            }


            if (status > 4)
                txtCargoText.setText("درخواست حمل محموله");
            // This can re-show the fleet row after it was hidden above. With a positive count the
            // list text is non-empty anyway, since both come from the same loop.
            if (countFavailableFleets > 0)
                fleetListText.setVisibility(View.VISIBLE);

            DecimalFormat df = new DecimalFormat("0.#");

            // Dimensions are read as doubles, so a length of 12 shows as "12.0" in the dimension
            // text and a width of 2.9 keeps its fraction.
            double width = loadInfo.getDouble("width");
            double length = loadInfo.getDouble("length");
            double height = loadInfo.getDouble("height");
            double weight = loadInfo.getDouble("weight");
            double weightPerTruck = loadInfo.getDouble("weightPerTruck");

            LinearLayout lnlLoadType = findViewById(R.id.lnlLoadType);
            TextView txtLoadTypeDimensions = findViewById(R.id.txtLoadTypeDimensions);
            TextView txtLoadType = findViewById(R.id.txtLoadType);
            // bulk 1 shows the bulk label only. bulk 0 shows the non-bulk label with length, width
            // and height. Any other value hides the whole load-type row.
            int bulk = loadInfo.getInt("bulk");
            if (bulk == 1) {
                txtLoadType.setText("فله ای");
            } else if (bulk == 0) {
                txtLoadType.setText("غیر فله ای");
                str = "طول )" + length + " متر،";
                str += "عرض " + width + " متر،";
                str += "ارتفاع " + height + "( متر،";
                txtLoadTypeDimensions.setText(str);
            } else {
                lnlLoadType.setVisibility(View.GONE);
            }

            int dangerousProducts = loadInfo.getInt("dangerousProducts");
            if (dangerousProducts == 0) {
                TextView txtDangerousProducts = findViewById(R.id.txtDangerousProducts);
                txtDangerousProducts.setVisibility(View.GONE);
            }
            // A positive weight replaces the earlier integer text, for example 24.0 followed by
            // the unit. A weight of 0 or less hides the view.
            if (weight > 0) {
                txtLoadWeight.setText(weight + " تنی ");
            } else
                txtLoadWeight.setVisibility(View.GONE);

            if (weightPerTruck > 0) {
                TextView txtLoadWeightPerTruck = findViewById(R.id.txtLoadWeightPerTruck);
                txtLoadWeightPerTruck.setText(weightPerTruck + " تن ");
            } else {
                LinearLayout lnlLoadWeightPerTruck = findViewById(R.id.lnlLoadWeightPerTruck);
                lnlLoadWeightPerTruck.setVisibility(View.GONE);
            }
            // The oversize notice appears if any single limit is exceeded. Example: width 2.9 with
            // every other value in range still shows it, because 2.9 > 2.6.
            if (width > 2.6 || length > 16.5 || height > 4 || weight > 40) {
                TextView txtTrafficCargo = findViewById(R.id.txtTrafficCargo);
                txtTrafficCargo.setVisibility(View.VISIBLE);
            }
            try {
                // A positive operator_id hides the accept button. A missing key is caught and
                // leaves the button as it was.
                int operator_id = loadInfo.getInt("operator_id");
                if (operator_id > 0)
                    btnAcceptLoad.setVisibility(View.GONE);
            } catch (Exception e) {

            }

        } catch (JSONException e) {

        }
    }

    /**
     * The start and end points are captured on the UI thread before the worker starts, so later
     * changes to the coordinate fields do not affect this route.
     */
    private void setMapInfo() {
        GeoPoint startPoint = new GeoPoint(source_lat, source_longi);
        GeoPoint endPoint = new GeoPoint(desti_lat, desti_longi);
        // OSRMRoadManager.getRoad performs a network request, so it runs on a new thread.
        // Everything that touches views is posted back with runOnUiThread.
        new Thread(() -> {
            RoadManager roadManager = new OSRMRoadManager(this);
            ArrayList<GeoPoint> busPathPoints = new ArrayList<>();
            busPathPoints.add(startPoint);
            busPathPoints.add(endPoint);
            try {
                road = roadManager.getRoad(busPathPoints);
            } catch (Exception e) {

                e.printStackTrace();

                runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());
                // On failure, the exception message is toasted and an empty Road is used. The UI
                // block still runs, dismisses the loading dialog and places the markers.
                road = new Road();
            }
            runOnUiThread(() -> {
                // A reload draws the route again, so the previous route and markers go first.
                map.getOverlays().clear();

                int mStatus = road.mStatus;
                Polyline roadOverlay = RoadManager.buildRoadOverlay(road,
                        Color.BLUE, 8);
                map.getOverlays().add(roadOverlay);
                // The cast binds before the division, so metres are truncated to int and then
                // integer-divided. Example: 123456.7 m becomes 123456 and then 123 km. The same
                // value goes to MapsActivity through the routing button.
                distance = (int) roadOverlay.getDistance() / 1000;
                txtDistanceOnMap.setText("فاصله " + distance + " کیلیومتر ");
                txtDistanceOnMap.setVisibility(View.VISIBLE);
                // Here the route result, rather than the load response, dismisses the loading
                // dialog. Both dismissals are harmless if the dialog is already gone.
                loadingDialog.dismiss();
                mapController.setCenter(startPoint);
                Marker startMarker = new Marker(map);
                startMarker.setPosition(startPoint);
                startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                map.getOverlays().add(startMarker);
                startMarker.setIcon(getResources().getDrawable(R.drawable.ic_loading));
                Marker startMarker1 = new Marker(map);
                startMarker1.setPosition(endPoint);
                map.getOverlays().add(startMarker1);
                startMarker1.setIcon(getResources().getDrawable(R.drawable.ic_discharge));

                List<GeoPoint> geoPoints = new ArrayList<>();
                geoPoints.add(startPoint);
                geoPoints.add(endPoint);
                // The bounding box spans only the two endpoints, not the whole polyline.
                BoundingBox bb = BoundingBox.fromGeoPoints(geoPoints);
                // Display bounding box in the map view
                int fromTop = 70;
                boolean animated = true;
                // The third argument, 70, is passed to osmdroid as the border in pixels around the
                // box, and the zoom is animated.
                map.zoomToBoundingBox(bb, animated, fromTop);
                pbMapLoading.setVisibility(View.GONE);
            });
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initialize, simply finishes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The endpoint follows the status the tapped button passed. 5 maps to on-loading, 6 to
     * carriage and 7 to discharge. The body carries only the load id and driver id.
     */
    private void changeStatus(int status) {
        loadingDialog.show();
        Server server = new Server();
        if (status == 5)
            server.setUrl("api/v1/driver/changeStatusToOnLoading");
        if (status == 6)
            server.setUrl("api/v1/driver/changeTheStatusToCarriage");
        if (status == 7)
            server.setUrl("api/v1/driver/changeTheStatusToDischarge");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("load_id", load_id);
            jsonObject.put("driver_id", driverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> listener = response -> {
            loadingDialog.dismiss();
            try {
                int result = response.getInt("result");
                if (result == SUCCESS) {
                    // On success the load is fetched again, so the new status from the server
                    // decides which button and text are shown next. Other results and JSON errors
                    // leave the screen unchanged.
                    requestLoadInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(LoadInfoActivity.this, "خطا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        };
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                server.getUrl(),
                jsonObject,
                listener,
                errorListener
        );
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by Calligraphy so this activity's views pick up its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Sets the dialog title first, then fetches package prices and this month's free call and
     * accept counts. The dialog is shown only when the server's "result" is true. A false result
     * or a parsing error just dismisses the loading dialog.
     */
    private void displayPackagesListDialog(String title) {
        txtTitleDialog.setText(title);
        loadingDialog.show();
        Server server = new Server();
        server.setUrl("api/driver/getPackagesInfo");
        Response.Listener<JSONObject> listener = response -> {
            try {
                boolean result = response.getBoolean("result");
                if (result) {
                    JSONObject data = response.getJSONObject("data");
                    JSONObject monthly = data.getJSONObject("monthly");
                    JSONObject trimester = data.getJSONObject("trimester");
                    JSONObject sixMonths = data.getJSONObject("sixMonths");
                    int callsThisMonth = data.getInt("calls");
                    int acceptLoadsThisMonth = data.getInt("acceptLoads");
                    txtMessageDialog.setText("ماهیانه " + callsThisMonth + " تماس رایگان");
                    txtAcceptLoadsDialog.setText("ماهیانه " + acceptLoadsThisMonth + " درخواست حمل بار رایگان");
                    int monthlyPriceDialog = monthly.getInt("price");
                    int trimesterPriceDialog = trimester.getInt("price");
                    int sixMonthsPriceDialog = sixMonths.getInt("price");

                    // Each price is turned into a string and passed through ThousandsSeparator
                    // before the currency label is appended.
                    txtMonthlyPriceDialog.setText(ThousandsSeparator.getDecimalFormattedString(monthlyPriceDialog + "") + " تومان ");
                    txtTrimesterPriceDialog.setText(ThousandsSeparator.getDecimalFormattedString(trimesterPriceDialog + "") + " تومان ");
                    txtSixMonthsPriceDialog.setText(ThousandsSeparator.getDecimalFormattedString(sixMonthsPriceDialog + "") + " تومان ");
                    dialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
        };
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(LoadInfoActivity.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                server.getUrl(),
                null,
                listener, errorListener);
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Opens the payment page for the chosen package and this driver through ACTION_VIEW, using the
     * URL built by Server. The packages dialog is then cancelled.
     */
    private void payDriver(String package_id) {

        Server server = new Server();
        server.setUrl("payDriver/" + package_id + "/" + driverId);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(server.getUrl()));
        startActivity(intent);
        dialog.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The osmdroid MapView is resumed and paused together with the activity, as osmdroid
        // expects its host to do.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the map here pairs with map.onResume in onResume.
        map.onPause();
    }
}
