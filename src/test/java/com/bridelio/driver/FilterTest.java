/*
 * Drives the load filter on the main screen under Robolectric. Each test starts MainActivity,
 * opens the filter from the new-loads fragment, picks values in its lists and saves. It then
 * checks the rows of the new-loads list and the static LoadFilterFragment fields. waitForRequests
 * follows each step that sends a request, before anything the reply fills is read. The last test
 * calls the static getSelectedCitiesNames directly to check the label wording.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.fragment.FragmentNewLoads;
import com.bridelio.driver.fragment.LoadFilterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 8: the load filter. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest extends StandInTestCase {

    /**
     * The filter choices live in static fields that outlive an activity, so they are reset before
     * each test. Otherwise a fleet, packing type or sort order from an earlier test would narrow
     * this test's loads.
     */
    @Before
    public void newProcess() {
        new MainTest().newProcess();
        LoadFilterFragment.fleetId = 0;
        LoadFilterFragment.packingTypeId = 0;
        LoadFilterFragment.sortBy = "noSorting";
    }

    /** Opens the filter from the new-loads screen once its provinces and cities have arrived. */
    private static void openFilter(MainActivity main) throws Exception {
        // The button sits inside the fragment shown in frame_container_main; waiting lets the
        // provinces and cities that the filter asks for arrive.
        main.findViewById(R.id.frame_container_main).findViewById(R.id.linear_filter).performClick();
        waitForRequests();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void savedFilterListsOnlyMatchingLoadsAndClearingItListsAllAgain() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        openFilter(main);

        // Two typed letters narrow the province search to one match, and tapping it shows that
        // province's cities with a whole-province row first.
        main.findViewById(R.id.txtSelectLoadingCities).performClick();
        ((EditText) main.findViewById(R.id.etSearchProvince)).setText("کر");
        RecyclerView provinces = main.findViewById(R.id.rvProvinceList);
        tap(provinces, R.id.txtProvince, "كرمان", R.id.lnlProvinceItem);
        RecyclerView cities = main.findViewById(R.id.rvCitiesList);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnlSearchCitiesForm).getVisibility());
        assertEquals(Arrays.asList("انتخاب کل شهرهای استان كرمان", "كرمان - كرمان", "كرمان - رفسنجان"), texts(cities, R.id.txtCity));

        ((EditText) main.findViewById(R.id.etSearchCity)).setText("رف");
        assertEquals(Arrays.asList("كرمان - رفسنجان"), texts(cities, R.id.txtCity));
        // Tapping the province again brings its full city list back after the city search narrowed
        // it, and the next tap relies on that.
        tap(provinces, R.id.txtProvince, "كرمان", R.id.lnlProvinceItem);

        // A tap selects a city, a second tap leaves it out again.
        tap(cities, R.id.txtCity, "كرمان - كرمان", R.id.lnlCityItem);
        // 10 and 11 are the ids of the province's two cities; the whole-province row selects both
        // and relabels the loading box.
        assertEquals(Arrays.asList(10), LoadFilterFragment.selectedLoadingCitiesIds);
        tap(cities, R.id.txtCity, "كرمان - كرمان", R.id.lnlCityItem);
        assertEquals(Arrays.asList(), LoadFilterFragment.selectedLoadingCitiesIds);
        tap(cities, R.id.txtCity, "انتخاب کل شهرهای استان كرمان", R.id.lnlCityItem);
        assertEquals(Arrays.asList(10, 11), LoadFilterFragment.selectedLoadingCitiesIds);
        assertEquals("مبدا کل شهرهای استان كرمان", text(main, R.id.txtSelectLoadingCities));

        main.findViewById(R.id.selectedFleet).performClick();
        RecyclerView fleets = main.findViewById(R.id.rcFleetsList);
        waitForRequests();
        // There are two top-level fleets. Tapping a parent lists its children, and tapping a child
        // picks it, shows its title and hides the list.
        assertEquals(2, fleets.getAdapter().getItemCount());
        tap(fleets, R.id.txtFleetTitle, "کامیون", R.id.fleetItem);
        tap(fleets, R.id.txtFleetTitle, "کامیون ده چرخ", R.id.fleetItem);
        assertEquals("کامیون ده چرخ", text(main, R.id.txtFleetTitle));
        assertEquals(View.GONE, main.findViewById(R.id.fleetsList).getVisibility());

        main.findViewById(R.id.selectedPackingType).performClick();
        RecyclerView packingTypes = main.findViewById(R.id.rcPackingTypesList);
        waitForRequests();
        assertEquals(3, packingTypes.getAdapter().getItemCount());
        tap(packingTypes, R.id.txtPackingTypeTitle, "کیسه ای", R.id.packingTypeItem);
        assertEquals("کیسه ای", text(main, R.id.txtPackingTypeTitle));

        main.findViewById(R.id.bt_save).performClick();
        RecyclerView list = MainTest.newLoadsList(main);
        waitForRequests();
        // Saving sends the filter, and only one load matches it.
        assertEquals(Arrays.asList("پسته"), texts(list, R.id.txtTitle));

        // Paging goes on within the filter, and finds nothing more.
        list.smoothScrollBy(0, 100_000);
        // A long scroll reaches the end of the list, and idling two seconds lets the delayed
        // paging step run. Its empty reply shows a toast while the row count stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> "بار دیگری یافت نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleting the filter asks for the unfiltered list, which shows all four loads again.
        openFilter(main);
        main.findViewById(R.id.btnDeleteFilter).performClick();
        waitForRequests();
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی"), texts(list, R.id.txtTitle));
    }

    @Test
    public void aFleetFilterPagesOnceAtTheEndAndRestartsOnRefresh() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        openFilter(main);
        main.findViewById(R.id.selectedFleet).performClick();
        RecyclerView fleets = main.findViewById(R.id.rcFleetsList);
        waitForRequests();
        tap(fleets, R.id.txtFleetTitle, "کامیون", R.id.fleetItem);
        tap(fleets, R.id.txtFleetTitle, "کامیون ده چرخ", R.id.fleetItem);
        main.findViewById(R.id.bt_save).performClick();
        RecyclerView list = MainTest.newLoadsList(main);
        waitForRequests();
        List<String> firstPage = texts(list, R.id.txtTitle);
        // This fleet alone matches all four loads of the first page.
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی"), firstPage);

        // The end of the list asks for the next page once.
        NewLoadsTest.scrollToTheEnd(list);
        waitForRequests();
        // The second page adds three loads after the first four, seven rows in all.
        assertEquals(Arrays.asList("پسته", "کود", "برنج", "کاشی", "گندم", "میلگرد", "سیمان"), texts(list, R.id.txtTitle));

        // A refresh starts again from the first page.
        ((FragmentNewLoads) main.getSupportFragmentManager().findFragmentByTag("NEW_LOADS")).onRefresh();
        // One second of idling lets the refresh's delayed step start its request before the wait
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequests();
        // The list holds only the first page again, not the seven rows paged in before.
        assertEquals(firstPage, texts(list, R.id.txtTitle));
    }

    @Test
    public void dateBoxTogglesTheStripAndAddRouteOpensTheRoutes() throws Exception {
        MainActivity main = MainTest.startMain(1, true);
        openFilter(main);
        View strip = main.findViewById(R.id.hsvDates);
        // Each click on the date box flips the date strip between shown and gone.
        main.findViewById(R.id.cbActivationDate).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        main.findViewById(R.id.cbActivationDate).performClick();
        assertEquals(View.GONE, strip.getVisibility());

        main.findViewById(R.id.btn_add_path).performClick();
        // The add-route button starts PathActivity, read from the next started intent.
        assertEquals(PathActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void citiesLabelNamesAWholeProvinceOrCutsTheListAfterThirtyCharacters() throws Exception {
        // The filter is opened first so its provinces and cities have arrived before the static
        // method builds a label from them.
        openFilter(MainTest.startMain(1, true));
        // All three city ids of province 1 give the whole-province wording, and one city gives its
        // name after the colon. Two cities give a list that is cut with an ellipsis.
        assertEquals("کل شهرهای استان تهران", LoadFilterFragment.getSelectedCitiesNames(Arrays.asList(1, 2, 3), 1, "تهران"));
        assertEquals("شهرهای استان تهران : ري", LoadFilterFragment.getSelectedCitiesNames(Arrays.asList(2), 1, "تهران"));
        assertEquals("شهرهای استان تهران : ري , شهريار...", LoadFilterFragment.getSelectedCitiesNames(Arrays.asList(2, 3), 1, "تهران"));
    }
}
