package com.bridelio.driver.utility;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the driver's last known position from the GPS provider, or the network provider when GPS
 * has none, and tells whether location tracking is on.
 */
public class GPSTracker {

    private final Context context;
    private boolean isGPSTrackingEnabled = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    /**
     * Refreshes the tracking state and, when a provider is on and permission is granted, the
     * position.
     */
    public void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        isGPSTrackingEnabled = gpsOn || networkOn;
        if (!isGPSTrackingEnabled || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = gpsOn ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        if (location == null && networkOn) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Offers to open the system location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setMessage("مکان یاب شما فعال نیست ، لطفا مکان یاب را فعال کنید")
                .setPositiveButton("فعال میکنم", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("خیر", (dialog, which) -> dialog.cancel())
                .show();
    }
}
