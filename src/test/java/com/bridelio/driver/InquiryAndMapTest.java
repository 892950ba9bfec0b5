/*
 * Runs the price inquiry screen, the route map and the location service under Robolectric.
 * openInquiry stores driver id 1 and opens InquiryActivity for a given load, and each load id used
 * here leads to a different price-window state. The map test finds the drawn routes by line colour
 * and counts live Timer threads. The service test feeds simulated fixes and reads the saved
 * coordinates back from preferences.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bridelio.driver.Services.GetLocationService;
import com.bridelio.driver.utility.ThousandsSeparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 11 and 12: the price inquiry, the route map and the location service. */
@RunWith(RobolectricTestRunner.class)
public class InquiryAndMapTest extends StandInTestCase {

    /**
     * The driver id is stored before the screen is built. The proposed price of 15000000 is
     * expected back grouped as 15,000,000.
     */
    static InquiryActivity openInquiry(int loadId) throws Exception {
        preferences().edit().putInt("driverId", 1).commit();
        InquiryActivity screen = Robolectric.buildActivity(InquiryActivity.class,
                new Intent().putExtra("load_id", loadId).putExtra("proposedPriceForDriver", 15000000)).setup().get();
        waitForRequests();
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anOpenWindowCountsDownAndTakesAPriceTypedWithSeparators() throws Exception {
        InquiryActivity screen = openInquiry(102);
        assertEquals("قیمت صافی: 15,000,000 تومان", text(screen, R.id.txt_filter_price));
        // Two seconds of idling let the countdown tick; the regex then accepts 29:00 to 29:59 or
        // exactly 30:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_remaining_time).getVisibility());
        assertTrue(text(screen, R.id.txt_remaining_time), text(screen, R.id.txt_remaining_time).matches("(29:[0-5]\\d|30:00)"));

        EditText price = screen.findViewById(R.id.etInquiry);
        // An empty field gives the missing-price toast, and the ten-digit amount that follows
        // gives the invalid-price toast.
        screen.findViewById(R.id.btnAddInquiry).performClick();
        assertEquals("لطفا قیمت را وارد نمایید", ShadowToast.getTextOfLatestToast());

        price.setText("3000000000");
        screen.findViewById(R.id.btnAddInquiry).performClick();
        assertEquals("قیمت وارد شده معتبر نیست", ShadowToast.getTextOfLatestToast());

        // The separator watcher groups the typed digits at once, and a valid price is shown back
        // in the your-price card once its request succeeds.
        price.setText("1250000");
        assertEquals("1,250,000", price.getText().toString());
        screen.findViewById(R.id.btnAddInquiry).performClick();
        waitUntil(() -> screen.findViewById(R.id.cvYourPrice).getVisibility() == View.VISIBLE);
        assertEquals("1,250,000", text(screen, R.id.txtPrice));
    }

    @Test
    public void aClosedWindowHidesThePriceFormAndAnUnstartedOneHasNoTimer() throws Exception {
        // Load 104 has a closed window, so the form is hidden and the title says so. Load 101 has
        // not started: it has no timer, but its form stays.
        InquiryActivity closed = openInquiry(104);
        assertEquals("زمان پیشنهاد قیمت تمام شده است.", text(closed, R.id.txt_list_title));
        assertEquals(View.GONE, closed.findViewById(R.id.linear_price_suggestion).getVisibility());

        InquiryActivity unstarted = openInquiry(101);
        assertEquals("قیمت پیشنهادی خود را وارد کنید. ", text(unstarted, R.id.txt_list_title));
        assertEquals(View.GONE, unstarted.findViewById(R.id.linear_remaining_time).getVisibility());
        assertEquals(View.VISIBLE, unstarted.findViewById(R.id.linear_price_suggestion).getVisibility());
    }

    @Test
    public void pricesAreGroupedByThousands() {
        // Three digits stay as they are, four get one comma and eight get two, so 12000000 becomes
        // 12,000,000.
        assertEquals("999", ThousandsSeparator.getDecimalFormattedString("999"));
        assertEquals("1,000", ThousandsSeparator.getDecimalFormattedString("1000"));
        assertEquals("12,000,000", ThousandsSeparator.getDecimalFormattedString("12000000"));
    }

    /**
     * Returns the first Polyline whose outline colour matches, or null. Black is the load's route
     * and blue the road to loading in the test below.
     */
    private static Polyline road(MapView map, int color) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline && ((Polyline) overlay).getOutlinePaint().getColor() == color) {
                return (Polyline) overlay;
            }
        }
        return null;
    }

    @Test
    public void theMapDrawsTheRouteAndRoutingFollowsTheSavedPosition() throws Exception {
        // The saved driver position, which is taken as the start of the road to loading.
        preferences().edit().putString("lat", "34.64").putString("long", "50.87").commit();
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class, new Intent()
                .putExtra("source_lat", 35.6892).putExtra("source_longi", 51.3890)
                .putExtra("desti_lat", 32.6546).putExtra("desti_longi", 51.6680)
                .putExtra("fromCity", "تهران").putExtra("toCity", "اصفهان").putExtra("distance", 339)).setup();
        MapsActivity screen = controller.get();
        MapView map = screen.findViewById(R.id.map);
        waitUntil(() -> road(map, Color.BLACK) != null);
        // getDistance is in metres, so dividing by 1000 compares kilometres with the 339 given in
        // the extra, within 10.
        assertEquals(339, road(map, Color.BLACK).getDistance() / 1000, 10);
        assertEquals("از مبدا : تهران به مقصد : اصفهان", text(screen, R.id.txtFromTo));

        // With both providers off, routing shows the same prompt as GPSTracker.showSettingsAlert
        // instead of drawing a road.
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        screen.findViewById(R.id.btnStartRouting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("مکان یاب شما فعال نیست ، لطفا مکان یاب را فعال کنید",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With GPS back on and the switch set, routing draws a blue road and shows its info panel.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((Switch) screen.findViewById(R.id.swRoadToLoading)).setChecked(true);
        screen.findViewById(R.id.btnStartRouting).performClick();
        waitUntil(() -> road(map, Color.BLUE) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lnlRoadInfo).getVisibility());
        // From Qom, where the driver was saved, to Tehran is about 120 km.
        assertEquals(120, road(map, Color.BLUE).getDistance() / 1000, 15);

        // Closing the screen stops the routing timer.
        long timers = timerThreads();
        // Destroying the activity must end exactly one timer thread, so the count is taken just
        // before and compared once it has dropped.
        controller.pause().stop().destroy();
        waitUntil(() -> timerThreads() < timers);
        assertEquals(timers - 1, timerThreads());
    }

    /**
     * java.util.Timer names its unnamed threads "Timer-" followed by a number, so this counts the
     * live timers in the test process.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void theLocationServiceSavesEachNewPositionUntilItStops() {
        // Fine-location permission is granted before the service is created and started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<GetLocationService> service = Robolectric.buildService(GetLocationService.class).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(57.08);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Each fix is saved as a string in preferences, so 30.28 is read back as "30.28".
        assertEquals("30.28", preferences().getString("lat", ""));
        assertEquals("57.08", preferences().getString("long", ""));
        assertTrue(GetLocationService.isIsRunning());

        // After destroy and five idle seconds, a later fix is not saved, so the stored latitude
        // stays at the first fix.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(31.0);
        later.setLongitude(57.08);
        // The current wall and elapsed times make this fix newer than the first one, so it is
        // ignored only because the service has stopped.
        later.setTime(System.currentTimeMillis());
        later.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30.28", preferences().getString("lat", ""));
    }
}
