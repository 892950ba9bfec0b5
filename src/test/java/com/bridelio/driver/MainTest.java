/*
 * Robolectric tests for MainActivity: the bottom bar and its fragments, the drawer menu, location
 * permission handling, the notification switch, the support number, the result that lists loads at
 * a city, and the two-step tour. Each test starts the screen through startMainScreen, which stores
 * the driver's id, mobile number and tour flag in preferences before building the activity and
 * waits for its first requests. newProcess resets MainActivity's static flags, and LoadsTest and
 * NewLoadsTest call it from their own @Before methods. Tests look fragments up by the tags
 * NEW_LOADS and MY_LOADS and read lists through newLoadsList.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.fragment.FragmentMyLoads;
import com.bridelio.driver.fragment.FragmentNewLoads;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/** Job 6: the main screen, its bars, drawer, switch, broadcasts and tour. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends StandInTestCase {

    /** The app's process-wide statics start as a new process has them. */
    @Before
    public void newProcess() {
        // These statics keep their values from one test to the next in the same JVM, so each is
        // set back to its default before a screen is built.
        MainActivity.IsLoadsFiltered = false;
        MainActivity.SEARCH_NEAREST_CARGO = false;
        MainActivity.ON_GET_LOADS = false;
        MainActivity.filterFleetId = 0;
    }

    /** MainActivity of a stored driver, once its first list has arrived. */
    static MainActivity startMain(int driverId, boolean tourSeen) throws Exception {
        // Returns the resumed activity; tests that also need to pause or destroy it call
        // startMainScreen and keep the controller.
        return startMainScreen(driverId, tourSeen).get();
    }

    static ActivityController<MainActivity> startMainScreen(int driverId, boolean tourSeen) throws Exception {
        // Each driver gets a mobile number built from its id, e.g. driver 1 gives 09120000001, and
        // DISPLAY_SHOW_CASE is stored as the inverse of tourSeen, so passing false makes the tour
        // run.
        preferences().edit().putInt("driverId", driverId).putString("mobileNumber", "0912000000" + driverId)
                .putBoolean("DISPLAY_SHOW_CASE", !tourSeen).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the screen's startup requests, so the first list is already loaded when this
        // returns.
        waitForRequests();
        return main;
    }

    static RecyclerView newLoadsList(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("NEW_LOADS");
        // Null while the fragment is missing or its view is not yet created, so a waitUntil
        // condition can call this during a fragment swap without failing.
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.rcNewLoads);
    }

    @Test
    public void mainShowsTheNewLoadsAndItsBottomBarSwitchesScreens() throws Exception {
        MainActivity main = startMain(1, true);
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی"), texts(newLoadsList(main), R.id.txtTitle));

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation_main);
        bar.setSelectedItemId(R.id.navigation_my_loads);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MY_LOADS") instanceof FragmentMyLoads);

        // A new-load push while my loads are shown brings the new loads back.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("NEW_LOAD"));
        waitUntil(() -> newLoadsList(main) != null && newLoadsList(main).getAdapter().getItemCount() == 4);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("NEW_LOADS") instanceof FragmentNewLoads);
        assertEquals(R.id.navigation_new_loads, bar.getSelectedItemId());

        bar.setSelectedItemId(R.id.navigation_my_loads);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment myLoads = main.getSupportFragmentManager().findFragmentByTag("MY_LOADS");
        // After AUTHORISE the new-loads fragment is back and any later MY_LOADS fragment is a
        // different instance from the one captured before.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("AUTHORISE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("NEW_LOADS") instanceof FragmentNewLoads);
        assertNotSame(myLoads, main.getSupportFragmentManager().findFragmentByTag("MY_LOADS"));

        bar.setSelectedItemId(R.id.navigation_profile);
        assertEquals(ProfileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutForgetsTheDriver() throws Exception {
        MainActivity main = startMain(1, true);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // items and screens are matched by index, so both arrays must keep the same length and
        // order.
        int[] items = {R.id.nav_support, R.id.nav_complaints, R.id.nav_complaint_follow_up, R.id.nav_services, R.id.nav_report, R.id.nav_profile};
        Class<?>[] screens = {ContactUsActivity.class, ComplaintsActivity.class, ComplaintFollowUpActivity.class,
                ServicesActivity.class, ReportActivity.class, ProfileActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStartedActivity().getComponent().getClassName());
        }

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(SplashActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The defaults -1 and null differ from the expected 0 and empty string, so these checks
        // pass only if logout wrote those values.
        assertEquals(0, preferences().getInt("driverId", -1));
        assertEquals("", preferences().getString("mobileNumber", null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeniedLocationIsNotAskedForAgainAndAGrantedOneStopsWithTheScreen() throws Exception {
        ActivityController<MainActivity> denied = startMainScreen(1, true);
        // The system answers the app's request with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(denied.get()).getLastRequestedPermission();
        denied.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object still being the last one shows that the denial started no second
        // request.
        assertSame(asked, shadowOf(denied.get()).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With location granted, a second screen registers the activity itself as a location
        // listener, and by the time it is destroyed it is no longer registered.
        ActivityController<MainActivity> granted = startMainScreen(1, true);
        LocationManager locations = (LocationManager) granted.get().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().contains(granted.get()));
        granted.pause().stop().destroy();
        assertFalse(shadowOf(locations).getRequestLocationUpdateListeners().contains(granted.get()));
    }

    @Test
    public void notificationSwitchIsSentAndStoredAndSupportDialsTheServedNumber() throws Exception {
        MainActivity main = startMain(1, true);
        // The switch is the action view of the drawer menu's fourth item, so this depends on that
        // item's position in the menu.
        SwitchCompat notifications = (SwitchCompat) ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(3).getActionView();
        notifications.setChecked(false);
        // The setting reaches the server asynchronously, so the served driver record is polled
        // until its notification field changes.
        waitUntil(() -> "disable".equals(server.driver(1).optString("notification")));
        assertEquals("disable", server.driver(1).optString("notification"));
        assertFalse(preferences().getBoolean(MainActivity.IS_NOTIFICATION_ENABLE, true));

        notifications.setChecked(true);
        waitUntil(() -> "enable".equals(server.driver(1).optString("notification")));
        assertEquals("enable", server.driver(1).optString("notification"));

        main.findViewById(R.id.linearSupportNumber).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
    }

    @Test
    public void aLoadInfoResultOf100ListsTheLoadsAtThatCity() throws Exception {
        MainActivity main = startMain(1, true);
        // Request code and result code are both 100, the result code LoadInfoActivity sets when
        // asked for loads at the destination; city 1 lists one load.
        main.onActivityResult(100, 100, new Intent().putExtra("destinationCityId", 1));
        waitUntil(() -> newLoadsList(main).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("سیمان"), texts(newLoadsList(main), R.id.txtTitle));
    }

    private static GuideView guide(MainActivity main) {
        // Only the decor view's direct children are searched, and null means no tour step is on
        // screen.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static String guideTitle(GuideView guide) {
        // The title is read from the first child of the guide's first child, so this depends on
        // that view layout.
        return ((TextView) ((ViewGroup) guide.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void theTourShowsItsTwoStepsOnceAndRemembersIt() throws Exception {
        MainActivity main = startMain(1, false);
        GuideView first = guide(main);
        assertEquals("بارهای جدید، بارهای من و پروفایل", guideTitle(first));
        first.performClick();
        // The 100 ms idle gives the second step time to appear after the first is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("جستجوی پیشرفته ", guideTitle(guide(main)));
        // The tour flag is still true after the first step and is cleared only when the last step
        // is clicked.
        assertTrue(preferences().getBoolean("DISPLAY_SHOW_CASE", true));

        guide(main).performClick();
        assertEquals(null, guide(main));
        assertFalse(preferences().getBoolean("DISPLAY_SHOW_CASE", true));
    }
}
