/*
 * Robolectric tests check push handling, where the result depends on which screen is in front.
 * push builds a RemoteMessage from key and value pairs, passes it to a new
 * MyFirebaseMessagingService, then idles the main looper so the posted work runs before
 * assertions. With Main in front, pushes become local broadcasts, which listen records in order,
 * and Main reloads its list. With another screen in front, pushes post notifications whose content
 * intents open the matching screen. The tender waiting screen opens the result screen only while
 * it is resumed.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridelio.driver.Services.MyFirebaseMessagingService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 18: push messages, the token, and the tender result screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInTestCase {

    /**
     * Arguments come as pairs, key then value. An odd count fails with an index error at i + 1.
     * ("notificationType", "tenderWin") adds one data entry.
     */
    private static void push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each push gets a new, created service, and onMessageReceived is called directly rather
        // than through the messaging library.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One receiver is registered per action on the application's LocalBroadcastManager. All of
     * them add to the same list, so the list keeps the order the broadcasts arrived in.
     */
    private static List<String> listen(String... actions) {
        List<String> heard = new ArrayList<>();
        for (String action : actions) {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    heard.add(intent.getAction());
                }
            }, new IntentFilter(action));
        }
        return heard;
    }

    @Test
    public void withMainInFrontPushesBecomeBroadcastsAndMainReloadsItsList() throws Exception {
        new MainTest().newProcess();
        // Main is started for driver 1 in front before the receivers are registered.
        MainActivity main = MainTest.startMain(1, true);
        List<String> heard = listen("AUTHORISE", "NEW_LOAD", "SALARY_PAID");
        // An authorize push is expected to broadcast AUTHORISE, and a paySuccess push SALARY_PAID.
        push("notificationType", "authorize", "title", "تایید", "body", "حساب شما تایید شد");
        push("notificationType", "paySuccess", "title", "پرداخت", "body", "پرداخت انجام شد");

        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation_main))
                .setSelectedItemId(R.id.navigation_my_loads);
        // Idling applies the tab switch before the newLoad push.
        shadowOf(Looper.getMainLooper()).idle();
        push("notificationType", "newLoad", "title", "بار جدید", "body", "بار جدید ثبت شد", "load_id", "102");
        assertEquals(java.util.Arrays.asList("AUTHORISE", "SALARY_PAID", "NEW_LOAD"), heard);
        // NEW_LOAD makes Main reload the new-loads list, which must grow to four rows.
        waitUntil(() -> MainTest.newLoadsList(main) != null && MainTest.newLoadsList(main).getAdapter().getItemCount() == 4);
        assertEquals(4, MainTest.newLoadsList(main).getAdapter().getItemCount());
    }

    @Test
    public void withAnotherScreenInFrontPushesPostNotificationsThatOpenTheirScreens() throws Exception {
        new MainTest().newProcess();
        ActivityController<MainActivity> main = MainTest.startMainScreen(1, true);
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation_main)).setSelectedItemId(R.id.navigation_profile);
        // Opening the profile tab starts ProfileActivity. The test builds it between Main's pause
        // and stop, so Main is out of front when the pushes arrive.
        Intent profile = nextStartedActivity();
        // The host pauses Main as the profile comes in front.
        main.pause();
        Robolectric.buildActivity(ProfileActivity.class, profile).setup();
        main.stop();
        waitForRequests();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // With Main stopped, a newLoad push posts a notification instead of broadcasting. Its
        // content intent opens InquiryActivity with load_id 102.
        push("notificationType", "newLoad", "title", "بار جدید", "body", "بار جدید ثبت شد", "load_id", "102");
        Notification newLoad = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(newLoad.contentIntent).getSavedIntent();
        assertEquals(InquiryActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(102, opens.getIntExtra("load_id", 0));
        assertEquals("بار جدید ثبت شد", shadowOf(newLoad).getContentText().toString());
        // A second new load keeps the first notification on its own load.
        push("notificationType", "newLoad", "title", "بار جدید", "body", "بار جدید ثبت شد", "load_id", "101");
        // The first notification's saved intent is read again after the second push and must still
        // carry 102.
        assertEquals(102, shadowOf(newLoad.contentIntent).getSavedIntent().getIntExtra("load_id", 0));

        push("notificationType", "authorize", "title", "تایید", "body", "حساب شما تایید شد");
        Notification authorized = null;
        // The notification is found by its text, not by position. If none matches, authorized
        // stays null and the next line throws.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if ("حساب شما تایید شد".equals(shadowOf(notification).getContentText().toString())) {
                authorized = notification;
            }
        }
        // An authorize notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(authorized.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aLocationRequestSendsTheSavedPositionAndANewTokenIsStoredAndSent() throws Exception {
        // The saved position is stored as strings under "lat" and "long".
        preferences().edit().putInt("driverId", 1).putString("lat", "30.28").putString("long", "57.08").commit();
        // A location request carries the company's token. The service must send the saved position
        // to that token as a push, which the server records.
        push("notificationType", "requestDriversLocation", "driver_id", "1",
                "serverKeyTransportationCompanies", "company-key", "FCM_token_TransportationCompany", "company-token");
        waitUntil(() -> !server.pushes().isEmpty());
        JSONObject sent = server.pushes().get(0);
        assertEquals("company-token", sent.getString("to"));
        assertEquals(1, sent.getJSONObject("data").getInt("driver_id"));
        assertEquals("30.28", sent.getJSONObject("data").getString("latitude"));
        assertEquals("57.08", sent.getJSONObject("data").getString("longitude"));

        // onNewToken stores the token in preferences at once, since it is asserted without
        // waiting, and sends it to the server later.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new-token");
        assertEquals("new-token", preferences().getString("FCM_token", ""));
        waitUntil(() -> "new-token".equals(server.tokenOf(1)));
        assertEquals("new-token", server.tokenOf(1));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anOfferOpensTheTenderWaitWhichPushesTurnIntoTheResult() throws Exception {
        // The offer on load 102 starts the waiting screen.
        InquiryActivity inquiry = InquiryAndMapTest.openInquiry(102);
        ((EditText) inquiry.findViewById(R.id.etInquiry)).setText("1250000");
        inquiry.findViewById(R.id.btnAddInquiry).performClick();
        waitForRequests();
        Intent waiting = nextStartedActivity();
        assertEquals(WaitingForTenderResultActivity.class.getName(), waiting.getComponent().getClassName());
        // The controller is kept so the waiting screen can be paused and resumed.
        ActivityController<WaitingForTenderResultActivity> wait = Robolectric.buildActivity(WaitingForTenderResultActivity.class, waiting).setup();

        // Out of sight, a result opens no screen; back in front, it does.
        wait.pause();
        push("notificationType", "tenderWin");
        // The started-activity queue is read straight from the application shadow, and it must be
        // empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        wait.resume();
        push("notificationType", "tenderWin");
        // Once resumed, the same push starts TenderResultActivity.
        Intent win = nextStartedActivity();
        assertEquals(TenderResultActivity.class.getName(), win.getComponent().getClassName());
        TenderResultActivity won = Robolectric.buildActivity(TenderResultActivity.class, win).setup().get();
        assertEquals("تبریک!شما در مناقصه برنده شدید.", text(won, R.id.txtMessage));
        // A win hides the home button and offers the load details, which open LoadInfoActivity for
        // load 102.
        assertEquals(View.GONE, won.findViewById(R.id.btn_go_home_result).getVisibility());
        won.findViewById(R.id.btn_get_load_info).performClick();
        Intent details = nextStartedActivity();
        assertEquals(LoadInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(102, details.getIntExtra("load_id", 0));

        // The waiting screen is still resumed, so a lose result also opens a result screen. Its
        // load-info button is hidden and its home button opens MainActivity.
        push("notificationType", "tenderLose");
        TenderResultActivity lost = Robolectric.buildActivity(TenderResultActivity.class, nextStartedActivity()).setup().get();
        assertEquals("متأسفیم!شما در مناقصه برنده نشدید.", text(lost, R.id.txtMessage));
        assertEquals(View.GONE, lost.findViewById(R.id.btn_get_load_info).getVisibility());
        lost.findViewById(R.id.btn_go_home_result).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
