/*
 * Shows a delivery job on an osmdroid map: the starting intent supplies loading and discharging
 * coordinates, city names and a distance, and mapInit draws the road between the two points once
 * it has been fetched on a worker thread. Pressing the start button checks GPS, then starts a
 * timer that moves a truck marker to the driver position stored in shared preferences and redraws
 * whichever driver routes the two switches enable. drawLoad fetches each of those routes on its
 * own thread and posts the overlay change back to the UI thread. Road fields are written on worker
 * threads and read on the UI thread, and the distance field is overwritten by each drawn route.
 */
package com.bridelio.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.driver.utility.GPSTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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

public class MapsActivity extends AppCompatActivity {

    GeoPoint loadingPoint, dischargingPoint;
    IMapController mapController;
    Marker driverMarker;
    RoadManager roadManager;
    /**
     * City names come from the intent and may be null if the extras are absent; they are only
     * concatenated into text.
     */
    String toCity, fromCity, distanceToDestination;
    /**
     * Missing extras default to 0, so a missing coordinate places its point on the equator or
     * prime meridian.
     */
    double source_lat, source_longi, desti_lat, desti_longi;
    /**
     * Starts as the intent's kilometre value and is later replaced by the truncated kilometres of
     * whichever road overlay was built last.
     */
    int distance;
    ProgressBar pbMapLoading;
    LinearLayout lnlRoadInfo;
    TextView txtDistanceToDestination;
    Switch swRoadToLoading, swRoadToDischarging;
    /**
     * Results of the route requests, kept so the UI-thread step can build an overlay from them
     * after the worker thread returns.
     */
    Road road = null, roadDriverToLoading = null, roadDriverToDischarging = null;
    /**
     * Kept as fields so each redraw can remove the previous line before adding a new one, leaving
     * at most one line per route on the map.
     */
    Polyline driverToLoadingOverlay, roadDriverToDischargingOverlay;
    /**
     * Null until the first timer tick, which guarantees the first tick always draws.
     */
    GeoPoint lastDriverLocation = null;
    GPSTracker gpsTracker;
    MapView map;
    SharedPreferences preferences;
    /**
     * Created only when the start button is pressed, so it stays null if the button is never used.
     */
    Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        pbMapLoading = findViewById(R.id.pbMapLoading);
        swRoadToLoading = findViewById(R.id.swRoadToLoading);
        swRoadToDischarging = findViewById(R.id.swRoadToDischarging);
        lnlRoadInfo = findViewById(R.id.lnlRoadInfo);
        txtDistanceToDestination = findViewById(R.id.txtDistanceToDestination);

        //set source and destination
        source_lat = getIntent().getDoubleExtra("source_lat", 0);
        source_longi = getIntent().getDoubleExtra("source_longi", 0);
        desti_lat = getIntent().getDoubleExtra("desti_lat", 0);
        desti_longi = getIntent().getDoubleExtra("desti_longi", 0);
        toCity = getIntent().getStringExtra("toCity");
        fromCity = getIntent().getStringExtra("fromCity");
        distance = getIntent().getIntExtra("distance", 0);

        //set source and destination GeoPoint
        loadingPoint = new GeoPoint(source_lat, source_longi);
        dischargingPoint = new GeoPoint(desti_lat, desti_longi);

        //get map
        mapInit();

        // Created after mapInit and used only to check whether GPS is on; the positions drawn come
        // from preferences through getCurrentLocation.
        gpsTracker = new GPSTracker(this);

        //find views
        final TextView txtFromTo = findViewById(R.id.txtFromTo);
        final TextView txtDistance = findViewById(R.id.txtDistance);
        Button btnStartRouting = findViewById(R.id.btnStartRouting);

