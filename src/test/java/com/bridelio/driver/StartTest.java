/*
 * Robolectric tests that build the app's first activities against the backend server, which the
 * base class starts and resets before each test. Login data is written straight into the default
 * shared preferences before an activity is built. Each check on a started activity, a dialog or
 * the server's state then goes through the base class's waits, because the app's requests are
 * answered on other threads and handled later on the main looper.
 */
package com.bridelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.bridelio.driver.Server.UriHelper;

/** Jobs 1 and 2: the splash routing, the version check, the token, and the privacy and terms pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandInTestCase {

    /**
     * The token is "token-of-" plus the id, which is the value the token test later expects the
     * server to hold for that driver.
     */
    private void storeDriver(int id, String mobileNumber) {
        // commit writes synchronously, unlike apply, so the values are stored before the next
        // activity is built in the same test.
        preferences().edit().putInt("driverId", id).putString("mobileNumber", mobileNumber)
                .putString("FCM_token", "token-of-" + id).commit();
    }

    @Test
    public void splashWithoutACompleteStoredLoginOpensPrivacy() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PrivacyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // waitUntil gives up silently after ten seconds, so the assertion that follows is what
        // turns a splash that never finishes into a failure.
        waitUntil(() -> splash.get().isFinishing());
        assertTrue(splash.get().isFinishing());

        // A stored id with a number shorter than 11 characters is not a login either.
        storeDriver(1, "0912000000");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PrivacyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOfAStoredDriverChecksTheVersionAndSendsTheToken() throws Exception {
        storeDriver(1, "09120000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The token reaches the server in a request the app sends on its own, so this polls the
        // server's token map until it matches or the wait runs out.
        waitUntil(() -> "token-of-1".equals(server.tokenOf(1)));
        assertEquals("token-of-1", server.tokenOf(1));
        assertEquals("02100000000", MainActivity.tel);
    }

    @Test
    public void anOlderInstalledVersionShowsTheUpdateDialog() throws Exception {
        storeDriver(1, "09120000001");
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Robolectric's mutable package info changes the installed versionCode before the splash
        // reads it; the test relies on 57 being below the version the server's data gives.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).versionCode = 57;
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The positive button is expected to continue to MainActivity rather than leave the app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyShowsTheServedPageAndStartsTheSignIn() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String url = shadowOf((WebView) privacy.findViewById(R.id.browser)).getLastLoadedUrl();
        assertEquals(UriHelper.BASE_URI + "doc/privacy.html", url);
        // Opening the loaded URL checks that the server really answers with a page, not only that
        // the WebView was pointed at the address; try-with-resources closes the stream.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }

        privacy.findViewById(R.id.btnStart).performClick();
        assertEquals(SendMobileNumberActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsShowsTheServedPageAndClosesOnItsButton() {
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals(UriHelper.BASE_URI + "doc/terms.html",
                shadowOf((WebView) terms.findViewById(R.id.browser)).getLastLoadedUrl());

        // performClick runs the listener at once and finish marks the activity as finishing
        // immediately, so no looper wait is needed before the assertion.
        terms.findViewById(R.id.btnStart).performClick();
        assertTrue(terms.isFinishing());
    }
}
