/*
 * Robolectric tests drive the route, contact, complaint, follow-up, report and services screens
 * against the test server kept by the base test case. Each test opens a screen, types into its
 * fields and clicks. It then waits for the screen's background requests and checks lists, toasts,
 * dialogs, started intents and the data the server recorded. Setup must come before the screen is
 * built, because the screens read the driver id and mobile number as they are created. Static
 * state such as MainActivity.driverId and PathActivity.mProvinceList is shared across screens and
 * tests.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 13, 16, 17 and 19: routes, contact, complaints, report, services and the small screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends StandInTestCase {

    /**
     * The mobile number is "0912000000" followed by the id, so driver 1 gets 09120000001, which
     * the contact test expects the server to receive. The commit and the static id are both set
     * before setup() runs create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, int driverId) {
        preferences().edit().putInt("driverId", driverId).putString("mobileNumber", "0912000000" + driverId).commit();
        MainActivity.driverId = driverId;
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * The cast also covers the AutoCompleteTextView province fields, since that class extends
     * EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The message of the newest dialog, an AppCompat AlertDialog here. */
    private static String dialogMessage() {
        // Fails with an exception if no dialog has been shown or the newest one has no message
        // view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void routesAreListedAddedByProvinceNamesAndRemoved() throws Exception {
        // Driver 1 starts with one route on the server.
        PathActivity screen = open(PathActivity.class, 1);
        RecyclerView paths = screen.findViewById(R.id.rvPathsList);
        // The list fills only after the screen's request returns, so the test polls instead of
        // asserting at once.
        waitUntil(() -> paths.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(" از مبدا تهران به مقصد اصفهان"), texts(paths, R.id.txtPath));

        // The provinces are typed rather than picked from the dropdown.
        type(screen, R.id.acProvince, "کرمان");
        type(screen, R.id.acDischargesProvince, "فارس");
        screen.findViewById(R.id.btnAddPath).performClick();
        waitUntil(() -> paths.getAdapter().getItemCount() == 2);
        // The new route is listed first. Kerman is typed with the Persian kaf but expected with
        // the Arabic kaf, so the row text is not the typed string copied through.
        assertEquals(Arrays.asList(" از مبدا كرمان به مقصد فارس", " از مبدا تهران به مقصد اصفهان"), texts(paths, R.id.txtPath));

        // The fields still hold the same pair, so this click repeats the route. The server must
        // keep its two routes.
        screen.findViewById(R.id.btnAddPath).performClick();
        waitUntil(() -> "این مسیر قبلا ثبت شده است".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.driver(1).getJSONArray("paths").length());
        // The reload offered each province and city once.
        assertEquals(5, PathActivity.mProvinceList.size());
        // mProvinceList is static, so its size is read right after the reload that follows an add.
        assertEquals(11, ((AutoCompleteTextView) screen.findViewById(R.id.acCity)).getAdapter().getCount());

        // A province that is not in the list is refused, not taken for the one before.
        type(screen, R.id.acDischargesProvince, "فارسی");
        screen.findViewById(R.id.btnAddPath).performClick();
        // Any request the click might start is allowed to finish before the toast is read.
        waitForRequests();
        assertEquals("استان مبدا و مقصد را از فهرست انتخاب کنید", ShadowToast.getTextOfLatestToast());

        // Finds the row whose txtPath shows the Tehran route and clicks the remove button inside
        // that row.
        tap(paths, R.id.txtPath, " از مبدا تهران به مقصد اصفهان", R.id.btnRemove);
        waitUntil(() -> paths.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(" از مبدا كرمان به مقصد فارس"), texts(paths, R.id.txtPath));
        // The removal reached the server as well as the list.
        assertEquals(1, server.driver(1).getJSONArray("paths").length());
    }

    @Test
    public void contactUsSendsOnlyAMessageOfTenCharactersAndDialsSupport() throws Exception {
        // The five-letter message is under the ten-character minimum. The check is done before any
        // request, so the toast is read without waiting and the server has no message.
        ContactUsActivity screen = open(ContactUsActivity.class, 1);
        type(screen, R.id.etTitle, "پیشنهاد");
        type(screen, R.id.etMessage, "کوتاه");
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals("پیام ارسالی باید حداقل 10 حرف باشد", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages().isEmpty());

        type(screen, R.id.etMessage, "لطفا بارهای بیشتری برای کرمان ثبت کنید");
        screen.findViewById(R.id.btnSend).performClick();
        // The server stores the message with the mobile number that open wrote to preferences.
        waitUntil(() -> !server.messages().isEmpty());
        assertEquals("09120000001", server.messages().get(0).getString("mobileNumber"));
        waitUntil(() -> "پیام شما ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the message field.
        assertEquals("", ((TextView) screen.findViewById(R.id.etMessage)).getText().toString());

        // The support row starts an ACTION_DIAL intent, which opens the dialer with tel: plus
        // MainActivity.tel and places no call.
        screen.findViewById(R.id.linearSupportNumber).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + MainActivity.tel, dial.getDataString());
    }

    @Test
    public void aComplaintGetsATrackingCodeThatFollowUpFinds() throws Exception {
        ComplaintsActivity complaints = open(ComplaintsActivity.class, 1);
        // With nothing filled in, all four problems appear in one dialog, joined by newlines.
        complaints.findViewById(R.id.btnSend).performClick();
        assertEquals("نوع شکایت یا انتقاد را انتخاب کنید (صاحب بار یا باربری).\nعنوان پیام را وارد نمایید."
                + "\nشماره مورد نظر را درست وارد نمایید.\nپیغام خود را وارد نمایید.", dialogMessage());

        complaints.findViewById(R.id.rbTransportationCompany).performClick();
        type(complaints, R.id.etTitle, "تاخیر در پرداخت");
        type(complaints, R.id.etPhoneNumber, "0912111111");
        type(complaints, R.id.etMessage, "کرایه پرداخت نشده است");
        complaints.findViewById(R.id.btnSend).performClick();
        // With a ten-digit number only the phone error is left. It still carries the newline that
        // puts each error after the first on its own line, so the message starts with "\n".
        assertEquals("\nشماره مورد نظر را درست وارد نمایید.", dialogMessage());

        type(complaints, R.id.etPhoneNumber, "09121111111");
        // The old error dialog is kept so the wait can tell the new tracking-code dialog apart
        // from it.
        Dialog before = ShadowDialog.getLatestDialog();
        complaints.findViewById(R.id.btnSend).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // All non-digits are stripped from the message, and the code must be exactly six digits.
        String code = dialogMessage().replaceAll("[^0-9]", "");
        assertEquals(6, code.length());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the tracking-code dialog finishes the complaint screen.
        waitUntil(complaints::isFinishing);
        assertTrue(complaints.isFinishing());

        ComplaintFollowUpActivity followUp = open(ComplaintFollowUpActivity.class, 1);
        type(followUp, R.id.etTrackingCode, code);
        followUp.findViewById(R.id.btnGetResult).performClick();
        TextView result = followUp.findViewById(R.id.txtResult);
        waitUntil(() -> result.getText().length() > 0);
        // The result names the company type chosen with rbTransportationCompany and says the
        // complaint is not yet reviewed.
        assertTrue(result.getText().toString(), result.getText().toString().contains("شکایت یا انتقاد از : باربری"));
        assertTrue(result.getText().toString().contains("نتیجه شکایت یا انتقاد : هنوز بررسی نشده است!"));

        // A code the server does not know gives a toast and no result.
        type(followUp, R.id.etTrackingCode, "1");
        followUp.findViewById(R.id.btnGetResult).performClick();
        waitUntil(() -> "شکایتی با این کد پیگیری یافت نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("شکایتی با این کد پیگیری یافت نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportShowsTheCountsOfDriversAndCompanies() throws Exception {
        // The server holds three drivers and two companies. Only the company label ends with a
        // space.
        ReportActivity report = open(ReportActivity.class, 1);
        TextView drivers = report.findViewById(R.id.txtNumOfDrivers);
        waitUntil(() -> drivers.getText().length() > 0);
        assertEquals("3 راننده", drivers.getText().toString());
        assertEquals("2 باربری ", ((TextView) report.findViewById(R.id.txtNumOfTransportationCompanies)).getText().toString());
    }

    @Test
    public void servicesOpenInsuranceWhichReceivesTheCarListAndTheSmallScreensOpen() throws Exception {
        ServicesActivity services = open(ServicesActivity.class, 1);
        // Robolectric only records a started activity, so the insurance screen is built from the
        // recorded intent.
        services.findViewById(R.id.btnThirdpartyInsurance).performClick();
        Intent insurance = nextStartedActivity();
        assertEquals(ThirdpartyInsuranceActivity.class.getName(), insurance.getComponent().getClassName());
        ThirdpartyInsuranceActivity cars = Robolectric.buildActivity(ThirdpartyInsuranceActivity.class, insurance).setup().get();
        // carsList is filled by a request, so the test waits for its five entries.
        waitUntil(() -> cars.carsList.length() == 5);
        assertEquals("savari", cars.carsList.getJSONObject(0).getString("type"));

        // These two screens are only built to check that they survive setup.
        assertNotNull(Robolectric.buildActivity(DriverLocationActivity.class).setup().get().getWindow().getDecorView());
        assertTrue(!Robolectric.buildActivity(Preferences.class).setup().get().isFinishing());
    }
}