        btnStartRouting.setOnClickListener(view -> {

            // getLocation refreshes the tracker before its enabled flag is read; if GPS is off the
            // dialog is shown and the button stays visible so the driver can try again.
            gpsTracker.getLocation();
            if (!gpsTracker.getIsGPSTrackingEnabled()) {
                showGPSAlert();
                return;
            }

            lnlRoadInfo.setVisibility(View.VISIBLE);

            // Read from the saved preference coordinates, not from gpsTracker.
            final GeoPoint startLocation = getCurrentLocation();

            runOnUiThread(() -> mapController.setCenter(startLocation));

            // Timer runs on its own background thread: once at once (delay 0), then every 7000 ms.
            // Each tick changes the map on the UI thread. onDestroy cancels it.
            myTimer = new Timer();
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    final GeoPoint driverLocation = getCurrentLocation();
                    runOnUiThread(() -> {

                        // A redraw happens on the first tick or when either coordinate differs
                        // exactly from the last one; an unchanged position skips all map work for
                        // that tick.
                        if (lastDriverLocation == null ||
                                (driverLocation.getLatitude() != lastDriverLocation.getLatitude()
                                        || driverLocation.getLongitude() != lastDriverLocation.getLongitude())) {

                            lastDriverLocation = driverLocation;

                            // Removing before adding keeps a single truck marker in the overlay
                            // list instead of one per tick.
                            driverMarker.remove(map);
                            driverMarker.setPosition(driverLocation);
                            driverMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                            map.getOverlays().add(driverMarker);
                            driverMarker.setIcon(getResources().getDrawable(R.drawable.ic_truck_location));

                            // Both route lines are removed on every moved tick, so a route whose
                            // switch is now off disappears and a route whose switch is on is
                            // rebuilt from the new position.
                            map.getOverlays().remove(driverToLoadingOverlay);
                            map.invalidate();

                            if (swRoadToLoading.isChecked())
                                drawLoad(driverLocation, loadingPoint, "driverToLoading");

                            map.getOverlays().remove(roadDriverToDischargingOverlay);
                            map.invalidate();

                            if (swRoadToDischarging.isChecked())
                                drawLoad(driverLocation, dischargingPoint, "driverToDischarging");

                            map.invalidate();
                        }
                    });
                }
            }, 0, 7000);

            // Hiding the button stops a second press, which would create another timer and
            // overwrite the only reference onDestroy cancels.
            view.setVisibility(View.GONE);
        });

        // Both labels are set once here; later changes to distance from route drawing do not
        // update this text.
        txtFromTo.setText("\u0627\u0632 \u0645\u0628\u062f\u0627 : " + fromCity + " \u0628\u0647 \u0645\u0642\u0635\u062f : " + toCity);
        txtDistance.setText("\u0641\u0627\u0635\u0644\u0647 \u0627\u0632 \u0645\u0628\u062f\u0627 \u062a\u0627 \u0645\u0642\u0635\u062f : " + distance + " \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 ");

        // Checking a switch draws its route at once rather than waiting up to seven seconds for
        // the next tick; unchecking removes the line immediately.
        swRoadToLoading.setOnClickListener(view -> {
            if (swRoadToLoading.isChecked())
                drawLoad(getCurrentLocation(), loadingPoint, "driverToLoading");
            else {
                map.getOverlays().remove(driverToLoadingOverlay);
                map.invalidate();
            }
        });

        swRoadToDischarging.setOnClickListener(view -> {
            if (swRoadToDischarging.isChecked())
                drawLoad(getCurrentLocation(), dischargingPoint, "driverToDischarging");
            else { //remove from map
                map.getOverlays().remove(roadDriverToDischargingOverlay);
                map.invalidate();
            }
        });
    }

    /**
     * Fetches a two-point road from start to destination on a new thread, because the request is
     * network work, then replaces the matching overlay on the UI thread. roadTo must be exactly
     * "driverToLoading" (blue line) or "driverToDischarging" (green line); any other value starts
     * the thread but draws nothing.
     */
    private void drawLoad(final GeoPoint start, final GeoPoint destination, final String roadTo) {

        new Thread(() -> {

            // The shared roadManager field is replaced on every call, so overlapping calls from
            // the timer and the switches each use whichever instance was assigned last.
            roadManager = new OSRMRoadManager(MapsActivity.this);
            ArrayList<GeoPoint> waypoints = new ArrayList<>();

            waypoints.add(start);
            waypoints.add(destination);

            if (roadTo.equals("driverToLoading")) {

                try {
                    roadDriverToLoading = roadManager.getRoad(waypoints);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed request posts a toast; execution then continues to the UI step
                    // below with the road field unchanged from its previous value.
                    runOnUiThread(() -> Toast.makeText(MapsActivity.this, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0631\u0633\u0645 \u0645\u0633\u06cc\u0631 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_SHORT).show());
                }

                runOnUiThread(() -> {
                    // The old blue line is removed before the new one is built so repeated calls
                    // never stack lines.
                    map.getOverlays().remove(driverToLoadingOverlay);
                    driverToLoadingOverlay = RoadManager.buildRoadOverlay(roadDriverToLoading, Color.BLUE, 8);

                    map.getOverlays().add(driverToLoadingOverlay);
                    // getDistance returns metres and the int cast truncates, so a route of 8,760 m
                    // stores 8.
                    distance = (int) (driverToLoadingOverlay.getDistance() / 1000);

                    map.invalidate();
                });

            } else if (roadTo.equals("driverToDischarging")) {

                try {
                    roadDriverToDischarging = roadManager.getRoad(waypoints);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(MapsActivity.this, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0631\u0633\u0645 \u0645\u0633\u06cc\u0631 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_SHORT).show());
                }

                runOnUiThread(() -> {
                    //remove from map
                    map.getOverlays().remove(roadDriverToDischargingOverlay);

                    roadDriverToDischargingOverlay = RoadManager.buildRoadOverlay(roadDriverToDischarging, Color.GREEN, 8);
                    map.getOverlays().add(roadDriverToDischargingOverlay);

                    distance = (int) (roadDriverToDischargingOverlay.getDistance() / 1000);

                    map.invalidate();
                });
            }


        }).start();
    }

    /**
     * Configures the osmdroid map and starts the fetch of the loading-to-discharging road; it must
     * run after loadingPoint and dischargingPoint are set, since both the initial centre and the
     * waypoints read them.
     */
    private void mapInit() {

        Context ctx = getApplicationContext();
        // osmdroid settings must be loaded before the map view is used for tiles.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));

        map = findViewById(R.id.map);
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setBuiltInZoomControls(false);
        map.setMultiTouchControls(true);
        map.setMaxZoomLevel(20.0);

        // Created here but only added to the map on the first timer tick.
        driverMarker = new Marker(map);

        mapController = map.getController();
        mapController.setZoom(10);
        mapController.setCenter(loadingPoint);

        new Thread(() -> {

            // A local manager, separate from the field drawLoad uses, so this fetch does not share
            // state with driver routes.
            RoadManager manager = new OSRMRoadManager(MapsActivity.this);
            ArrayList<GeoPoint> waypoints = new ArrayList<>();

            waypoints.add(loadingPoint);
            waypoints.add(dischargingPoint);

            try {
                road = manager.getRoad(waypoints);
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(MapsActivity.this, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0631\u0633\u0645 \u0645\u0633\u06cc\u0631 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_SHORT).show());
            }

            runOnUiThread(() -> {

                Polyline roadOverlay = RoadManager.buildRoadOverlay(road, Color.BLACK, 8);

                map.getOverlays().add(roadOverlay);

                // Overwrites the intent distance with the fetched road length in whole kilometres.
                distance = (int) (roadOverlay.getDistance() / 1000);

                mapController.setCenter(loadingPoint);

                Marker startMarker = new Marker(map);
                startMarker.setPosition(loadingPoint);
                startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                map.getOverlays().add(startMarker);
                startMarker.setIcon(getResources().getDrawable(R.drawable.ic_loading));

                Marker endMarker = new Marker(map);
                endMarker.setPosition(dischargingPoint);
                map.getOverlays().add(endMarker);
                endMarker.setIcon(getResources().getDrawable(R.drawable.ic_discharge));

                // The box holds only the loading point, so the animated zoom centres there with a
                // 70-pixel border and zoom capped at 18 rather than fitting the whole route.
                List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
                geoPoints.add(loadingPoint);
                BoundingBox boundingBox = BoundingBox.fromGeoPoints(geoPoints);
                map.zoomToBoundingBox(boundingBox, true, 70, 18, (long) 3);

                // The progress bar stays visible until this step runs, whether or not the road
                // request succeeded.
                pbMapLoading.setVisibility(View.GONE);
            });
        }).start();
    }

    /**
     * Checks GPS again and, only if it is still off, shows a dialog whose positive button opens
     * the system location settings and whose negative button just closes it.
     */
    private void showGPSAlert() {

        gpsTracker.getLocation();

        runOnUiThread(() -> {

            if (!gpsTracker.getIsGPSTrackingEnabled()) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(MapsActivity.this);

                dialog.setMessage("\u0645\u06a9\u0627\u0646 \u06cc\u0627\u0628 \u0634\u0645\u0627 \u0641\u0639\u0627\u0644 \u0646\u06cc\u0633\u062a \u060c \u0644\u0637\u0641\u0627 \u0645\u06a9\u0627\u0646 \u06cc\u0627\u0628 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f");

                dialog.setPositiveButton("\u0641\u0639\u0627\u0644 \u0645\u06cc\u06a9\u0646\u0645",
                        (dialogInterface, which) -> {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        });

                dialog.setNegativeButton("\u062e\u06cc\u0631", (dialogInterface, which) -> dialogInterface.cancel());

                dialog.show();
            }
        });
    }

    /**
     * Builds the driver position from "lat" and "long" strings saved in default preferences; a
     * missing key gives "0", so the point is (0, 0), and a non-numeric string makes parseDouble
     * throw NumberFormatException.
     */
    private GeoPoint getCurrentLocation() {

        final double currentLatitude = Double.parseDouble(preferences.getString("lat", "0"));
        final double currentLongitude = Double.parseDouble(preferences.getString("long", "0"));

        return new GeoPoint(currentLatitude, currentLongitude);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the screen's views get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause forwarded to it.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The routing timer would keep this screen and its map alive, so it stops with them.
        if (myTimer != null)
            myTimer.cancel();
        super.onDestroy();
    }
}
