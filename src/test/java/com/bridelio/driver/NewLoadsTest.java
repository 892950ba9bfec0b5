/*
 * Robolectric tests for the new-loads list on MainActivity's first tab: paging at the end of the
 * list, the panels for unauthorized and unpaid drivers, pull to refresh, the Persian date strip,
 * the calendar conversion and the nearest-cargo search. Tests read the list through
 * MainTest.newLoadsList and drive paging with scrollToTheEnd, then poll the adapter's item count
 * until the expected page has arrived. MainActivity's statics are reset through MainTest before
 * each test.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.fragment.FragmentNewLoads;
import com.bridelio.driver.utility.DateConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

/** Job 7: the new-loads list, its paging, status panels, refresh, date strip and nearest cargo. */
@RunWith(RobolectricTestRunner.class)
public class NewLoadsTest extends StandInTestCase {

    @Before
    public void newProcess() {
        // Reuses MainTest's reset so paging and filter flags start clear.
        new MainTest().newProcess();
    }

    static void scrollToTheEnd(RecyclerView list) {
        // The 100000 px offset is far past any list height, and the two seconds of looper time let
        // the smooth scroll finish so the list's end is reached.
        list.smoothScrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static FragmentNewLoads fragment(MainActivity main) {
        return (FragmentNewLoads) main.getSupportFragmentManager().findFragmentByTag("NEW_LOADS");
    }

    @Test
    public void theEndOfTheListFetchesThePageAfterTheLastLoadUntilNoneIsLeft() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        RecyclerView list = MainTest.newLoadsList(main);
        scrollToTheEnd(list);
        // The first page holds four loads; reaching its end appends three more, for seven.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی", "گندم", "میلگرد", "سیمان"), texts(list, R.id.txtTitle));

        scrollToTheEnd(list);
        // With nothing left to fetch, a further scroll shows an alert instead of adding rows, and
        // the count stays at seven.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("تمام بارهای مورد نظر شما نمایش داده شده است.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(7, list.getAdapter().getItemCount());

        // Pull to refresh starts again from the first page, once no page request is pending.
        waitUntil(() -> !MainActivity.ON_GET_LOADS);
        fragment(main).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی"), texts(list, R.id.txtTitle));
    }

    @Test
    public void unauthorizedAndUnpaidDriversSeeTheirPanelsAndTheWalletPage() throws Exception {
        // Driver 2 is unauthorized and driver 3 unpaid, and each sees only its own panel; driver
        // 3's pay button opens a URL that ends with its id.
        View panels = MainTest.startMain(2, true).findViewById(R.id.frame_container_main);
        assertEquals(View.VISIBLE, panels.findViewById(R.id.linear_not_authorized_user).getVisibility());
        assertEquals(View.GONE, panels.findViewById(R.id.linear_load).getVisibility());

        panels = MainTest.startMain(3, true).findViewById(R.id.frame_container_main);
        assertEquals(View.VISIBLE, panels.findViewById(R.id.linearNonPaidSalary).getVisibility());
        assertEquals(View.GONE, panels.findViewById(R.id.linear_not_authorized_user).getVisibility());
        panels.findViewById(R.id.btnPaySalary).performClick();
        Intent page = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(UriHelper.BASE_URI + "increaseDriverWalletCharge/3", page.getDataString());
    }

    @Test
    public void theDateStripShowsPersianDatesFromYesterdayAndListsADaysLoads() throws Exception {
        // A device set to Persian still gets the day names.
        Locale before = Locale.getDefault();
        // The Persian locale is set only while the screen is built and restored in finally, so
        // later tests run with the previous default even if startMain throws.
        Locale.setDefault(new Locale("fa", "IR"));
        MainActivity main;
        try {
            main = MainTest.startMain(1, true);
        } finally {
            Locale.setDefault(before);
        }
        // The button with id btnTwoDaysAgo is the one whose label is checked against today's date.
        Button today = main.findViewById(R.id.btnTwoDaysAgo);
        DateConverter converter = new DateConverter();
        java.time.LocalDate now = java.time.LocalDate.now();
        converter.gregorianToPersian(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
        String dayName = fragment(main).getPersianDayName(now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        // The expected label is the Persian day name, the Persian day of month and the Persian
        // month name, joined by single spaces.
        assertEquals(dayName + " " + converter.getDay() + " " + fragment(main).getPersianMonthName(converter.getMonth()), today.getText().toString());

        // btnToday lists one load, and the button checked above lists three, which shows that the
        // two buttons ask for different days.
        main.findViewById(R.id.btnToday).performClick();
        RecyclerView list = MainTest.newLoadsList(main);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("برنج"), texts(list, R.id.txtTitle));

        today.performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("کود", "گندم", "سیمان"), texts(list, R.id.txtTitle));
    }

    @Test
    public void persianDatesFollowTheSolarHijriCalendar() {
        DateConverter converter = new DateConverter();
        // Each row is a Gregorian year, month and day followed by the expected Persian ones; 20
        // March 2025 gives day 30 of month 12 and the next day gives 1/1, so both sides of the
        // year boundary are covered.
        int[][] cases = {{2026, 12, 17, 1405, 9, 26}, {2025, 3, 20, 1403, 12, 30}, {2025, 3, 21, 1404, 1, 1}, {2024, 9, 22, 1403, 7, 1}};
        for (int[] c : cases) {
            converter.gregorianToPersian(c[0], c[1], c[2]);
            // Arrays.toString(c) names the failing row in the message.
            assertEquals(Arrays.toString(c), Arrays.asList(c[3], c[4], c[5]),
                    Arrays.asList(converter.getYear(), converter.getMonth(), converter.getDay()));
        }
    }

    @Test
    public void nearestCargoWithAFixListsLoadsByDistanceAndWithoutOneAsksForGps() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(locations);

        // With both GPS and network disabled, the nearest-cargo button shows an alert asking for
        // location to be turned on.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        main.findViewById(R.id.linear_my_near_loads).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("مکان یاب شما فعال نیست ، لطفا مکان یاب را فعال کنید", shadowOf(alert).getMessage().toString());

        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location kerman = new Location(LocationManager.GPS_PROVIDER);
        kerman.setLatitude(30.28);
        kerman.setLongitude(57.08);
        // Once GPS is enabled and a location is simulated, the same button lists loads in the
        // order returned for that position, which differs from the plain list.
        shadow.simulateLocation(kerman);
        main.findViewById(R.id.linear_my_near_loads).performClick();
        RecyclerView list = MainTest.newLoadsList(main);
        waitForRequests();
        assertEquals(Arrays.asList("کود", "پسته", "برنج", "میلگرد"), texts(list, R.id.txtTitle));

        // A refresh starts the plain list again, and its end fetches the plain list's next page.
        fragment(main).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequests();
        scrollToTheEnd(list);
        waitForRequests();
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی", "گندم", "میلگرد", "سیمان"), texts(list, R.id.txtTitle));
    }
}
