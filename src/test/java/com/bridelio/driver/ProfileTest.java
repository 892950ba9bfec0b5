/*
 * Robolectric tests cover the profile screen, fleet changes, the edit form and the subscription
 * packages, checked against server driver records 1 to 3. openProfile stores the driver id, sets
 * up the profile screen and waits for its requests, so the fields are filled when assertions run.
 * It returns the controller rather than the activity, so one test can take the screen through its
 * lifecycle after the edit form saves. Changes are checked both on screen and in the server's
 * records.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.Server.UriHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14 and 15: profile, fleet change, edit form and subscription packages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StandInTestCase {

    /**
     * Reads a TextView's text as a String. It throws if the id is not a TextView on that screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ActivityController<ProfileActivity> openProfile(int driverId) throws Exception {
        preferences().edit().putInt("driverId", driverId).commit();
        // The id must be committed before setup, because the screen loads that driver as it is
        // created.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        waitForRequests();
        return profile;
    }

    @Test
    public void profileShowsTheDriverAndChangesTheFleetThroughTheTwoLevelDialog() throws Exception {
        // Driver 2 has no subscription, so the buy button shows, the operator message is hidden
        // and the smart code shows its placeholder.
        ProfileActivity profile = openProfile(2).get();
        assertEquals("حسن احمدی", text(profile, R.id.txtName));
        assertEquals("09120000002", text(profile, R.id.txtMobileNumber));
        assertEquals("کامیون ده چرخ", text(profile, R.id.txtFleet));
        assertEquals("کدهوشمند وارد نشده", text(profile, R.id.txtSmartCode));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnBuySubscription).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.txtOperatorMessage).getVisibility());

        // The fleet dialog has two levels. Tapping "تریلی" shows its children, and tapping "تریلی
        // چادری" picks one.
        profile.findViewById(R.id.imgEditFleet).performClick();
        Dialog fleets = ShadowDialog.getLatestDialog();
        RecyclerView list = fleets.findViewById(R.id.rcFleetsList);
        tap(list, R.id.txtFleetTitle, "تریلی", R.id.fleetItem);
        tap(list, R.id.txtFleetTitle, "تریلی چادری", R.id.fleetItem);
        // The label changes at once, while the server's fleet_id reaches 22 only after the
        // request.
        assertEquals("تریلی چادری", text(profile, R.id.txtFleet));
        // optInt gives 0 for a missing key, so polling never throws.
        waitUntil(() -> server.driver(2).optInt("fleet_id") == 22);
        assertEquals(22, server.driver(2).getInt("fleet_id"));
    }

    @Test
    public void aSubscriberSeesDaysLeftPlateAndOperatorMessage() throws Exception {
        // Driver 3 is a subscriber with 20 days left. The buy button is hidden and the plate,
        // operator message and smart code are shown.
        ProfileActivity profile = openProfile(3).get();
        assertEquals("زمان باقی مانده اشتراک : 20 روز ", text(profile, R.id.txtRemainingDaysOfSubscription));
        assertEquals(View.GONE, profile.findViewById(R.id.btnBuySubscription).getVisibility());
        assertEquals("12", text(profile, R.id.txtVehicleLicensePlatePartA));
        assertEquals("67", text(profile, R.id.txtVehicleLicensePlatePartD));
        assertEquals("مدارک شما تایید شد", text(profile, R.id.txtOperatorMessage));
        assertEquals("7654321", text(profile, R.id.txtSmartCode));
    }

    @Test
    public void editedProfileIsSavedAndShownWhenTheProfileComesBack() throws Exception {
        ActivityController<ProfileActivity> profile = openProfile(1);
        profile.get().findViewById(R.id.lnlEditProfileForm).performClick();
        // The edit row starts EditProfileFormActivity with the driver id in the "id" extra.
        Intent edit = nextStartedActivity();
        assertEquals(EditProfileFormActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("id", 0));

        // The form fills from a request, so the test waits until the name field has text.
        EditProfileFormActivity form = Robolectric.buildActivity(EditProfileFormActivity.class, edit).setup().get();
        waitUntil(() -> text(form, R.id.etName).length() > 0);
        assertEquals("علی", text(form, R.id.etName));
        assertEquals("0012345678", text(form, R.id.etNationalCode));

        form.findViewById(R.id.selectedFleet).performClick();
        RecyclerView fleets = form.findViewById(R.id.rcFleetsList);
        tap(fleets, R.id.txtFleetTitle, "کامیون", R.id.fleetItem);
        tap(fleets, R.id.txtFleetTitle, "کامیون تک", R.id.fleetItem);
        // After a child fleet is picked, the form shows again.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lnlEditProfileForm).getVisibility());
        ((EditText) form.findViewById(R.id.etName)).setText("علیرضا");
        ((EditText) form.findViewById(R.id.etVehicleLicensePlatePartA)).setText("45");
        form.findViewById(R.id.btnUpdateProfile).performClick();
        // A successful update finishes the form.
        waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());

        // The profile is taken through the full leave-and-return sequence, so it reloads when it
        // comes back. The name then shows the new first name with the last name kept from the
        // server.
        profile.pause().stop().restart().start().resume();
        waitUntil(() -> text(profile.get(), R.id.txtName).startsWith("علیرضا"));
        assertEquals("علیرضا رضایی", text(profile.get(), R.id.txtName));
        assertEquals("کامیون تک", text(profile.get(), R.id.txtFleet));
        assertEquals("45", text(profile.get(), R.id.txtVehicleLicensePlatePartA));
        // Plate part B is expected to show empty.
        assertEquals("", text(profile.get(), R.id.txtVehicleLicensePlatePartB));
    }

    @Test
    public void editFormKeepsAWrongNationalCodeOutWithTheServersMessage() throws Exception {
        preferences().edit().putInt("driverId", 1).commit();
        // Here the form is opened directly with the id extra, without the profile screen.
        EditProfileFormActivity form = Robolectric.buildActivity(EditProfileFormActivity.class, new Intent().putExtra("id", 1)).setup().get();
        waitUntil(() -> text(form, R.id.etName).length() > 0);
        ((EditText) form.findViewById(R.id.etNationalCode)).setText("12345");
        form.findViewById(R.id.btnUpdateProfile).performClick();
        waitUntil(() -> "کدملی اشتباه می باشد".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("0012345678", server.driver(1).getString("nationalCode"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void packagesShowPricesAndFreeUsesAndOpenThePaymentPage() throws Exception {
        preferences().edit().putInt("driverId", 1).commit();
        // The prices and the free-use message come from a request, so the test waits for the
        // monthly price.
        PackagesActivity packages = Robolectric.buildActivity(PackagesActivity.class).setup().get();
        waitUntil(() -> text(packages, R.id.txtMonthlyPrice).length() > 0);
        assertEquals("150000 تومان ", text(packages, R.id.txtMonthlyPrice));
        assertEquals("400000 تومان ", text(packages, R.id.txtTrimesterPrice));
        assertEquals("700000 تومان ", text(packages, R.id.txtSixMonthsPrice));
        assertEquals("ماهیانه 1 تماس رایگان", text(packages, R.id.txtMessage));

        packages.findViewById(R.id.btnPackageTrimester).performClick();
        Intent pay = nextStartedActivity();
        // The trimester button opens BASE_URI + "payDriver/trimester/" followed by the driver id,
        // here 1, and finishes the packages screen.
        assertEquals(UriHelper.BASE_URI + "payDriver/trimester/1", pay.getDataString());
        assertTrue(packages.isFinishing());
        // Opening the payment page leaves the driver with no subscription days on the server.
        assertEquals(0, server.driver(1).optInt("subscriptionDays"));
    }
}
