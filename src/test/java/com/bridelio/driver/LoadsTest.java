/*
 * Robolectric tests for the driver's own-loads tab and the load info screen, run against the app's
 * real activities and fragments with a driver id stored in preferences first. openLoad is the
 * common entry point: it writes the driver id, grants the phone permission, builds
 * LoadInfoActivity from the given extras and waits for its requests before the test reads any
 * view. The tests then click buttons and check either the views' text and visibility or the next
 * started intent and the activity result. Process-wide statics are reset through MainTest before
 * every test, so no test sees another's filter or paging flags.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.fragment.FragmentMyLoads;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Jobs 9 and 10: my loads and the load info screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadsTest extends StandInTestCase {

    /**
     * Reuses MainTest's reset so the four MainActivity statics start at their defaults here too.
     */
    @Before
    public void newProcess() {
        new MainTest().newProcess();
    }

    /**
     * Returns the screen only after waitForRequests, so callers can read fields that the screen
     * fills from its load request without polling.
     */
    static LoadInfoActivity openLoad(int driverId, Intent extras) throws Exception {
        // commit() writes synchronously, so the id is already stored when the activity's onCreate
        // reads it.
        preferences().edit().putInt("driverId", driverId).commit();
        // Granted on the application before the build, so the permission is already held when the
        // screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // setup() takes the activity through create, start and resume, and makes it visible,
        // before any click.
        LoadInfoActivity screen = Robolectric.buildActivity(LoadInfoActivity.class, extras).setup().get();
        waitForRequests();
        return screen;
    }

    /**
     * Casts without checking, so the id must belong to a TextView or a subclass such as Button.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void myLoadsListsTheGivenLoadsWithTheirStepsAndOpensOne() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_main)).setSelectedItemId(R.id.navigation_my_loads);
        // Running the main looper lets the fragment transaction from the bottom bar complete
        // before the MY_LOADS tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment myLoads = main.getSupportFragmentManager().findFragmentByTag("MY_LOADS");
        RecyclerView list = myLoads.getView().findViewById(R.id.rcMyLoads);
        // The adapter fills after the list request returns, so the count is polled rather than
        // read once.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("تایید شده", "در حال حمل", "معرفی شده به باربری"), texts(list, R.id.txtStatusTitle));

        // Row 0 opens load 110 with loadStatus true, the same flag that
        // theStatusButtonMovesAGivenLoadThroughLoadingCarriageAndDischarge passes to show the
        // status buttons.
        row(list, 0).itemView.performClick();
        Intent open = nextStartedActivity();
        assertEquals(LoadInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(110, open.getIntExtra("load_id", 0));
        assertTrue(open.getBooleanExtra("loadStatus", false));
    }

    @Test
    public void leavingMyLoadsWithinTheRefreshDelayShowsNoDialogLater() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation_main);
        bar.setSelectedItemId(R.id.navigation_my_loads);
        waitForRequests();
        // The swipe's listener, then the new loads before its spinner stops.
        ((FragmentMyLoads) main.getSupportFragmentManager().findFragmentByTag("MY_LOADS")).onRefresh();
        bar.setSelectedItemId(R.id.navigation_new_loads);
        waitForRequests();
        // Captures the newest dialog before the one-second idle; if the delayed refresh showed a
        // dialog after the fragment was left, the later lookup would return a different object and
        // assertSame would fail.
        Dialog latest = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequests();
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void myLoadsOfAnUnauthorizedDriverShowTheirPanel() throws Exception {
        MainActivity main = MainTest.startMain(2, true);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_main)).setSelectedItemId(R.id.navigation_my_loads);
        shadowOf(Looper.getMainLooper()).idle();
        // Driver 2 is the unauthorized driver, the same id NewLoadsTest uses for the
        // not-authorized panel on the new-loads tab.
        View panel = main.getSupportFragmentManager().findFragmentByTag("MY_LOADS").getView().findViewById(R.id.linear_not_authorized_user);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void loadInfoShowsTheLoadAndItsRouteAndOpensTheRelatedScreens() throws Exception {
        // The extras supply the price shown on screen: suggestedPrice 12000000 comes back grouped
        // as 12,000,000 on the next lines, and urgent 0 is passed explicitly.
        LoadInfoActivity screen = openLoad(1, new Intent().putExtra("load_id", 101).putExtra("suggestedPrice", 12000000).putExtra("urgent", 0));
        assertEquals("سیمان", text(screen, R.id.txtLoadTitle));
        assertEquals("تهران", text(screen, R.id.txtLoadFrom));
        assertEquals("اصفهان", text(screen, R.id.txtLoadTo));
        assertEquals(" 12,000,000 تومان ", text(screen, R.id.txtPriceBased));
        assertEquals("20.0 تنی ", text(screen, R.id.txtLoadWeight));
        assertEquals("طول )12.0 متر،عرض 2.0 متر،ارتفاع 2.0( متر،", text(screen, R.id.txtLoadTypeDimensions));
        assertEquals("2 عدد کامیون ده چرخ, ", text(screen, R.id.txtFleetList));
        assertTrue(shown(screen, R.id.linearAvailableLoad));
        // The straight road from Tehran to Isfahan is about 340 km.
        int km = Integer.parseInt(text(screen, R.id.txtDistanceOnMap).replaceAll("\\D", ""));
        assertTrue(text(screen, R.id.txtDistanceOnMap), km > 320 && km < 360);

        screen.findViewById(R.id.btnGoToAddInquiryActivity).performClick();
        Intent inquiry = nextStartedActivity();
        assertEquals(InquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        // The inquiry screen receives the same 12000000 that came in as suggestedPrice, under a
        // different extra name.
        assertEquals(12000000, inquiry.getIntExtra("proposedPriceForDriver", 0));
        screen.findViewById(R.id.btnRouting).performClick();
        Intent route = nextStartedActivity();
        assertEquals(MapsActivity.class.getName(), route.getComponent().getClassName());
        // Only the destination latitude is checked, to six decimal places.
        assertEquals(32.6546, route.getDoubleExtra("desti_lat", 0), 1e-6);
        screen.findViewById(R.id.btnTermsAndConditions).performClick();
        assertEquals(ReadTermsAndConditionsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // This button ends the screen with result code 100 and destination city 4 instead of
        // starting an activity; MainTest.aLoadInfoResultOf100ListsTheLoadsAtThatCity feeds the
        // same code back into MainActivity.onActivityResult.
        screen.findViewById(R.id.btnLoadsAvailableAtTheDestination).performClick();
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("destinationCityId", 0));
        assertTrue(screen.isFinishing());
    }

    /** The packages dialog, while it is showing. */
    private static Dialog packagesDialog() {
        // Dialogs that were shown and later dismissed stay in this list, so isShowing filters them
        // out; the txtMonthlyPrice view marks the packages dialog among other shown dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.txtMonthlyPrice) != null) {
                return dialog;
            }
        }
        // Null while none is showing, which lets waitUntil poll this method.
        return null;
    }

    @Test
    public void acceptAndCallWorkWhileFreeUsesLastThenOfferThePackages() throws Exception {
        LoadInfoActivity screen = openLoad(1, new Intent().putExtra("load_id", 101).putExtra("suggestedPrice", 12000000));
        // For load 101 the accept succeeds, so the button hides, a toast confirms the request and
        // the waiting screen opens for load 101.
        screen.findViewById(R.id.btnAcceptLoad).performClick();
        waitUntil(() -> !shown(screen, R.id.btnAcceptLoad));
        assertEquals("درخواست شما ثبت شد.منتظر اعلام نتیجه باشید...", ShadowToast.getTextOfLatestToast());
        Intent waiting = nextStartedActivity();
        assertEquals(WaitingForTenderResultActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals(101, waiting.getIntExtra("load_id", 0));

        screen.findViewById(R.id.btnCall).performClick();
        Intent dial = nextStartedActivity();
        assertEquals("tel:09121111111", dial.getDataString());

        // The driver has no subscription and the month's one free request and call are used.
        LoadInfoActivity other = openLoad(1, new Intent().putExtra("load_id", 102));
        other.findViewById(R.id.btnAcceptLoad).performClick();
        // For load 102 the free request is already used, so the same button opens the packages
        // dialog instead, and the accept button stays visible.
        waitUntil(() -> packagesDialog() != null);
        Dialog packages = packagesDialog();
        assertEquals("محدودیت در درخواست حمل بار", ((TextView) packages.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("150,000 تومان ", ((TextView) packages.findViewById(R.id.txtMonthlyPrice)).getText().toString());
        assertTrue(shown(other, R.id.btnAcceptLoad));

        packages.dismiss();
        // After the dialog is dismissed, a call from load 102 shows the same dialog object again,
        // now with the unlimited-use title instead of the request-limit title.
        other.findViewById(R.id.btnCall).performClick();
        waitUntil(() -> packages.isShowing());
        assertEquals("استفاده نامحدود لطفا اشتراک خریداری کنید", ((TextView) packages.findViewById(R.id.txtTitle)).getText().toString());
        packages.findViewById(R.id.btnPackageMonthly).performClick();
        // The payment page URL ends with the driver id, 1 here, and choosing a package also closes
        // the dialog.
        assertEquals(UriHelper.BASE_URI + "payDriver/monthly/1", nextStartedActivity().getDataString());
        assertTrue(!packages.isShowing());

        // Opened again, the first load shows that the driver has already asked for it.
        LoadInfoActivity again = openLoad(1, new Intent().putExtra("load_id", 101));
        waitUntil(() -> shown(again, R.id.txtInquiryMessage));
        assertTrue(!shown(again, R.id.btnAcceptLoad));
    }

    @Test
    public void theStatusButtonMovesAGivenLoadThroughLoadingCarriageAndDischarge() throws Exception {
        LoadInfoActivity screen = openLoad(1, new Intent().putExtra("load_id", 110).putExtra("loadStatus", true));
        assertEquals("توسط باربری تایید و حمل محموله به شما واگذار گردید.", text(screen, R.id.txtLoadStatus));
        // The three buttons in the order the status moves; each click is expected to reveal the
        // next one.
        int[] buttons = {R.id.btnChangeStatusToOnLoading, R.id.btnChangeTheStatusToCarriage, R.id.btnChangeTheStatusToDischarge};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(shown(screen, buttons[i]));
            screen.findViewById(buttons[i]).performClick();
            // next is copied into its own variable because the lambda can only capture an
            // effectively final value. Traced: i 0 waits for the carriage button, i 1 for the
            // discharge button, and i 2, where next is 3, waits until the loading button is
            // hidden.
            int next = i + 1;
            waitUntil(() -> next < buttons.length ? shown(screen, buttons[next]) : !shown(screen, buttons[0]));
        }
        // After discharge, none of the three status buttons remain visible.
        for (int button : buttons) {
            assertTrue(!shown(screen, button));
        }
    }

    @Test
    public void priceLabelTrafficCargoAndStatusFollowTheLoad() throws Exception {
        // No price agreed: the fixed label; a load 2.9 m wide: the traffic-cargo warning.
        LoadInfoActivity big = openLoad(1, new Intent().putExtra("load_id", 103));
        assertEquals("توافقی", text(big, R.id.txtPriceBased));
        assertEquals("طول )14.0 متر،عرض 2.9 متر،ارتفاع 3.0( متر،", text(big, R.id.txtLoadTypeDimensions));
        assertTrue(shown(big, R.id.txtTrafficCargo));
        assertTrue(shown(big, R.id.txtDangerousProducts));
        assertEquals("2 عدد کامیون ده چرخ, ", text(big, R.id.txtFleetList));

        // A price with its own basis keeps the basis and appends the price.
        LoadInfoActivity perTon = openLoad(1, new Intent().putExtra("load_id", 105).putExtra("suggestedPrice", 22000000));
        assertEquals("به ازای هر تن 22,000,000 تومان ", text(perTon, R.id.txtPriceBased));
        assertTrue(!shown(perTon, R.id.txtTrafficCargo));
        assertTrue(!shown(perTon, R.id.txtDangerousProducts));

        // A load introduced to the driver (4) waits for the carrier; from my loads it counts as confirmed.
        LoadInfoActivity introduced = openLoad(1, new Intent().putExtra("load_id", 112));
        assertEquals("جهت حمل به شما معرفی شده است.", text(introduced, R.id.txtLoadStatus));
        assertTrue(shown(introduced, R.id.linearAvailableLoad));
        assertTrue(!shown(introduced, R.id.btnChangeStatusToOnLoading));
        // The same load 112 opened with loadStatus true shows the loading button and hides the
        // available-load panel, and one click moves it on to the carriage button.
        LoadInfoActivity fromMyLoads = openLoad(1, new Intent().putExtra("load_id", 112).putExtra("loadStatus", true));
        assertTrue(shown(fromMyLoads, R.id.btnChangeStatusToOnLoading));
        assertTrue(!shown(fromMyLoads, R.id.linearAvailableLoad));
        fromMyLoads.findViewById(R.id.btnChangeStatusToOnLoading).performClick();
        waitForRequests();
        assertTrue(shown(fromMyLoads, R.id.btnChangeTheStatusToCarriage));
    }
}
