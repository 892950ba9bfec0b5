/*
 * Handles push messages for the driver app: onMessageReceived hands the data payload to
 * dataMessageReceived, which dispatches on its notificationType. Depending on the type, it
 * broadcasts a local action to an open MainActivity, posts a system notification, or answers a
 * location request with a push to the sender. Location answers use the "lat" and "long" strings
 * that GetLocationService writes into the default shared preferences, plus the server key taken
 * from the request message. onNewToken stores the new registration token and posts it, with the
 * stored driver id, to the backend. The preferences field is assigned in onMessageReceived, so the
 * location reply depends on that having run first.
 */
package com.bridelio.driver.Services;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bridelio.driver.InquiryActivity;
import com.bridelio.driver.MainActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements LocationListener {
    /**
     * Same channel ID as GetLocationService, so notifications from both services share one
     * channel.
     */
    public static final String CHANNEL_ID = "bridelio";
    public static final String CHANNEL_NAME = "Simplified Coding Notification";
    public static final String CHANNEL_DESCRIPTION = "www.driver-app.example";

    /**
     * Action names for the local broadcasts that replace system notifications while MainActivity
     * is in front.
     */
    public static final String FCM_ACTION_SALARY_PAID = "SALARY_PAID";
    public static final String FCM_ACTION_AUTHORISE = "AUTHORISE";
    public static final String FCM_ACTION_NEW_LOAD = "NEW_LOAD";
    public static final String FCM_ACTION_TENDER_LOSE = "TENDER_LOSE";
    public static final String FCM_ACTION_TENDER_WIN = "TENDER_WIN";
    /**
     * Set in onMessageReceived and read later by sendDriverLocationToTC.
     */
    SharedPreferences preferences;
    boolean isNotificationOn;
    /**
     * Assigned in showNotification for the two known activity names before the PendingIntent is
     * built.
     */
    Intent intent;
    SharedPreferences preference;

    Location location;
    String LOCATION_TAG = "Driver_Location";
    String NOTIFICATION_TAG = "notification";
    /**
     * Filled by requestDriversLocation and read by the request's getHeaders, so it has to be set
     * before the request is queued.
     */
    String serverKeyTransportationCompanies = null;

    @Override
    public void onCreate() {
        super.onCreate();
        preference = PreferenceManager.getDefaultSharedPreferences(this);

    }


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Runs on every message, ahead of any notification, so the channel exists on Android 8 and
        // later before showNotification posts to it.
        createNotificationChannel();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isNotificationOn = preferences.getBoolean("isNotificationEnable", true);

        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.class.newInstance(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            dataMessageReceived(remoteMessage.getData());

        }


    }


    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.setDescription(CHANNEL_DESCRIPTION);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void dataMessageReceived(Map<String, String> pushMessage) {

        try {
            // Keys and values of the data map become string members, so numeric fields such as
            // driver_id arrive as strings and getInt converts them, e.g. "42" gives 42.
            JSONObject jsonObject = new JSONObject(pushMessage);

            // The server key must not end up in the log
            JSONObject loggedObject = new JSONObject(pushMessage);
            loggedObject.remove("serverKeyTransportationCompanies");
            Log.e("GetLocationService", "aaa" + loggedObject);
            // A missing notificationType makes getString throw; the catch below logs it and the
            // message is dropped. Any unknown type matches no case and is likewise ignored.
            String notificationType = jsonObject.getString("notificationType");

            switch (notificationType) {
                case "requestDriversLocation":
                    requestDriversLocation(jsonObject);
                    break;
                case "authorize":
                    changeAuthStatus(jsonObject);
                    break;
                case "newLoad":
                    displayNewLoadNotification(jsonObject);
                    break;
                case "paySuccess":
                    changeStatusAfterPay(jsonObject);
                    break;
                case "tenderWin":
                    broadcastTheMessage(FCM_ACTION_TENDER_WIN);
                    break;
                case "tenderLose":
                    broadcastTheMessage(FCM_ACTION_TENDER_LOSE);
                    break;
            }

        } catch (Exception e) {
            Log.e("notificationType", "Exception: " + e);

        }

    }


    private void requestDriversLocation(JSONObject jsonObject) throws JSONException {
        JSONObject loggedObject = new JSONObject(jsonObject.toString());
        loggedObject.remove("serverKeyTransportationCompanies");
        Log.e("GetLocationService", "aaa" + loggedObject);
        // Each of these three fields is required; if one is missing the getter throws,
        // dataMessageReceived catches it, and no reply is sent. The key is kept in a field because
        // the request's header callback reads it later.
        serverKeyTransportationCompanies = jsonObject.getString("serverKeyTransportationCompanies");
        String FCM_token_TransportationCompany = jsonObject.getString("FCM_token_TransportationCompany");

        int driver_id = jsonObject.getInt("driver_id");

        sendDriverLocationToTC(driver_id, FCM_token_TransportationCompany);

    }


    private void changeStatusAfterPay(JSONObject jsonObject) throws JSONException {
        String title = jsonObject.getString("title");
        String body = jsonObject.getString("body");

        // Title and body are read before this check, so a message missing either is dropped even
        // when only a broadcast would follow. While MainActivity is the current activity it gets a
        // local broadcast instead of a system notification.
        if (((AppController) getApplicationContext()).getCurrentActivity() instanceof MainActivity) {
            broadcastTheMessage(FCM_ACTION_SALARY_PAID);

        } else {
            showNotification(title, body, "MainActivity", 0);
        }

    }

    private void changeAuthStatus(JSONObject jsonObject) throws JSONException {
        String title = jsonObject.getString("title");
        String body = jsonObject.getString("body");

        // Same split as changeStatusAfterPay, with the AUTHORISE action.
        if (((AppController) getApplicationContext()).getCurrentActivity() instanceof MainActivity) {
            broadcastTheMessage(FCM_ACTION_AUTHORISE);

        } else {
            showNotification(title, body, "MainActivity", 0);
        }

    }

    private void displayNewLoadNotification(JSONObject jsonObject) throws JSONException {
        String title = jsonObject.getString("title");
        String body = jsonObject.getString("body");
        // load_id falls back to 0 when missing or not numeric; that 0 also becomes the
        // PendingIntent request code in showNotification.
        int load_id = 0;
        try {
            load_id = jsonObject.getInt("load_id");

        } catch (Exception e) {
            Log.e(NOTIFICATION_TAG, "displayNewLoadNotification : " + e.getMessage());
        }

        if (((AppController) getApplicationContext()).getCurrentActivity() instanceof MainActivity) {
            broadcastTheMessage(FCM_ACTION_NEW_LOAD);

        } else {
            showNotification(title, body, "InquiryActivity", load_id);
        }

    }

    private void broadcastTheMessage(String actionName) {
        // Only receivers registered with LocalBroadcastManager in this process see the action; the
        // intent carries no extras.
        Intent intent = new Intent(actionName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


    private void showNotification(String title, String body, String activityName, int load_id) {

        try {
            // InquiryActivity opens with the load_id extra and MainActivity without one; both
            // clear any activities above an existing instance of the target.
            if (activityName.equals("InquiryActivity")) {
                intent = new Intent(this, InquiryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("load_id", load_id);

            } else if (activityName.equals("MainActivity")) {
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // Each load keeps its own intent, and Android 12 and later require the mutability flag.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, load_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Alternating off and on times in milliseconds, 500 each, starting with a 500 ms delay
            // before the first vibration.
            long[] pattern = {500, 500, 500, 500, 500};
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setVibrate(pattern)
                    .setLights(Color.BLUE, 1, 1)
                    .setSound(alarmSound)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // getNotify supplies the ID, so a new notification replaces an earlier one only when
            // both fall on the same day-of-month, hour, minute and second.
            manager.notify(getNotify(), builder.build());


        } catch (Exception e) {
            Log.e("FCM_token", "Error : " + e.getMessage());

        }

    }

    private int getNotificationIcon() {
        // On Android 5 and later the square launcher icon is used as the small icon; before that
        // the round one is used.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_launcher : R.mipmap.ic_launcher_round;
    }

    public int getNotify() {

        // ddHHmmss yields at most eight digits, e.g. the 25th at 14:03:09 gives "25140309" and
        // then 25140309, well below Integer.MAX_VALUE since the largest is 31235959. Locale.US
        // keeps the digits ASCII so parseInt succeeds.
        SimpleDateFormat formatter = new SimpleDateFormat("ddHHmmss", Locale.US);

        return Integer.parseInt(formatter.format(new Date()));
    }

    private void sendDriverLocationToTC(int driver_id, String FCM_token_TransportationCompany) {
        // The body follows the FCM legacy send format: the recipient token goes under "to" and the
        // payload under "data".
        JSONObject to = new JSONObject();
        JSONObject notificationBody = new JSONObject();

        try {
            notificationBody.put("notificationType", "driverLocation");
            notificationBody.put("driver_id", driver_id);
            // Coordinates come from the strings GetLocationService stored; before any fix they are
            // "0".
            notificationBody.put("latitude", preferences.getString("lat", "0"));
            notificationBody.put("longitude", preferences.getString("long", "0"));
            notificationBody.put("sound", true);

            to.put("to", FCM_token_TransportationCompany);
            to.put("data", notificationBody);

        } catch (JSONException e) {
            // If a put fails the error is only logged, and the partly filled body is still sent.
            Log.e(LOCATION_TAG, "onCreate Error: " + e.getMessage());
        }

        Log.e(LOCATION_TAG, "notificationBody : " + notificationBody);
        // The system property PUSH_SENDER_URL points the push sender at another host, such as the stand-in.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(System.getProperty("PUSH_SENDER_URL", "https://fcm.googleapis.com/fcm/send"), to,
                response -> Log.i(LOCATION_TAG, "onResponse: " + response.toString()),
                error -> Log.i(LOCATION_TAG, "onErrorResponse: Didn't work")
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The key authorizes the send; the header map is built whenever Volley asks for
                // headers, from the field's current value.
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "key=" + serverKeyTransportationCompanies);
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        // The request goes on the shared Volley queue, and its response and errors are only
        // logged.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }


    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // The name is the package name plus "_preferences", the file the default shared
        // preferences use, so the token lands where PreferenceManager readers look.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("FCM_token", token);

        editor.apply();

        // driverId defaults to 0 when none has been stored yet, and that 0 is sent as driver_id.
        saveMyFireBaseToken(token, sharedPreferences.getInt("driverId", 0));

        Log.e("FCM_token", token);
    }

    private void saveMyFireBaseToken(String token, int driver_id) {
        Server server = new Server();
        // setUrl appends to BASE_URI, giving the base address followed by this path.
        server.setUrl("api/v1/driver/saveMyFireBaseToken");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("driver_id", driver_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both listeners are empty, so the outcome of the save is neither checked nor retried.
        Response.Listener<JSONObject> responseListener = response -> {

        };
        Response.ErrorListener errorListener = error -> {

        };

        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, server.getUrl(), jsonObject, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsObjRequest);


    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Keeps the latest fix handed to this listener in the location field.
        this.location = location;

    }

    @Override
    public void onLocationChanged(@NonNull List<Location> locations) {
        // The remaining callbacks pass straight to the interface defaults.
        LocationListener.super.onLocationChanged(locations);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        LocationListener.super.onFlushComplete(requestCode);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

}
