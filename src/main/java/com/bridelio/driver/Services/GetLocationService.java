/*
 * Runs as a foreground service that writes each GPS fix into the default shared preferences as
 * "lat" and "long" strings, which MyFirebaseMessagingService reads when a location request
 * arrives. Android calls onCreate before onStartCommand, so the listener is registered before the
 * service raises its flag and posts the ongoing notification. onDestroy clears the flag and
 * unregisters the listener. The static isRunning flag lets other code check the state through
 * isIsRunning.
 */
package com.bridelio.driver.Services;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.Objects;

public class GetLocationService extends Service {
    /**
     * Set by onStartCommand and cleared by onDestroy.
     */
    private static boolean isRunning = false;

    private LocationManager locationManager;
    private LocationListener listener;
    public static final String CHANNEL_ID = "bridelio";
    public static final String CHANNEL_NAME = "Simplified Coding Notification";
    public static final String CHANNEL_DESCRIPTION = "www.driver-app.example";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setIsRunning(true);
        // On Android 8 and later the foreground notification needs an existing channel, which
        // createServiceNotification registers first; 1 is this notification's ID.
        startForeground(1, createServiceNotification());

        return super.onStartCommand(intent, flags, startId);
    }

    public static boolean isIsRunning() {
        return isRunning;
    }

    public static void setIsRunning(boolean isRunning) {
        GetLocationService.isRunning = isRunning;
    }

    private Notification createServiceNotification(){
        createNotificationChannel();
        Notification notification;
        // From Android 8 a notification must name a channel, so only there is CHANNEL_ID passed;
        // older versions use the channel-less builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("سامانه حمل بار")
                    .setContentText("درحال نمایش مسیر حرکت شما به صاحب بار")
                    .build();
        }
        else{
            notification = new Notification.Builder(this)
                    .setContentTitle("سامانه حمل بار")
                    .setContentText("درحال نمایش مسیر حرکت شما به صاحب بار")
                    .build();
        }

        return notification;
    }

    private void createNotificationChannel(){
        // Registering a channel whose ID already exists does not add a second one, so this can run
        // on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.setDescription(CHANNEL_DESCRIPTION);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        listener =  new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {

                SharedPreferences.Editor editor = preferences.edit();
                // Values are decimal strings, e.g. latitude 35.7 is stored as "35.7", and the
                // other service copies them into its push payload as they are.
                editor.putString("lat",String.valueOf(location.getLatitude()));
                editor.putString("long",String.valueOf(location.getLongitude()));
                editor.apply();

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
        };

        locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // GPS updates need the fine permission, so without it none are requested
        }
        else {

            // Asks for fixes at most every 3000 ms with a minimum distance of 0 m, so they arrive
            // by time even while the device stands still.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,3000,0,listener);

        }

    }

    private void showSettingsAlert() {

        // Only from Android 6; a service has no activity window, so the dialog uses the
        // application context and a system alert window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());

            builder.setMessage("مکان یاب شما فعال نیست ، لطفا مکان یاب را فعال کنید");

            builder.setPositiveButton("فعال میکنم", (dialogInterface, which) -> {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            });

            builder.setNegativeButton("خیر", (dialogInterface, which) -> dialogInterface.cancel());

            AlertDialog alertDialog = builder.create();

            Objects.requireNonNull(alertDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            alertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Removing updates before the superclass teardown stops the listener from writing fixes
        // after the service ends.
        setIsRunning(false);
        locationManager.removeUpdates(listener);
        super.onDestroy();
    }

}
