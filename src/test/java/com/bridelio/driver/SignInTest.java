/*
 * Robolectric tests cover sign-in: the mobile number screen, the activation code screen and
 * registration with its two-level fleet picker. requestCode drives the number screen to the code
 * screen and checks that the number is passed on. The code to submit comes from
 * server.activationCodeOf. A right code for a registered number leads to Main and stores the
 * driver in preferences, while an unregistered number goes to registration. The registration tests
 * check the numbered error dialog, the fleet picker, the new server record and a first route.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 3, 4 and 5: activation code, code check, and registration with the fleet picker. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInTestCase {

    /**
     * setup() runs create, start and resume before the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Gives the class name of the next started activity. It fails if that intent has no component.
     */
    private static String startedClass() throws InterruptedException {
        return nextStartedActivity().getComponent().getClassName();
    }

    /** Asks for a code on the number screen and returns the code screen it leads to. */
    private CodeActivity requestCode(String mobileNumber) throws InterruptedException {
        // The number screen sends only with the terms accepted. The returned CodeActivity is built
        // from the recorded intent.
        SendMobileNumberActivity screen = start(SendMobileNumberActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.etMobileNumber)).setText(mobileNumber);
        ((CheckBox) screen.findViewById(R.id.acceptTerms)).setChecked(true);
        screen.findViewById(R.id.btnSendMobileNumber).performClick();
        Intent next = nextStartedActivity();
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobileNumber, next.getStringExtra("mobileNumber"));
        return start(CodeActivity.class, next);
    }

    /**
     * Types the code and presses submit. It does not wait for the result.
     */
    private static void submitCode(CodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.edtActivisionCode)).setText(code);
        screen.findViewById(R.id.btnSubmit2).performClick();
    }

    @Test
    public void numberScreenSendsOnlyAnElevenCharacterNumberWithTheTermsAccepted() throws Exception {
        SendMobileNumberActivity screen = start(SendMobileNumberActivity.class, new Intent());
        EditText number = screen.findViewById(R.id.etMobileNumber);
        CheckBox terms = screen.findViewById(R.id.acceptTerms);

        // A ten-digit number is refused even though the terms are accepted.
        number.setText("0912345678");
        terms.setChecked(true);
        screen.findViewById(R.id.btnSendMobileNumber).performClick();
        assertEquals("شماره تلفن همراه را صحیح وارد نمایید!", ShadowToast.getTextOfLatestToast());

        // An eleven-digit number with the terms unchecked is refused, and the server issues no
        // code.
        number.setText("09123456789");
        terms.setChecked(false);
        screen.findViewById(R.id.btnSendMobileNumber).performClick();
        assertEquals("قوانین و مقررات را می بایست پذیرفته باشید", ShadowToast.getTextOfLatestToast());
        assertNull(server.activationCodeOf("09123456789"));

        // The terms link opens TermsActivity.
        screen.findViewById(R.id.displayTermsText).performClick();
        assertEquals(TermsActivity.class.getName(), startedClass());
    }

    @Test
    public void theRightCodeSignsARegisteredDriverIn() throws Exception {
        // 09120000001 belongs to registered driver 1.
        CodeActivity screen = requestCode("09120000001");
        submitCode(screen, server.activationCodeOf("09120000001"));
        // The right code leads to Main and stores the driver id and mobile number in preferences.
        assertEquals(MainActivity.class.getName(), startedClass());
        assertEquals(1, preferences().getInt("driverId", 0));
        assertEquals("09120000001", preferences().getString("mobileNumber", ""));
    }

    @Test
    public void codeScreenSendsANewNumberToRegisterAndKeepsAWrongCode() throws Exception {
        CodeActivity screen = requestCode("09350000002");
        submitCode(screen, "00000");
        // The wrong-code toast arrives after a request, so the test waits for it. The screen stays
        // open.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد فعالسازی اشتباه است", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The right code for an unregistered number opens RegisterActivity and passes the number
        // on.
        submitCode(screen, server.activationCodeOf("09350000002"));
        Intent next = nextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("09350000002", next.getStringExtra("mobileNumber"));

        // The change-number link finishes the code screen and opens the number screen with the
        // number already filled in.
        CodeActivity again = start(CodeActivity.class, new Intent().putExtra("mobileNumber", "09350000002"));
        again.findViewById(R.id.txtChangePhoneNumber).performClick();
        Intent correction = nextStartedActivity();
        assertEquals(SendMobileNumberActivity.class.getName(), correction.getComponent().getClassName());
        assertTrue(again.isFinishing());
        SendMobileNumberActivity numberScreen = start(SendMobileNumberActivity.class, correction);
        assertEquals("09350000002", ((EditText) numberScreen.findViewById(R.id.etMobileNumber)).getText().toString());
    }

    @Test
    public void registrationListsEveryErrorInOneDialog() {
        // fleet_id is static and would keep a fleet picked in another test. Resetting it to 0
        // makes the fleet count as not chosen here.
        RegisterActivity.fleet_id = 0;
        RegisterActivity screen = start(RegisterActivity.class, new Intent().putExtra("mobileNumber", "09350000003"));
        // With an empty form, all four errors are numbered in one dialog.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals("موارد زیر را درست وارد نمایید\n1 - نام راننده الزامی می باشد\n2 - نام خانوادگی راننده الزامی می باشد"
                        + "\n3 - کدملی الزامی می باشد\n4 - انتخاب نوع کامیون یا خودرو الزامی می باشد",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) screen.findViewById(R.id.etName)).setText("رضا");
        ((EditText) screen.findViewById(R.id.etLastName)).setText("کریمی");
        ((EditText) screen.findViewById(R.id.etNationalCode)).setText("123456789");
        // A nine-digit national code is reported as wrong. The numbering starts again at 1 for the
        // two errors left.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals("موارد زیر را درست وارد نمایید\n1 - کدملی اشتباه می باشد\n2 - انتخاب نوع کامیون یا خودرو الزامی می باشد",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aValidFormWithAFleetFromThePickerRegistersTheDriver() throws Exception {
        RegisterActivity screen = start(RegisterActivity.class, new Intent().putExtra("mobileNumber", "09350000004"));
        RecyclerView fleets = screen.findViewById(R.id.rcFleetsList);
        // Opening the picker loads two top-level fleets. Tapping "تریلی" replaces them with its
        // two children.
        screen.findViewById(R.id.selectedFleet).performClick();
        waitForRequests();
        assertEquals(2, fleets.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fleetsList).getVisibility());

        tap(fleets, R.id.txtFleetTitle, "تریلی", R.id.fleetItem);
        assertEquals(2, fleets.getAdapter().getItemCount());
        tap(fleets, R.id.txtFleetTitle, "تریلی کفی", R.id.fleetItem);
        assertEquals("تریلی کفی", ((TextView) screen.findViewById(R.id.txtFleetTitle)).getText().toString());
        // Picking "تریلی کفی" sets the label, shows the form again and hides the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.registerForm).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fleetsList).getVisibility());

        ((EditText) screen.findViewById(R.id.etName)).setText("رضا");
        ((EditText) screen.findViewById(R.id.etLastName)).setText("کریمی");
        ((EditText) screen.findViewById(R.id.etNationalCode)).setText("0012345679");
        // With a ten-digit national code and a fleet, registering opens Main.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals(MainActivity.class.getName(), startedClass());

        // The server record for the new number has fleet_id 21, and its id is saved as driverId.
        assertNotNull(server.driverByMobile("09350000004"));
        assertEquals(21, server.driverByMobile("09350000004").getInt("fleet_id"));
        assertEquals(server.driverByMobile("09350000004").getInt("id"), preferences().getInt("driverId", 0));
        // driverName is the first and last name joined with no space.
        assertEquals("رضاکریمی", preferences().getString("driverName", ""));

        // The new driver starts with no routes and adds one.
        PathActivity routes = start(PathActivity.class, new Intent());
        // The new driver has no routes on the server, so the list stays empty after loading.
        waitForRequests();
        RecyclerView paths = routes.findViewById(R.id.rvPathsList);
        assertEquals(0, paths.getAdapter().getItemCount());
        ((EditText) routes.findViewById(R.id.acProvince)).setText("کرمان");
        ((EditText) routes.findViewById(R.id.acDischargesProvince)).setText("فارس");
        routes.findViewById(R.id.btnAddPath).performClick();
        waitForRequests();
        // Kerman is typed with the Persian kaf but listed with the Arabic kaf.
        assertEquals(Arrays.asList(" از مبدا كرمان به مقصد فارس"), texts(paths, R.id.txtPath));
    }
}
