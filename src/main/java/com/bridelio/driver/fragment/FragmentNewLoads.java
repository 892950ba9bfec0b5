/*
 * Shows a driver the open loads and keeps the list filled from the server, either one page at a
 * time or by replacing it whole. The plain new-load list, a filtered search and a nearest-cargo
 * search by GPS position all append pages through setLoadListPaging and advance the lastLoadId
 * cursor. A list for one of seven dates and a list for a destination city received as a local
 * broadcast clear and refill it through setLoadList. Mode and in-flight state live in static
 * fields of MainActivity (IsLoadsFiltered, SEARCH_NEAREST_CARGO, ON_GET_LOADS, DRIVER_STATUS,
 * filterFleetId), and the scroll listener reads them to pick which request fetches the next page
 * when the list reaches its bottom. Driver status decides whether loads are fetched at all or a
 * not-authorized or unpaid panel is shown instead.
 */
package com.bridelio.driver.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bridelio.driver.MainActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.NewLoadAdapter;
import com.bridelio.driver.models.Filter;
import com.bridelio.driver.models.NewLoadModel;
import com.bridelio.driver.utility.DateConverter;
import com.bridelio.driver.utility.GPSTracker;
import com.bridelio.driver.utility.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the swipe-refresh listener in initialize, so pulling the list down runs
 * onRefresh.
 */
