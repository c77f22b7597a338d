/*
 * Checks that PrivacyPoliceActivity, opened from the account tab after login, titles itself with
 * the kebijakanprivacy string, loads the policy HTML from the stub server into its WebView and
 * then closes its progress dialog. It also checks that a server error code shows the server's
 * message and leaves the WebView unloaded.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.privacy.PrivacyPoliceActivity;
import testsupport.Screens;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** The privacy policy, from the server, in its web view. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsThePolicy() throws Exception {
        Steps.login("7002");
        PrivacyPoliceActivity activity = Screens.open(PrivacyPoliceActivity.class, true, R.id.menuKebijakan);
        assertEquals(Steps.string(R.string.kebijakanprivacy), activity.getSupportActionBar().getTitle().toString());
        WebView page = activity.findViewById(R.id.webview);
        // The shadow WebView records loadDataWithBaseURL calls. Waiting for one and for the
        // progress dialog to close means the request has finished before the text is checked.
        Wait.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null && !activity.progressDialog.isShowing());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Data pribadi Anda hanya digunakan"));
    }

    @Test
    public void aServerErrorCodeIsReported() throws Exception {
        // HTTP 200 with rc "9999": the dialog text must come from rc_message. This test builds the
        // activity directly, without a login.
        stub.answerEveryRequestWith(200, "{\"rc\":\"9999\",\"rc_message\":\"Layanan sedang gangguan\",\"data\":null}");
        PrivacyPoliceActivity activity = Robolectric.buildActivity(PrivacyPoliceActivity.class).setup().visible().get();
        Steps.dialog("Layanan sedang gangguan");
        assertFalse(activity.progressDialog.isShowing());
        // A null last load shows the page was never filled on the error path.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
    }
}
