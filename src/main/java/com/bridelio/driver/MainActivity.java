/*
 * Hosts the driver's main screen: a drawer, a bottom bar that swaps the new-loads and my-loads
 * fragments into one container, and a toolbar whose title follows the shown list. onCreate runs
 * initialize, which reads the stored driver id and asks the server for the driver status; the
 * reply loads the new-loads list. Local broadcasts, registered on each resume, and the bottom bar
 * all go through loadFragment, which needs the fragment field set first. The class also records
 * GPS fixes in a static field, fetches a support phone number while none is stored, posts
 * notification and SOS requests, and shows a two-step guide until it has been dismissed through.
 */
package com.bridelio.driver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.Services.GetLocationService;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.fragment.FragmentMyLoads;
import com.bridelio.driver.fragment.FragmentNewLoads;
import com.bridelio.driver.utility.LoadingDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as both the drawer-menu listener and the GPS listener; initialize and setupLocationManager
 * register this instance in those roles.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    public static boolean SEARCH_NEAREST_CARGO;
    /**
     * Latest GPS fix, shared through a static field; null until a fix arrives, and also null when
     * no last-known GPS location exists.
     */
    public static Location currentLocation;
    public static boolean ON_GET_LOADS;
    /**
     * SharedPreferences key; true, which is also the default when the key is absent, means the
     * guide still has to be shown.
     */
    static String DISPLAY_SHOW_CASE = "DISPLAY_SHOW_CASE";
    public static final String IS_NOTIFICATION_ENABLE = "isNotificationEnable";
    FragmentNewLoads fragmentNewLoads;
    FragmentMyLoads fragmentMyLoads;
    public static int filterFleetId = 0;

    /**
     * When true, the next NEW_LOADS request in loadFragment replaces the fragment even if it is
     * already current; loadFragment clears the flag after each replace.
     */
    public static boolean IsLoadsFiltered;

    /**
     * Read from preferences in initialize, 0 when nothing is stored; used in the status URL and in
     * the notification and SOS request bodies.
     */
    public static int driverId;
    String driverName;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;
    BottomNavigationView navigation;
    /**
     * Tag of the fragment last committed by loadFragment; it starts as no tag, so the first load
     * always commits.
     */
    String currentFragment = "";
    /**
     * Fragment that loadFragment commits; every caller must assign it before calling.
     */
    Fragment fragment;
    LoadingDialog loadingDialog;
    LinearLayout linearSupportNumber, btnServices, linear_filter, linear_my_near_loads;
    private AppController appController;
    String mobileNumber;
    public static ArrayList<String> mCityList;
    public static ArrayList<Integer> mCityListId;
    /**
     * Action view of the fourth drawer menu item; it stays null if the cast in initialize fails.
     */
    SwitchCompat item;
    public static JSONArray cities;
    /**
     * Status integer taken from the result field of the requestStatus reply, set just before the
     * first new-loads list is shown.
     */
    public static int DRIVER_STATUS;

    /**
     * Request code for the location permission prompt, matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 101;

    String link;

    /**
     * Assigned twice during onCreate; the receiver built in onCreate after initialize returns is
     * the one registered in onResume and removed in onDestroy.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    public static String BANK_CARD_OWNER;
    public static String BANK_NAME;
    public static String CARD_NUMBER;
    /**
     * Support phone number dialed from the drawer; because it is static, later instances skip
     * getTel once it has been filled.
     */
    public static String tel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.e("FCM_token", "preferences.getString");
        // The application object is kept so that onResume can register this activity as the
        // current one.
        appController = (AppController) getApplicationContext();
        // initialize must run before the receiver and the guide below, since it sets preferences,
        // navigation, toolbar and the guide's target views.
        initialize();


        // Replaces the receiver initialize just assigned. All three actions end on the new-loads
        // list; if that list is already current and not filtered, loadFragment leaves it in place,
        // and the bar selection only re-runs the bottom listener, which does the same.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction() != null) {
                    fragment = new FragmentNewLoads();

                    switch (intent.getAction()) {
                        case "AUTHORISE":
                        case "SALARY_PAID":
                            loadFragment("NEW_LOADS");
                            navigation.setSelectedItemId(R.id.navigation_new_loads);
                            toolbar.setTitle("بارهای جدید");
                            break;
                        case "NEW_LOAD":
                            loadFragment("NEW_LOADS");
                            navigation.setSelectedItemId(R.id.navigation_new_loads);
                            toolbar.setTitle("بارهای جدید");
                            break;
                    }

                }
            }
        };


        // Starts GPS updates now, or asks for permission; a grant restarts this through
        // onRequestPermissionsResult.
        setupLocationManager();

        if (preferences.getBoolean(DISPLAY_SHOW_CASE, true)) {
            displayShowCase(0);
        }

        // The service is started only when it reports that it is not already running.
        if (!GetLocationService.isIsRunning()) {

            ContextCompat.startForegroundService(this, new Intent(this, GetLocationService.class));

        }

    }

    /**
     * Shows guide step counter over targetViewList[counter]. Dismissing step 0 chains to step 1,
     * and dismissing step 1 stores false under DISPLAY_SHOW_CASE so onCreate skips the guide next
     * time. Only indices 0 and 1 are reached, matching the two titles and texts.
     */
    private void displayShowCase(int counter) {
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation_main);

        String[] titleList = {"بارهای جدید، بارهای من و پروفایل", "جستجوی پیشرفته "};
        String[] textList = {"در این بخش بارهای ثبت شده توسط شرکت های حمل برای شما قابل مشاهده میباشد و میتوانید برای مشاهده جزئیات بیشتر بار بر روی بار مورد نظر خود کلیک کنید,در این بخش بارهایی را که شما قبول به حمل آن کردید و از سوی شرکت های حمل و نقل تایید شده اید، در این بخش قابل مشاهده می باشد. در این بخش اطلاعات مرتبط با شما، قابل نمایش می باشد و میتوانید ناوگان خود را نیز در این بخش تغییر دهید.", "با انتخاب این بخش میتوانید جستجو را بر اساس شهر و استان انجام دهید و مسیر دلخواه خود را انتخاب کنید، همچنین میتوانید بارهای ناوگان های دیگر را نیز مشاهده کنید"};
        View[] targetViewList = {navigation,btnServices, linear_filter,linear_my_near_loads};


        // The same font is applied to both the title and the body text.
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/irsm.ttf");

        GuideView showcase = new GuideView.Builder(this)
                .setTitle(titleList[counter])
                .setContentText(textList[counter])
                .setContentTypeFace(tfBold)
                .setTitleTypeFace(tfBold)
                .setTargetView(targetViewList[counter])
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    if (counter < 1) {
                        displayShowCase(counter + 1);
                    } else {
                        editor = preferences.edit();
                        editor.putBoolean(DISPLAY_SHOW_CASE, false);
                        editor.apply();
                    }
                })
                .build();
        showcase.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume rather than once in onCreate, so the drawer header shows the
        // stored name; the default is used when none is stored.
        driverName = preferences.getString("driverName", "رانندگان");
        try {
            boolean isNotificationEnable = preferences.getBoolean(IS_NOTIFICATION_ENABLE, true);
            // Changing the checked state fires the listener set in initialize, which posts the new
            // value to the server; the catch also covers a null switch.
            item.setChecked(isNotificationEnable);
        } catch (Exception e) {
        }

        View headerView = navigationView.getHeaderView(0);
        TextView navDrivername = headerView.findViewById(R.id.txtDriverName);
        navDrivername.setText(driverName);

        // Registers this instance with the application object as the current activity.
        appController.setCurrentActivity(this);
        // The same receiver is registered for all three actions. Each resume drops the earlier
        // registration first, and onDestroy drops the last one.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("AUTHORISE"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("NEW_LOAD"));


        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("SALARY_PAID"));


    }

    /**
     * Commits fragment under the given tag when the tag differs from currentFragment, or for
     * NEW_LOADS when a filter is pending. commitAllowingStateLoss lets broadcast and network
     * callbacks commit even after state was saved. Example: with MY_LOADS current, a NEW_LOADS
     * request replaces the fragment and currentFragment becomes NEW_LOADS; a second NEW_LOADS
     * request with IsLoadsFiltered false does nothing.
     */
    private void loadFragment(String fragmentName) {
        if (currentFragment != fragmentName || (fragmentName.equals("NEW_LOADS") && IsLoadsFiltered)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.frame_container_main, fragment, fragmentName);
            transaction.commitAllowingStateLoss();
            currentFragment = fragmentName;
            IsLoadsFiltered = false;
        }
    }

    /**
     * Wires views and listeners, reads the stored driver, and starts the status request whose
     * reply shows the first list.
     */
    private void initialize() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("بارهای جدید");
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar; syncState matches the icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        linearSupportNumber = findViewById(R.id.linearSupportNumber);
        navigationView.setNavigationItemSelectedListener(this);

        mCityList = new ArrayList<>();
        mCityListId = new ArrayList<>();

        // tel is read when the row is tapped, not now, so a number that getTel fetches later is
        // still used.
        linearSupportNumber.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);

            } catch (Exception e) {

            }
        });

        // preferences must be set before requestDriverStatus and the switch listener below, which
        // read and write it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        mobileNumber = preferences.getString("mobileNumber", "");
        driverName = preferences.getString("driverName", "رانندگان");
        // Read before requestDriverStatus, which puts the id in the URL.
        driverId = preferences.getInt("driverId", 0);
        editor = preferences.edit();

        navigation = findViewById(R.id.bottom_navigation_main);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Created before requestDriverStatus, which shows it right away.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("درحال دریافت اطلاعات...");
        loadingDialog.setCancelable(false);

        fragment = new FragmentNewLoads();

        // The new-loads list first appears from this request's reply, not directly from onCreate.
        requestDriverStatus();

        // When the activity was started with a link extra, offers to open it in a viewer; the
        // negative button only closes the dialog.
        if ((link = getIntent().getStringExtra("link")) != null) {
            new AlertDialog.Builder(this)
                    .setTitle("بروزرسانی برنامه")
                    .setMessage("شما می توانید نسخه ی جدید نرم افزار را با لمس دکمه ی زیر دریافت کنید.")
                    .setPositiveButton("دریافت بروزرسانی", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))))
                    .setNegativeButton("بعدا دریافت می کنم", (dialog, which) -> {

                    })
                    .show();
        }
        // onCreate overwrites this assignment right after this method returns, so this receiver is
        // never the one registered.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                switch (Objects.requireNonNull(intent.getAction())) {
                    case "NEW_LOAD":
                        fragment = new FragmentNewLoads();
                        loadFragment("NEW_LOADS");
                        toolbar.setTitle("بارهای جدید");

                }
            }
        };

        try {
            // Takes the action view of the fourth drawer menu item as the switch; a missing item
            // or a different view type lands in the catch and leaves item null.
            item = (SwitchCompat) navigationView.getMenu()
                    .getItem(3).getActionView();
            // Each toggle sends the new state to the server and stores it at once, without waiting
            // for the reply.
            item.setOnCheckedChangeListener((compoundButton, b) -> {
                changeNotificationStatus(b);
                editor.putBoolean(IS_NOTIFICATION_ENABLE, b);
                editor.apply();
            });
        } catch (Exception e) {
        }


        // btnServices and the two layouts below are the guide's targets, so they must be found
        // before displayShowCase runs in onCreate.
        btnServices = findViewById(R.id.btnServices);
        btnServices.setOnClickListener(view -> startActivity(new Intent(this, ServicesActivity.class)));

        linear_filter = findViewById(R.id.linear_filter);
        linear_my_near_loads = findViewById(R.id.linear_my_near_loads);

        if(tel==null){
            getTel();
        }

    }

    /**
     * Fills tel from the reply's tel field when its result flag is true. Errors are ignored and
     * leave tel null, so the next initialize asks again.
     */
    private void getTel() {
        Response.Listener<JSONObject> listener = response -> {
            try {
                if (response.getBoolean("result")) {
                    tel = response.getString("tel");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        };

        Response.ErrorListener onError = error -> {

        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, UriHelper.GET_TEL, null, listener, onError);

        // A zero initial timeout stays zero under backoff, since the multiplier scales the current
        // value; up to 5 retries follow the first attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                5,
                1));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows the blocking dialog, fetches the status for driverId, stores it in DRIVER_STATUS and
     * then loads the new-loads list. On a network error the dialog closes and no list is loaded,
     * and a reply without result skips the list too.
     */
    private void requestDriverStatus() {
        // Calls show only when the dialog is not already open.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        Server server = new Server();
        server.setUrl("api/v1/driver/requestStatus/" + driverId);


        Response.Listener<JSONObject> listener = response -> {
            loadingDialog.dismiss();
            try {
                DRIVER_STATUS = response.getInt("result");
                loadFragment("NEW_LOADS");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        };

        Response.ErrorListener onError = error -> loadingDialog.dismiss();

        // With backoff 1, each failure doubles the timeout: 20 s, 40 s, 80 s, 160 s, 320 s and 640
        // s across the first try and 5 retries.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, server.getUrl(), null, listener, onError);

        // A stalled network times out, so the blocking dialog closes in the end.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                5,
                1));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * My loads and new loads swap the fragment and the title; profile opens a separate screen.
     * Returning true lets the bar show the item as selected, while false for any other id leaves
     * the selection unchanged.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_my_loads:
                    fragment = new FragmentMyLoads();
                    loadFragment("MY_LOADS");
                    toolbar.setTitle("بارهای من");
                    return true;

                case R.id.navigation_new_loads:
                    fragment = new FragmentNewLoads();
                    loadFragment("NEW_LOADS");
                    toolbar.setTitle("بارهای جدید");
                    return true;
                case R.id.navigation_profile:
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                    return true;


            }
            return false;
        }
    };

    /**
     * Posts userType, an enable or disable function and driver_id. A local dialog blocks input
     * until any reply arrives, an error shows a toast, and the reply body is never read.
     */
    private void changeNotificationStatus(boolean state) {

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/driver/changeNotificationFunction");

        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("userType", "driver");
            if (state) {
                jsonParams.put("function", "enable");
            } else {
                jsonParams.put("function", "disable");
            }
            jsonParams.put("driver_id", driverId);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> listener = response -> loadingDialog.dismiss();


        Response.ErrorListener onError = error -> {
            loadingDialog.dismiss();
            Toast.makeText(this, "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, server.getUrl(), jsonParams, listener, onError);

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Posts the coordinates and the driver id; a result of 1 shows the confirmation toast, and any
     * other value only closes the dialog.
     */
    private void requestSOS(double latitude, double longitude) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("در حال اعلام وضعیت خطر...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/driver/requestSOS");

        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("latitude", latitude);
            jsonParams.put("longitude", longitude);
            jsonParams.put("driver_id", driverId);
            Log.d("sos", "lat:\n" + latitude
                    + "long:\n" + longitude
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> listener = (JSONObject response) -> {

            try {
                if (response.getInt("result") == 1) {
                    Toast.makeText(this, "اعلام خطر شما با موفقیت گزارش داده شد،همکاران ما به زودی با شما تماس خواهند گرفت.", Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        Response.ErrorListener onError = error -> {
            loadingDialog.dismiss();
            Toast.makeText(this, "خطا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, server.getUrl(), jsonParams, listener, onError);

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Set by the first back press on the new-loads list and cleared by a Handler 2000 ms later; a
     * second press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Closes the drawer first; otherwise it looks up both list fragments by the tags loadFragment
     * used.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {

            fragmentNewLoads = (FragmentNewLoads) getSupportFragmentManager().findFragmentByTag("NEW_LOADS");
            fragmentMyLoads = (FragmentMyLoads) getSupportFragmentManager().findFragmentByTag("MY_LOADS");

            if (fragmentNewLoads != null && fragmentNewLoads.isVisible()) {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                // The exit prompt is set up only when the fragment's alertDialogCancel returns
                // true.
                if(fragmentNewLoads.alertDialogCancel()){

                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "برای خروج دوباره بازگشت را لمس کنید!", Toast.LENGTH_LONG).show();

                    new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
                }

            } else if (fragmentMyLoads != null && fragmentMyLoads.isVisible()) {
                // On my loads, back returns to new loads instead of leaving; setting the bar item
                // also runs the bottom listener.
                navigation.setSelectedItemId(R.id.navigation_new_loads);
                fragment = new FragmentNewLoads();
                loadFragment("NEW_LOADS");
            } else {
                // loadFragment never adds transactions to the back stack.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Opens the screen for the chosen drawer item, or logs out, then closes the drawer; it always
     * returns true, so the item shows as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_support) {
            startActivity(new Intent(this, ContactUsActivity.class));
        } else if (id == R.id.nav_complaints) {
            startActivity(new Intent(this, ComplaintsActivity.class));
        } else if (id == R.id.nav_complaint_follow_up) {
            startActivity(new Intent(this, ComplaintFollowUpActivity.class));
        } else if (id == R.id.nav_services) {
            startActivity(new Intent(this, ServicesActivity.class));
        } else if (id == R.id.nav_logout) {
            logout();
        } else if (id == R.id.nav_report) {
            startActivity(new Intent(this, ReportActivity.class));
        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        }


        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Writes the same defaults initialize reads, 0 for the driver id and an empty mobile number,
     * then opens SplashActivity and finishes this screen.
     */
    private void logout() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("driverId", 0);
        editor.putString("mobileNumber", "");
        editor.apply();

        startActivity(new Intent(this, SplashActivity.class));
        finish();


    }

    /**
     * Without fine location permission, asks for it and returns; onRequestPermissionsResult calls
     * back in after a grant. With permission, seeds currentLocation from the last GPS fix, which
     * may be null, then asks for updates.
     */
    private void setupLocationManager() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Runtime permission prompts exist only from Android 6, so older versions
                    // simply return.
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
                }
                return;
            }
            onLocationChanged(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            // Updates are requested at intervals of at least 5000 ms and after at least 5 m of
            // movement, delivered to onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The location updates and the receiver would keep this screen alive.
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Wraps the base context with Calligraphy's wrapper so its font injection applies to the views
     * this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Only stores the fix; other code reads it through the static currentLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /**
     * Walks permissions and grantResults as parallel arrays. A fine location grant restarts
     * setupLocationManager; a denial asks again only while the rationale check is true, and
     * otherwise nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE) {

            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        setupLocationManager();
                    } else if (shouldShowRequestPermissionRationale(permission)) {
                        // Asked again only while the system still lets the app ask.
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);

                    }
                }

            }
        }

    }

    /**
     * On result code 100, rebroadcasts the returned destinationCityId locally as
     * LoadsInDestinationCity, with 0 when the extra is absent; a null data intent throws inside
     * the try and is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            try {
                Intent intent = new Intent("LoadsInDestinationCity");
                intent.putExtra("destinationCityId", data.getIntExtra("destinationCityId", 0));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } catch (Exception e) {
                Log.e("onActivityResult", e.getMessage());
            }
        }
    }
}