public class FragmentNewLoads extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code handed to the filter fragment and checked again in its callback, so only
     * results tagged 300 are applied as a filter.
     */
    public static final int DIALOG_QUEST_CODE = 300;

    /**
     * Every fetch path edits this same list object in place and then notifies the adapter, which
     * was built with it.
     */
    List<NewLoadModel> newLoads = new ArrayList<>();
    NewLoadAdapter newLoadAdapter;
    SwipeRefreshLayout swipe_load_list;
    LinearLayout linear_not_authorized_user, linearNonPaidSalary, linear_no_load, linear_filter, linear_my_near_loads;
    LinearLayout linear_load;
    /**
     * Static, so one dialog is shared by every instance of this fragment; each initialize call
     * replaces it with a dialog for the current activity.
     */
    @SuppressLint("StaticFieldLeak")
    static LoadingDialog loadingDialog;
    TextView txtMessage;
    /**
     * Static as well; LoadsInDestinationCity takes its toast context from this view, and each
     * initialize call points it at the new layout.
     */
    @SuppressLint("StaticFieldLeak")
    static RecyclerView rcNewLoads;
    /**
     * Values of MainActivity.DRIVER_STATUS and of the result field of the status request;
     * initialize, requestDriverStatus and its listener compare against them.
     */
    final int UN_AUTHORIZED = 0;
    final int AUTHORIZED_AND_PAID = 1;
    final int UN_PAID_SALARY = 2;
    /**
     * Sent as the filter field of the nearest-cargo request; FILTER also adds fleet_id from
     * MainActivity.filterFleetId.
     */
    final int NO_FILTER = 0;
    final int FILTER = 1;
    /**
     * Footer shown while a further page is requested from the bottom of the list;
     * setLoadListPaging and the plain-list listener hide it again.
     */
    LinearLayout lnlLoadingMoreItems;
    Button btnPaySalary;
    /**
     * Set only when the filter screen is opened; until then alertDialogCancel reaching it throws
     * inside its try and so returns true.
     */
    LoadFilterFragment searchDialog;
    /**
     * Created in initialize and registered in onResume, so initialize must run before the first
     * resume, which onCreateView ensures.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Kept as a field so the button lambdas in requestNewLoadsForDriver can cancel the dialog they
     * belong to.
     */
    AlertDialog alertDialog;
    /**
     * Button n shows the day at dates index n - 1 and requests that same entry.
     */
    Button btnThreeDaysAgo, btnTwoDaysAgo, btnYesterday, btnToday, btnTomorrow, btnTwoDaysLater, btnThreeDaysLater;
    /**
     * Three parallel lists of seven entries each, filled by the loop in initialize, index 0 being
     * yesterday: dates holds the converted date text for the server, fullDates the day name with
     * day and month name for the selected button, daysNames the bare day name for the others.
     */
    List<String> dates = new ArrayList<>(), fullDates = new ArrayList<>(), daysNames = new ArrayList<>();
    /**
     * Today's English day name, used once to set todayNumber.
     */
    String currentDate = null;
    /**
     * lastLoadId is the paging cursor: 0 asks for the first page, and setLoadListPaging moves it
     * on to the id of the last load read. todayNumber starts at 1 and only setToDayNumber changes
     * it.
     */
    int todayNumber = 1, lastLoadId = 0;
    /**
     * Public and static; applyFilter reads its visibility to decide whether to fetch the dated
     * list.
     */
    @SuppressLint("StaticFieldLeak")
    public static HorizontalScrollView hsvDates;
    GPSTracker gpsTracker;

    /**
     * Inflates the layout, logs an analytics event, wires the views and starts the first fetch in
     * initialize, and only then creates the GPS tracker.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_loads, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Logs a SELECT_CONTENT event with the same fixed item id, name and content type every
        // time the view is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "name");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        initialize(view);
        // Made after initialize; the listeners set there read gpsTracker only when the user acts,
        // by which time it exists.
        gpsTracker =  new GPSTracker(getActivity());
        return view;
    }

    /**
     * Wires the views and listeners, sends the first load request according to filter mode and
     * driver status, and builds the seven date labels. The request goes out before the date
     * buttons are found, and none of the load paths started here touches those buttons.
     */
    private void initialize(View view) {
        newLoadAdapter = new NewLoadAdapter(getActivity(), newLoads);
        rcNewLoads = view.findViewById(R.id.rcNewLoads);
        rcNewLoads.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcNewLoads.setAdapter(newLoadAdapter);
        // Paging is driven from scroll-state changes rather than from onScrolled, so the bottom
        // check runs when dragging, settling or idling begins, possibly several times per gesture.
        rcNewLoads.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The repeated bottom checks from one gesture reach the paging methods, whose
            // in-flight guard drops the extra calls while a page is pending.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // RecyclerView.VERTICAL is 1, a downward direction, so this is true once the list
                // cannot move further down; an empty or short list that cannot scroll at all also
                // passes.
                if (!recyclerView.canScrollVertically(RecyclerView.VERTICAL)) {
                    // Nearest-cargo paging takes precedence over filtered paging. Each kind of
                    // paging blocks a second page request while one is pending, through
                    // MainActivity.ON_GET_LOADS.
                    if (!MainActivity.IsLoadsFiltered && ! MainActivity.SEARCH_NEAREST_CARGO) {
                        lnlLoadingMoreItems.setVisibility(View.VISIBLE);
                        // Scrolls to the last row, index item count minus 1, so the footer shown
                        // above is in view while the next page loads.
                        rcNewLoads.smoothScrollToPosition(Objects.requireNonNull(rcNewLoads.getAdapter()).getItemCount() - 1);
                        getNewLoadForDriver(false );

                    } else if (MainActivity.IsLoadsFiltered && ! MainActivity.SEARCH_NEAREST_CARGO) {
                        lnlLoadingMoreItems.setVisibility(View.VISIBLE);
                        rcNewLoads.smoothScrollToPosition(Objects.requireNonNull(rcNewLoads.getAdapter()).getItemCount() - 1);
                        // Pages with the fields of the static filter kept by applyFilter, with
                        // reset false so the cursor and the existing rows carry on.
                        filterLoadList( filter.fleetId , filter.packingTypeId, filter.sortBy, filter.selectedLoadingCitiesIds, filter.selectedDischargeCitiesIds, false);

                    } else if (MainActivity.SEARCH_NEAREST_CARGO) {
                        lnlLoadingMoreItems.setVisibility(View.VISIBLE);
                        rcNewLoads.smoothScrollToPosition(Objects.requireNonNull(rcNewLoads.getAdapter()).getItemCount() - 1);
                        // The filtered flag picks whether the next nearest-cargo page sends the
                        // filter fleet.
                        if (MainActivity.IsLoadsFiltered) {
                            searchTheNearestCargo(FILTER, gpsTracker.getLatitude() , gpsTracker.getLongitude(), false );
                        } else {
                            searchTheNearestCargo(NO_FILTER, gpsTracker.getLatitude() , gpsTracker.getLongitude(), false );
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        swipe_load_list = view.findViewById(R.id.swipe_load_list);
        btnPaySalary = view.findViewById(R.id.btnPaySalary);
        // Opens the wallet charge address for this driver through ACTION_VIEW, so another app such
        // as a browser shows it outside this one.
        btnPaySalary.setOnClickListener(view1 -> {
            Server server = new Server();
            server.setUrl("increaseDriverWalletCharge/" + MainActivity.driverId);
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(server.getUrl()));
            getActivity().startActivity(browse);
        });
        swipe_load_list.setOnRefreshListener(this);
        // The message text and the non-cancelable setting set here hold for every request in this
        // class that shows the dialog.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("درحال دریافت اطلاعات...");
        loadingDialog.setCancelable(false);

        linear_not_authorized_user = view.findViewById(R.id.linear_not_authorized_user);
        linearNonPaidSalary = view.findViewById(R.id.linearNonPaidSalary);
        lnlLoadingMoreItems = view.findViewById(R.id.lnlLoadingMoreItems);
        txtMessage = view.findViewById(R.id.txtMessage);
        linear_no_load = view.findViewById(R.id.linear_no_load);
        linear_load = view.findViewById(R.id.linear_load);
        linear_filter = view.findViewById(R.id.linear_filter);
        linear_my_near_loads = view.findViewById(R.id.linear_my_near_loads);

        // Opens the filter screen; its result comes back through applyFilter.
        linear_filter.setOnClickListener(v -> {
            showDialogFullscreen();
        });
        // Asks the tracker for the location before its enabled flag and the coordinates are read.
        // With tracking off, only the settings prompt is shown and no request is sent.
        linear_my_near_loads.setOnClickListener(v -> {
            gpsTracker.getLocation();
            if (gpsTracker.getIsGPSTrackingEnabled()) {
                // When filtered or nearest-cargo mode is on and a filter fleet is set, the driver
                // chooses between their own fleet and the filter fleet; in every other case the
                // search goes out at once with NO_FILTER.
                if (MainActivity.IsLoadsFiltered || MainActivity.SEARCH_NEAREST_CARGO) {
                    if (MainActivity.filterFleetId > 0) {
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_nearest_cargo, null);
                        AlertDialog fleetDialog = new AlertDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setView(dialogView)
                                .setNegativeButton("بستن", null)
                                .create();
                        Button btnMyFleet = dialogView.findViewById(R.id.btnMyFleet);
                        Button btnFilterFleet = dialogView.findViewById(R.id.btnFilterFleet);
                        // Each choice starts a fresh search with reset true, which passes the
                        // in-flight guard and clears the list, then closes the dialog; any failure
                        // closing it is ignored.
                        btnMyFleet.setOnClickListener(view2 -> {
                            searchTheNearestCargo(NO_FILTER, gpsTracker.getLatitude() , gpsTracker.getLongitude(), true );
                            try {
                                fleetDialog.cancel();
                            } catch (Exception ignored) {

                            }
                        });
                        btnFilterFleet.setOnClickListener(view2 -> {
                            searchTheNearestCargo(FILTER, gpsTracker.getLatitude() , gpsTracker.getLongitude(), true );
                            try {
                                fleetDialog.cancel();
                            } catch (Exception ignored) {

                            }
                        });
                        fleetDialog.show();
                    } else {
                        searchTheNearestCargo(NO_FILTER, gpsTracker.getLatitude() , gpsTracker.getLongitude(), true );
                    }
                } else {
                    searchTheNearestCargo(NO_FILTER, gpsTracker.getLatitude() , gpsTracker.getLongitude(), true );
                }
            } else {
                gpsTracker.showSettingsAlert();
            }

        });
        // In filtered mode the load request goes out without checking driver status. Otherwise the
        // cached status decides, and a status other than 0, 1 or 2 shows no panel and sends no
        // request.
        if (MainActivity.IsLoadsFiltered) {
            requestNewLoadsForDriver();
        } else {
            if (MainActivity.DRIVER_STATUS == AUTHORIZED_AND_PAID) {
                linear_not_authorized_user.setVisibility(View.GONE);
                linearNonPaidSalary.setVisibility(View.GONE);
                requestNewLoadsForDriver();
            } else if (MainActivity.DRIVER_STATUS == UN_AUTHORIZED) {
                linear_not_authorized_user.setVisibility(View.VISIBLE);
                linear_load.setVisibility(View.GONE);
                linearNonPaidSalary.setVisibility(View.GONE);
            } else if (MainActivity.DRIVER_STATUS == UN_PAID_SALARY) {
                linear_not_authorized_user.setVisibility(View.GONE);
                linearNonPaidSalary.setVisibility(View.VISIBLE);
            }
        }
        DateConverter dateConverter = new DateConverter();
        btnThreeDaysAgo = view.findViewById(R.id.btnThreeDaysAgo);
        btnTwoDaysAgo = view.findViewById(R.id.btnTwoDaysAgo);
        btnYesterday = view.findViewById(R.id.btnYesterday);
        btnToday = view.findViewById(R.id.btnToday);
        btnTomorrow = view.findViewById(R.id.btnTomorrow);
        btnTwoDaysLater = view.findViewById(R.id.btnTwoDaysLater);
        btnThreeDaysLater = view.findViewById(R.id.btnThreeDaysLater);

        // Button n asks for dates index n - 1; the loop below shows which day each index holds.
        btnThreeDaysAgo.setOnClickListener(view1 -> getLoadListFromDate(1));
        btnTwoDaysAgo.setOnClickListener(view1 -> getLoadListFromDate(2));
        btnYesterday.setOnClickListener(view1 -> getLoadListFromDate(3));
        btnToday.setOnClickListener(view1 -> getLoadListFromDate(4));
        btnTomorrow.setOnClickListener(view1 -> getLoadListFromDate(5));
        btnTwoDaysLater.setOnClickListener(view1 -> getLoadListFromDate(6));
        btnThreeDaysLater.setOnClickListener(view1 -> getLoadListFromDate(7));

        // The English locale keeps the day name independent of the device language, so the switch
        // in setToDayNumber can match it.
        currentDate = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new java.util.Date());
        setToDayNumber(currentDate);
        // Builds seven days, from yesterday (i = 1, offset -1) to five days ahead (i = 7, offset
        // +5); a new Calendar on each pass keeps the offsets from adding up. Each Gregorian date
        // is converted with DateConverter and zero-padded, so month 7 and day 5 give year-07-05.
        for ( int i = 1; i <= 7; i++ ) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i - 2);
            // Year, month and day come from formatting the same instant three times; these formats
            // name no locale, so the device's default locale is used.
            int year  = Integer.parseInt(new SimpleDateFormat("yyyy").format(new java.util.Date(calendar.getTimeInMillis())));
            int month  = Integer.parseInt(new SimpleDateFormat("MM").format(new java.util.Date(calendar.getTimeInMillis())));
            int day  = Integer.parseInt(new SimpleDateFormat("dd").format(new java.util.Date(calendar.getTimeInMillis())));
            String dayName  = getPersianDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new java.util.Date(calendar.getTimeInMillis())));
            daysNames.add(dayName);

            dateConverter.gregorianToPersian(year, month, day);
            String date = dateConverter.getYear() + "-";
            date += (dateConverter.getMonth() < 10) ? "0" + dateConverter.getMonth() : dateConverter.getMonth();
            date += "-";
            date += (dateConverter.getDay() < 10) ? "0" + dateConverter.getDay() : dateConverter.getDay();
            dates.add(date);
            // The label puts the unpadded day number between the day name and the month name from
            // getPersianMonthName.
            fullDates.add(dayName + " " + dateConverter.getDay() +  " " + getPersianMonthName(dateConverter.getMonth()));
        }
        // Index 2 is the second button, whose entry has offset 0, so today starts highlighted;
        // this only restyles the buttons and sends no request.
        selectDateButton(2);
        hsvDates = view.findViewById(R.id.hsvDates);
        // Handles only the destination-city action; a missing extra gives city id 0, which is
        // still requested.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("LoadsInDestinationCity")) {
                    int destinationCityId = intent.getIntExtra("destinationCityId", 0);
                    LoadsInDestinationCity(destinationCityId);
                }
            }
        };
    }

    /**
     * Highlights the chosen date button and replaces the whole list with that date's loads. It
     * goes through setLoadList and leaves lastLoadId, ON_GET_LOADS and the mode flags as they
     * were. A value outside 1 to 7 makes selectDateButton throw before any request.
     */
    private void getLoadListFromDate(int selectedDate) {
        selectDateButton(selectedDate);
        rcNewLoads.smoothScrollToPosition(0);
        loadingDialog.show();
        Server server = new Server();
        // The path carries the driver id, the selected date text and MainActivity.filterFleetId,
        // in that order.
        server.setUrl("api/driver/getLoadListFromDate/" + MainActivity.driverId + "/" + dates.get(selectedDate - 1) + "/" + MainActivity.filterFleetId );
        Response.Listener<JSONObject> listener = response -> {
            loadingDialog.dismiss();
            try {
                // This endpoint's result is read as a boolean, while the paging endpoints return
                // an integer result.
                boolean result = response.getBoolean("result");
                if (result) {
                    setLoadList(response);
                } else {
                    Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "دوباره تلاش کنید!", Toast.LENGTH_SHORT).show();
                Log.e("getLoadListFromDate", e.getMessage());
            }
        };

        Response.ErrorListener errorListener = error -> {
            Toast.makeText(getActivity(), "دوباره تلاش کنید!", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            Log.e("getLoadListFromDate", "" + error);
        };

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, listener, errorListener);
        int socketTimeout = 20000;
        // The timeout is the starting value for the backoff; the retry waits twice as long.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Resets all seven buttons to white with black text and their bare day name, then styles the
     * chosen one green with white text and its full date label. daysNames and fullDates must
     * already hold seven entries, so it can only run after the loop in initialize.
     */
    private void selectDateButton(int selectedDate) {
        btnThreeDaysAgo.setBackgroundResource(R.drawable.button_style_white);
        btnTwoDaysAgo.setBackgroundResource(R.drawable.button_style_white);
        btnYesterday.setBackgroundResource(R.drawable.button_style_white);
        btnToday.setBackgroundResource(R.drawable.button_style_white);
        btnTomorrow.setBackgroundResource(R.drawable.button_style_white);
        btnTwoDaysLater.setBackgroundResource(R.drawable.button_style_white);
        btnThreeDaysLater.setBackgroundResource(R.drawable.button_style_white);

        btnThreeDaysAgo.setTextColor(getResources().getColor(R.color.colorBlack));
        btnTwoDaysAgo.setTextColor(getResources().getColor(R.color.colorBlack));
        btnYesterday.setTextColor(getResources().getColor(R.color.colorBlack));
        btnToday.setTextColor(getResources().getColor(R.color.colorBlack));
        btnTomorrow.setTextColor(getResources().getColor(R.color.colorBlack));
        btnTwoDaysLater.setTextColor(getResources().getColor(R.color.colorBlack));
        btnThreeDaysLater.setTextColor(getResources().getColor(R.color.colorBlack));

        btnThreeDaysAgo.setText(daysNames.get(0));
        btnTwoDaysAgo.setText(daysNames.get(1));
        btnYesterday.setText(daysNames.get(2));
        btnToday.setText(daysNames.get(3));
        btnTomorrow.setText(daysNames.get(4));
        btnTwoDaysLater.setText(daysNames.get(5));
        btnThreeDaysLater.setText(daysNames.get(6));

        // Each case reads fullDates at selectedDate - 1, the same index the button's request uses.
        switch (selectedDate) {
            case 1:
                btnThreeDaysAgo.setBackgroundResource(R.drawable.button_style_green);
                btnThreeDaysAgo.setTextColor(getResources().getColor(R.color.colorWhite));
                btnThreeDaysAgo.setText(fullDates.get(selectedDate - 1));
                break;
            case 2:
                btnTwoDaysAgo.setBackgroundResource(R.drawable.button_style_green);
                btnTwoDaysAgo.setTextColor(getResources().getColor(R.color.colorWhite));
                btnTwoDaysAgo.setText(fullDates.get(selectedDate - 1));
                break;
            case 3:
                btnYesterday.setBackgroundResource(R.drawable.button_style_green);
                btnYesterday.setTextColor(getResources().getColor(R.color.colorWhite));
                btnYesterday.setText(fullDates.get(selectedDate - 1));
                break;
            case 4:
                btnToday.setBackgroundResource(R.drawable.button_style_green);
                btnToday.setTextColor(getResources().getColor(R.color.colorWhite));
                btnToday.setText(fullDates.get(selectedDate - 1));
                break;
            case 5:
                btnTomorrow.setBackgroundResource(R.drawable.button_style_green);
                btnTomorrow.setTextColor(getResources().getColor(R.color.colorWhite));
                btnTomorrow.setText(fullDates.get(selectedDate - 1));
                break;
            case 6:
                btnTwoDaysLater.setBackgroundResource(R.drawable.button_style_green);
                btnTwoDaysLater.setTextColor(getResources().getColor(R.color.colorWhite));
                btnTwoDaysLater.setText(fullDates.get(selectedDate - 1));
                break;
            case 7:
                btnThreeDaysLater.setBackgroundResource(R.drawable.button_style_green);
                btnThreeDaysLater.setTextColor(getResources().getColor(R.color.colorWhite));
                btnThreeDaysLater.setText(fullDates.get(selectedDate - 1));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + selectedDate);
        }
    }

    /**
     * Asks the server for loads near a coordinate, one page at a time. With reset true it always
     * runs, clearing the list and cursor and showing the blocking dialog; with reset false it
     * gives way to a pending request. The mode flag is set before that check, so even a dropped
     * call leaves nearest-cargo paging on.
     */
    private void searchTheNearestCargo(int filterType, double latitude, double longitude, boolean reset) {
        MainActivity.SEARCH_NEAREST_CARGO = true;
        if (!reset && MainActivity.ON_GET_LOADS) return;
        MainActivity.ON_GET_LOADS = true;
        if (reset) {
            lastLoadId = 0;
            newLoads.clear();
            newLoadAdapter.notifyDataSetChanged();
            rcNewLoads.stopScroll();
            rcNewLoads.smoothScrollToPosition(0);
            loadingDialog.show();
        }

        Server server = new Server();
        server.setUrl("api/driver/searchTheNearestCargo/" + MainActivity.driverId);
        // For FILTER with filter fleet 4 on the first page the body holds fleet_id 4, filter 1,
        // the two coordinates and lastLoadId 0; NO_FILTER leaves fleet_id out.
        JSONObject sendData = new JSONObject();
        try {
            if (filterType == FILTER) {
                sendData.put("fleet_id", MainActivity.filterFleetId);
            }
            sendData.put("filter", filterType);
            sendData.put("latitude", latitude);
            sendData.put("longitude", longitude);
            sendData.put("lastLoadId", lastLoadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A result of 1 appends the page; any other result shows the server's message and keeps
        // the rows already shown.
        Response.Listener<JSONObject> listener = response -> {
            // The flag is cleared first, so a parse failure below still lets the next page request
            // go out.
            MainActivity.ON_GET_LOADS = false;
            loadingDialog.dismiss();
            try {
                if (response.getInt("result") == 1) {
                    setLoadListPaging(response, reset);

                } else {
                    Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        };

        Response.ErrorListener errorListener = error -> {
            MainActivity.ON_GET_LOADS = false;
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), " لطفا دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
        };

        // Posts the JSON body built above to the nearest-cargo path.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,
                server.getUrl(),
                sendData,
                listener,
                errorListener);
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Adds a new filter fragment over the activity's whole content view and on the back stack,
     * then registers the callback that applies its result. Each call makes a new fragment and
     * replaces searchDialog.
     */
    public void showDialogFullscreen() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        searchDialog = new LoadFilterFragment();
        searchDialog.setRequestCode(DIALOG_QUEST_CODE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, searchDialog)
                .addToBackStack(null).commit();
        searchDialog.setOnCallbackResult((requestCode, result) -> {
            if (requestCode == DIALOG_QUEST_CODE) {
                // The result is cast to Filter; a result of any other type throws
                // ClassCastException here.
                Filter filter = (Filter) result;
                applyFilter(filter);
            }
        });
    }
    /** Static like MainActivity.IsLoadsFiltered, so a new list pages with the filter in force. */
    static Filter filter;
    /**
     * Keeps the filter for paging and restarts the list. Any city, a fleet or a packing type makes
     * the list filtered; a filter with only a sort order counts as none and returns to the
     * driver's plain list through requestDriverStatus.
     */
    private void applyFilter(Filter f) {
        filter = f;
        // A filter asking for dates fetches today's dated list when the date strip is hidden; that
        // request runs alongside the one below.
        if (filter.showDate) {
            if (hsvDates.getVisibility() == View.GONE) {
                getLoadListFromDate(2);
            }
        }
        if (filter.selectedDischargeCitiesIds.size() > 0 || filter.selectedLoadingCitiesIds.size() > 0 || filter.fleetId != 0 || filter.packingTypeId != 0) {
            MainActivity.IsLoadsFiltered = true;
            // The filter fleet also feeds the date list path, the FILTER body of the nearest-cargo
            // search and both fleet choice dialogs.
            MainActivity.filterFleetId =  filter.fleetId;
            Log.e("filterFleetId", "" + MainActivity.filterFleetId);
            lastLoadId = 0;
            newLoads.clear();
            newLoadAdapter.notifyDataSetChanged();
            rcNewLoads.stopScroll();
            // Reset true passes the in-flight guard and shows the blocking dialog.
            // SEARCH_NEAREST_CARGO is not cleared here, so while it is still set, bottom-of-list
            // paging goes to searchTheNearestCargo with FILTER.
            filterLoadList(filter.fleetId, filter.packingTypeId, filter.sortBy, filter.selectedLoadingCitiesIds, filter.selectedDischargeCitiesIds, true);
        } else {
            MainActivity.IsLoadsFiltered = false;
            // The unfiltered list starts again from its first page, as a refresh does.
            lastLoadId = 0;
            newLoads.clear();
            newLoadAdapter.notifyDataSetChanged();
            requestDriverStatus();
        }
    }

    /**
     * Fades the view from opaque to transparent over 200 ms with an accelerating curve, and sets
     * it GONE only when the animation ends, so it keeps its place in the layout while fading.
     */
    private void fadeOutAndHideImage(final View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Fades the view from transparent to opaque over 200 ms with an accelerating curve, and makes
     * it VISIBLE only when the animation ends.
     */
    private void fadeInAndHideImage(final View view) {
        Animation fadeOut = new AlphaAnimation(0, 1);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Sends one page of the filtered search, its cursor taken from lastLoadId. It never resets the
     * cursor or list itself: callers wanting a fresh list set lastLoadId to 0 and clear newLoads
     * first, as applyFilter and onRefresh do. With reset false it is dropped while another page
     * request is pending.
     */
    private void filterLoadList(int fleetId, int packingTypeId, String sortBy, List<Integer> selectedLoadingCitiesIds, List<Integer> selectedDischargeCitiesIds, boolean reset) {
        if (!reset && MainActivity.ON_GET_LOADS) return;
        MainActivity.ON_GET_LOADS = true;
        if (reset) {
            loadingDialog.show();
        }
        JSONObject sendData = new JSONObject();
        try {
            // The city lists go as JSON arrays. JSONObject.put with a null value removes the key,
            // so callers passing null city lists send no city keys.
            sendData.put("selectedLoadingCitiesIds", selectedLoadingCitiesIds == null ? null : new JSONArray(selectedLoadingCitiesIds));
            sendData.put("selectedDischargeCitiesIds", selectedDischargeCitiesIds == null ? null : new JSONArray(selectedDischargeCitiesIds));
            // Zero for fleet_id or packing_type_id is sent as it is; applyFilter treats zero as
            // not chosen.
            sendData.put("fleet_id", fleetId);
            sendData.put("packing_type_id", packingTypeId);
            sendData.put("sortBy", sortBy);
            sendData.put("lastLoadId", lastLoadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> listener = response -> {
            MainActivity.ON_GET_LOADS = false;
            // Only a reset request showed the dialog, so only it dismisses it.
            if (reset) {
                loadingDialog.dismiss();
            }
            try {
                if (response.getInt("result") == 1) {
                    linear_no_load.setVisibility(View.GONE);
                    linear_load.setVisibility(View.VISIBLE);
                    setLoadListPaging(response, reset);
                } else {
                    Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("searchLoadForDriver", e.getMessage());
                Toast.makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید!", Toast.LENGTH_LONG).show();
            }
        };
        Response.ErrorListener errorListener = error -> {
            MainActivity.ON_GET_LOADS = false;
            if (reset) {
                loadingDialog.dismiss();
            }
            Log.e("searchLoadForDriver", "Error : " + error);
            Toast.makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید!", Toast.LENGTH_LONG).show();
        };

        // The address here is the UriHelper constant plus the driver id, not a path set through
        // Server.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,
                UriHelper.SEARCH_LOAD_FOR_DRIVER + MainActivity.driverId,
                sendData,
                listener,
                errorListener);
        int socketTimeout = 20000;
        // Three retries, each waiting twice as long as the one before.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.0f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Goes straight to requestNewLoadsForDriver when the cached status is already 1. Otherwise it
     * asks the server, caches the status in MainActivity.DRIVER_STATUS and shows the matching
     * panel, fetching loads only for status 1.
     */
    private void requestDriverStatus() {
        if (MainActivity.DRIVER_STATUS == AUTHORIZED_AND_PAID) {
            linear_not_authorized_user.setVisibility(View.GONE);
            linearNonPaidSalary.setVisibility(View.GONE);
            requestNewLoadsForDriver();
        } else {
            // The shared dialog may already be up for another request, so it is shown only when
            // hidden.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            Server server = new Server();
            server.setUrl("api/v1/driver/requestStatus/" + MainActivity.driverId);
            Response.Listener<JSONObject> listener = response -> {
                loadingDialog.dismiss();
                try {
                    // City names are loaded the first time a status response arrives, if nothing
                    // loaded them before.
                    if (MainActivity.cities == null) {
                        requestAllCitiesList();
                    }
                    // The status is cached before the branches, so once it is 1 the next call
                    // skips the network.
                    MainActivity.DRIVER_STATUS = response.getInt("result");
                    if (response.getInt("result") == AUTHORIZED_AND_PAID) {
                            linear_not_authorized_user.setVisibility(View.GONE);
                            linearNonPaidSalary.setVisibility(View.GONE);
                            requestNewLoadsForDriver();
                    } else if (response.getInt("result") == UN_AUTHORIZED) {
                        linear_not_authorized_user.setVisibility(View.VISIBLE);
                        linear_load.setVisibility(View.GONE);
                        linearNonPaidSalary.setVisibility(View.GONE);
                    } else if (response.getInt("result") == UN_PAID_SALARY) {
                        linear_not_authorized_user.setVisibility(View.GONE);
                        linearNonPaidSalary.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };

            // On failure only the dialog closes; the panels and the cached status stay as they
            // were.
            Response.ErrorListener errorListener = error -> {
                loadingDialog.dismiss();
            };

            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, listener, errorListener);
            int socketTimeout = 20000;
            // Five retries with doubling timeouts: attempts of 20, 40, 80, 160, 320 and 640
            // seconds, up to 1260 seconds in all if every attempt times out.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
            postRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(postRequest);
        }
    }
    /**
     * Fills MainActivity.cities and the parallel name and id lists, where index i of mCityList
     * names the city whose id is at index i of mCityListId. It appends without clearing, so a
     * second successful call adds each city again. No retry policy is set, so the request keeps
     * Volley's default.
     */
    public void requestAllCitiesList() {
        Server server = new Server();
        server.setUrl("api/v1/bearing/requestAllCitiesList");
        Response.Listener<JSONObject> listener = response -> {
            try {
                // The array is stored before the loop, so a parse failure part way leaves cities
                // set and the lists partly filled, and requestDriverStatus no longer asks again.
                MainActivity.cities = response.getJSONArray("cities");
                for (int i = 0; i < MainActivity.cities.length(); i++) {
                    JSONObject jsonObject = MainActivity.cities.getJSONObject(i);
                    // Each name has the Arabic letters yeh and kaf replaced with their Persian
                    // forms before it is stored.
                    MainActivity.mCityList.add(jsonObject.getString("name").replace("ي", "ی").replace("ك", "ک"));
                    MainActivity.mCityListId.add(jsonObject.getInt("id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        Response.ErrorListener errorListener = error -> Toast
                .makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG)
                .show();

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, listener, errorListener);

        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Fetches the first list shown. In filtered mode with a filter fleet, a dialog lets the driver
     * pick the plain list or the filter fleet's list; otherwise the plain list is requested at
     * once.
     */
    private void requestNewLoadsForDriver() {
        if (MainActivity.IsLoadsFiltered) {
            if (MainActivity.filterFleetId > 0) {
                View view = getLayoutInflater().inflate(R.layout.dialog_nearest_cargo, null);
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setView(view)
                        .setNegativeButton("بستن", null)
                        .create();
                Button btnMyFleet = view.findViewById(R.id.btnMyFleet);
                Button btnFilterFleet = view.findViewById(R.id.btnFilterFleet);
                TextView txtTitle = view.findViewById(R.id.txtTitle);
                txtTitle.setText("بارهای جدید");
                // Choosing their own fleet turns filtered mode off before paging the plain list.
                btnMyFleet.setOnClickListener(view2 -> {
                    MainActivity.IsLoadsFiltered = false;
                    getNewLoadForDriver(false );
                    try {
                        alertDialog.cancel();
                    } catch (Exception ignored) {

                    }
                });
                btnFilterFleet.setOnClickListener(view2 -> {
                    // Only the fleet and sort order are sent: packing type 0, and null city lists
                    // that drop the city keys. Reset is false, so a pending page request makes
                    // this choice do nothing.
                    filterLoadList(MainActivity.filterFleetId, 0, LoadFilterFragment.sortBy, null, null, false);
                    try {
                        alertDialog.cancel();
                    } catch (Exception ignored) {

                    }
                });
                alertDialog.show();
            } else {
                getNewLoadForDriver(false);
            }
        }else {
            getNewLoadForDriver(false);
        }
    }

    /**
     * Replaces the list with the server's new loads in one request with no cursor, guarded by
     * ON_GET_LOADS. A result of 0 shows the empty panel, and when data.driverStatus is false also
     * the server's message and the not-authorized panel.
     */
    private void getLoadList() {
        if (MainActivity.ON_GET_LOADS) return;
        MainActivity.ON_GET_LOADS = true;
        rcNewLoads.smoothScrollToPosition(0);
        loadingDialog.show();
        Server server = new Server();
        server.setUrl("api/driver/v2/requestNewLoads/" + MainActivity.driverId);
        Log.e("getLoadList", server.getUrl());

        Response.Listener<JSONObject> listener = response -> {
            MainActivity.ON_GET_LOADS = false;
            loadingDialog.dismiss();
            try {
                if (response.getInt("result") == 1) {
                    linear_no_load.setVisibility(View.GONE);
                    linear_load.setVisibility(View.VISIBLE);
                    rcNewLoads.setVisibility(View.VISIBLE);
                    setLoadList(response);
                } else if (response.getInt("result") == 0) {
                    linear_no_load.setVisibility(View.VISIBLE);
                    rcNewLoads.setVisibility(View.GONE);
                    // A response without data or driverStatus throws inside this inner try and is
                    // ignored, leaving the empty panel shown.
                    try {
                        if (!response.getJSONObject("data").getBoolean("driverStatus")) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getString("message"))
                                    .setNegativeButton("بستن", null)
                                    .show();

                            linear_not_authorized_user.setVisibility(View.VISIBLE);
                            linear_load.setVisibility(View.GONE);
                            linear_no_load.setVisibility(View.GONE);
                            linearNonPaidSalary.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (JSONException e) {
                loadingDialog.dismiss();
                Log.e("getLoadList", e.getMessage());
                Toast.makeText(getActivity(), "لطفا دوباره تلاش کنید!", Toast.LENGTH_LONG).show();
            }
        };

        Response.ErrorListener errorListener = error -> {
            MainActivity.ON_GET_LOADS = false;
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            Log.e("getLoadList", "" + error);
        };

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, listener, errorListener);
        // A 60-second first attempt, then one retry allowed 120 seconds.
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Clears the list and rebuilds it from response.loads without touching lastLoadId. Loads with
     * fewer drivers requested than already selected are skipped, as are loads whose cities or
     * fleets text is empty. A load missing a required field is logged and dropped, and the other
     * loads are still read.
     */
    private void setLoadList(JSONObject response) {
        try {
            loadingDialog.dismiss();
        } catch (Exception ignored) {

        }
        newLoads.clear();
        newLoadAdapter.notifyDataSetChanged();
        rcNewLoads.stopScroll();
        try {
            // currentTime is read once per response and passed to every model along with the
            // load's own time.
            int currentTime = response.getInt("currentTime");
            JSONArray arrayLoads = response.getJSONArray("loads");
            for (int i = 0; i < arrayLoads.length(); i++) {
                JSONObject jsonObject = arrayLoads.getJSONObject(i);
                try {
                    int numOfRequestedDrivers = jsonObject.getInt("numOfRequestedDrivers");
                    int numOfSelectedDrivers = jsonObject.getInt("numOfSelectedDrivers");
                    // Two requested and three selected skips the load; three and three keeps it.
                    if (numOfRequestedDrivers < numOfSelectedDrivers) {
                        continue;
                    }
                    int loadId = jsonObject.getInt("id");
                    int proposedPrice = 0;
                    // A missing or non-numeric price falls back to 0 instead of dropping the load.
                    try {
                        proposedPrice = jsonObject.getInt("proposedPriceForDriver");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int suggestedPrice = 0;
                    try {
                        suggestedPrice = jsonObject.getInt("suggestedPrice");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int urgent = jsonObject.getInt("urgent");
                    String fromCity = "" + jsonObject.getString("fromCity");
                    String toCity = "" + jsonObject.getString("toCity");
                    String priceBased = jsonObject.getString("priceBased");
                    String title = jsonObject.getString("title");
                    int time = jsonObject.getInt("time");
                    double distance = 0;
                    try {
                        distance = jsonObject.getDouble("distance");
                    } catch (Exception e) {

                    }
                    // fleets is read as text and parsed again, which accepts both a JSON array and
                    // a string holding one. Titles are joined with " ، ", so titles A and B give
                    // "A ، B"; a failure part way keeps the titles joined so far.
                    String fleets = "";
                    try {
                        JSONArray array = new JSONArray(jsonObject.getString("fleets"));
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject fleet = array.getJSONObject(j);
                            fleets = fleets + (fleets.length() > 0 ? " ، " : "") + fleet.getString("title");
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        // Rows without an origin, a destination or at least one fleet title are
                        // not shown.
                        if (fromCity.length() > 0 && toCity.length() > 0 && fleets.length() > 0) {
                            newLoads.add(new NewLoadModel(loadId, 0, suggestedPrice, urgent, fromCity, toCity, fleets, priceBased, title, distance, time, currentTime));
                            newLoadAdapter.notifyDataSetChanged();
                            // Scrolls to the top after each added row except at the last index:
                            // with 5 loads, i from 0 to 3 scroll and i = 4 does not.
                            if (arrayLoads.length() - 2 >= i) {
                                rcNewLoads.smoothScrollToPosition(0);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("getLoadList", e.getMessage());
                    }


                } catch (Exception e) {
                    Log.e("getLoadList", e.getMessage());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("getLoadList", e.getMessage());
        }
    }

    /**
     * Requests one page of the plain list at cursor lastLoadId and appends it. Unlike
     * filterLoadList and searchTheNearestCargo it has no way past the in-flight guard, so it does
     * nothing while any page request is pending. reset only decides whether setLoadListPaging
     * scrolls to the top; callers reset the cursor and list.
     */
    private void getNewLoadForDriver(boolean reset) {
        if (MainActivity.ON_GET_LOADS) return;
        // The blocking dialog appears only for the first page. Later pages rely on
        // lnlLoadingMoreItems instead. The plain list starting again also ends nearest-cargo
        // paging.
        if (lastLoadId == 0) {
            loadingDialog.show();
            MainActivity.SEARCH_NEAREST_CARGO = false;
        }
        MainActivity.ON_GET_LOADS = true;
        Response.Listener<JSONObject> listener = response -> {
            // The footer is hidden first, so it does not stay up when the result is 0 or parsing
            // fails.
            lnlLoadingMoreItems.setVisibility(View.GONE);
            MainActivity.ON_GET_LOADS = false;
            loadingDialog.dismiss();
            try {
                // Result 1 appends the page. For result 0 the cursor tells the cases apart: at 0
                // nothing was found at all, above 0 the list has run out.
                if (response.getInt("result") == 1) {
                    linear_no_load.setVisibility(View.GONE);
                    linear_load.setVisibility(View.VISIBLE);
                    rcNewLoads.setVisibility(View.VISIBLE);
                    setLoadListPaging(response, reset );
                } else if (response.getInt("result") == 0 && lastLoadId == 0) {
                    linear_no_load.setVisibility(View.VISIBLE);
                    rcNewLoads.setVisibility(View.GONE);
                    try {
                        if (!response.getJSONObject("data").getBoolean("driverStatus")) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getString("message"))
                                    .setNegativeButton("بستن", null)
                                    .show();

                            linear_not_authorized_user.setVisibility(View.VISIBLE);
                            linear_load.setVisibility(View.GONE);
                            linear_no_load.setVisibility(View.GONE);
                            linearNonPaidSalary.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                } else if (response.getInt("result") == 0) {
                    // End of the list; the positive button scrolls back to the first row.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("تمام بارهای مورد نظر شما نمایش داده شده است.")
                            .setNegativeButton("بستن", null)
                            .setPositiveButton("رفتن به ابتدای لیست", (dialogInterface, i) -> rcNewLoads.smoothScrollToPosition(0)).show();
                }
            } catch (JSONException e) {
                loadingDialog.dismiss();
                Log.e("getLoadList", e.getMessage());
                Toast.makeText(getActivity(), "لطفا دوباره تلاش کنید!", Toast.LENGTH_LONG).show();
            }
        };

        Response.ErrorListener errorListener = error -> {
            MainActivity.ON_GET_LOADS = false;
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            Log.e("getLoadList", "" + error);
        };

        // The cursor goes in the path: driver 15 at cursor 240 asks for GET_NEW_LOAD_FOR_DRIVER
        // followed by 15/240.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, UriHelper.GET_NEW_LOAD_FOR_DRIVER + MainActivity.driverId + "/" + lastLoadId, null, listener, errorListener);
        int socketTimeout = 30000;
        // Six attempts of 30, 60, 120, 240, 480 and 960 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.0f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Appends one page to the list without clearing it, after hiding the paging footer and the
     * dialog. Only full loads are skipped, with no check for empty cities or fleets as in
     * setLoadList, and a load whose parsing fails is dropped without a log entry.
     */
    private void setLoadListPaging(JSONObject response, boolean reset) {
        rcNewLoads.stopScroll();
        try {
            loadingDialog.dismiss();
        } catch (Exception ignored) {

        }
        lnlLoadingMoreItems.setVisibility(View.GONE);
        try {
            int currentTime = response.getInt("currentTime");
            JSONArray arrayLoads = response.getJSONArray("loads");
            for (int i = 0; i < arrayLoads.length(); i++) {
                JSONObject jsonObject = arrayLoads.getJSONObject(i);
                try {
                    int numOfRequestedDrivers = jsonObject.getInt("numOfRequestedDrivers");
                    int numOfSelectedDrivers = jsonObject.getInt("numOfSelectedDrivers");
                    int loadId = jsonObject.getInt("id");
                    // lastLoadId becomes the id of each load as it is read, so after the loop it
                    // holds the last id of the page and is the paging cursor for the next request.
                    // It is set before a full load is skipped or the other fields are parsed, so
                    // such a load still moves the cursor.
                    lastLoadId = loadId;
                    if (numOfRequestedDrivers < numOfSelectedDrivers) {
                        continue;
                    }
                    int proposedPrice = 0;
                    try {
                        proposedPrice = jsonObject.getInt("proposedPriceForDriver");
                    } catch (Exception e) {
                    }
                    int suggestedPrice = 0;
                    try {
                        suggestedPrice = jsonObject.getInt("suggestedPrice");
                    } catch (Exception e) {
                    }
                    int urgent = jsonObject.getInt("urgent");
                    String fromCity = "" + jsonObject.getString("fromCity");
                    String toCity = "" + jsonObject.getString("toCity");
                    String priceBased = jsonObject.getString("priceBased");
                    String title = jsonObject.getString("title");
                    int time = jsonObject.getInt("time");
                    double distance = 0;
                    try {
                        distance = jsonObject.getDouble("distance");
                    } catch (Exception e) {

                    }
                    String fleets = "";
                    try {
                        JSONArray array = new JSONArray(jsonObject.getString("fleets"));
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject fleet = array.getJSONObject(j);
                            fleets = fleets + (fleets.length() > 0 ? " ، " : "") + fleet.getString("title");
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        newLoads.add(new NewLoadModel(loadId, 0, suggestedPrice, urgent, fromCity, toCity, fleets, priceBased, title, distance, time, currentTime));
                        newLoadAdapter.notifyDataSetChanged();
                        // Scrolls to the top only on a reset, so appending a later page leaves the
                        // view where the driver is.
                        if (arrayLoads.length() - 2 >= i && reset) {
                            rcNewLoads.smoothScrollToPosition(0);
                        }
                    } catch (Exception e) {
                    }


                } catch (Exception e) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with the loads for the destination city sent in the broadcast, through
     * setLoadList. Like the date path it bypasses ON_GET_LOADS and leaves lastLoadId and the mode
     * flags unchanged.
     */
    private void LoadsInDestinationCity(int destinationCityId) {
        rcNewLoads.smoothScrollToPosition(0);
        loadingDialog.show();
        Server server = new Server();
        server.setUrl("api/driver/LoadsInDestinationCity/" + MainActivity.driverId + "/" + destinationCityId);
        Response.Listener<JSONObject> listener = response -> {
            loadingDialog.dismiss();
            try {
                if (response.getInt("result") == 1) {
                    setLoadList(response);
                } else {
                    // Toasts here take their context from the static list view instead of
                    // getActivity.
                    Toast.makeText(rcNewLoads.getContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(rcNewLoads.getContext(), "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_SHORT).show();

            }
        };
        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(rcNewLoads.getContext(), " لطفا دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
        };
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, listener, errorListener);
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Waits one second, stops the spinner, then resets the cursor and list and loads again:
     * filtered mode reruns filterLoadList, every other mode goes through requestDriverStatus. The
     * catch covers only posting the delayed task, not the code it runs later.
     */
    @Override
    public void onRefresh() {
        try {
            // A Handler made without a looper uses the calling thread's, and onRefresh runs on the
            // main thread, so the delayed task runs there too.
            new Handler().postDelayed(() -> {
                swipe_load_list.setRefreshing(false);
                if (MainActivity.IsLoadsFiltered) {
                    // A filtered refresh also starts again from the first page.
                    lastLoadId = 0;
                    newLoads.clear();
                    newLoadAdapter.notifyDataSetChanged();
                    // Reads LoadFilterFragment's static fields, not the filter kept by
                    // applyFilter.
                    filterLoadList(LoadFilterFragment.fleetId, LoadFilterFragment.packingTypeId, LoadFilterFragment.sortBy, LoadFilterFragment.selectedLoadingCitiesIds, LoadFilterFragment.selectedDischargeCitiesIds, true);
                } else {
                    lastLoadId = 0;
                    newLoads.clear();
                    newLoadAdapter.notifyDataSetChanged();
                    // With status 1 this reaches getNewLoadForDriver, which at cursor 0 shows the
                    // dialog and ends nearest-cargo mode, unless a page request is pending, in
                    // which case it returns first and the cleared list stays empty.
                    requestDriverStatus();
                }
            }, 1000);
        }catch (Exception e){
            Log.e("onRefreshErr", e.getMessage());
        }
    }
    /**
     * Maps English day names to Persian ones. The input comes from SimpleDateFormat("EEEE") in
     * English, whatever the device's locale, and an unmatched name gives an empty string.
     */
    public String getPersianDayName(String day) {
        switch (day) {
            case "Saturday":
                return "شنبه";
            case "Sunday":
                return "یکشنبه";
            case "Monday":
                return "دوشنبه";
            case "Tuesday":
                return "سه شنبه";
            case "Wednesday":
                return "چهارشنبه";
            case "Thursday":
                return "پنجشنبه";
            case "Friday":
                return "جمعه";
            default:
                return "";
        }
    }
    /**
     * Stores a number for an English day name in todayNumber; a name not listed leaves the
     * previous value.
     */
    public void setToDayNumber(String day) {
        switch (day) {
            case "Saturday":
                todayNumber = 1;
                break;
            case "Sunday":
                todayNumber = 2;
                break;
            case "Monday":
                todayNumber = 3;
                break;
            case "Tuesday":
                todayNumber = 4;
                break;
            case "Wednesday":
                todayNumber = 6;
                break;
            case "Thursday":
                todayNumber = 5;
                break;
            case "Friday":
                todayNumber = 7;
                break;
        }
    }

    /**
     * LocalBroadcastManager ignores unregistering a receiver it does not hold, so the first resume
     * needs no special case.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The destination-city receiver is registered on every resume with LocalBroadcastManager,
        // in place of the earlier registration. It stays through a pause, because the city comes
        // back in an activity result before the resume; onDestroy drops it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("LoadsInDestinationCity"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Steps back one level inside the filter screen, innermost first: city form back to province
     * form, province form closed, fleet list reset with setFleetsListInfo(0), then the whole
     * filter screen dismissed. Returns false when it handled a step, and true when there was
     * nothing to close or any check threw, such as before the filter screen was ever opened.
     */
    public boolean alertDialogCancel() {
        try {
            if (LoadFilterFragment.lnlSearchCitiesForm.getVisibility() == View.VISIBLE) {
                LoadFilterFragment.lnlSearchCitiesForm.setVisibility(View.GONE);
                LoadFilterFragment.lnlSearchProvinceForm.setVisibility(View.VISIBLE);

            } else if (LoadFilterFragment.lnlSearchProvinceForm.getVisibility() == View.VISIBLE) {
                LoadFilterFragment.lnlSearchProvinceForm.setVisibility(View.GONE);

            } else if (LoadFilterFragment.fleetsList.getVisibility() == View.VISIBLE) {
                LoadFilterFragment.setFleetsListInfo(0);
            } else if (searchDialog.isVisible()) {
                searchDialog.dismiss();
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Maps 1 to 12 to the Persian calendar month names in order, for the full date labels; any
     * other value gives an empty string.
     */
    public String getPersianMonthName(int month) {
        switch (month) {
            case 1:
                return "فروردین";
            case 2:
                return "اردیبهشت";
            case 3:
                return "خرداد";
            case 4:
                return "تیر";
            case 5:
                return "مرداد";
            case 6:
                return "شهریور";
            case 7:
                return "مهر";
            case 8:
                return "آبان";
            case 9:
                return "آذر";
            case 10:
                return "دی";
            case 11:
                return "بهمن";
            case 12:
                return "اسفند";
            default:
                return "";
        }

    }
}
