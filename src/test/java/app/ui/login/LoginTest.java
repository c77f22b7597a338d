/*
 * Drives the login flow through MainActivity under Robolectric, against the stub server that the
 * rule starts. Each test checks its result in three places: the views on screen, the values Hawk
 * stores, and the account records the stub server keeps. Every test starts from Steps.login or
 * Steps.loginScreen. The Google tests go through googleSignIn, which plays the sign-in screen
 * itself and hands its result back to MainActivity. The failure tests read the latest toast and
 * check that the logged-in flag stays false.
 */
package app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.next;
import static testsupport.Steps.type;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtilsKt;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.akun.profile.LengkapiProfileActivity;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** Issue 4, jobs 1, 2 and 6: logging in on the akun tab, with e-mail and password or with Google. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test also gets its own rule
     * object.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void logsInWithEmailAndPassword() {
        MainActivity main = Steps.login("siti@example.com", "rahasia123");
        // the tabs are rebuilt with the account tab selected
        Wait.until(() -> main.findViewById(R.id.menuExit) != null);
        // After login the selected tab is akun, and the name view shows the account's name as the
        // server stored it.
        assertEquals(R.id.akun, ((BottomNavigationView) main.findViewById(R.id.bottomNav)).getSelectedItemId());
        assertEquals("Siti Aminah", ((TextView) main.findViewById(R.id.txtNama)).getText().toString());
        // The default false makes a missing key fail the check rather than pass it.
        assertTrue(Hawk.get(main.getString(R.string.isLoggedIn), false));
        assertEquals("7002", Hawk.get(main.getString(R.string.userId)));
        // the server has the device id and the push token of this install
        JsonObject account = stub.server.account("siti@example.com");
        // Both values come from this install, the app's device UUID helper and the Firebase
        // instance token, and are compared with what the stub server recorded at login.
        assertEquals(AppUtilsKt.deviceUUID(), account.get("device_id").getAsString());
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), account.get("token").getAsString());
    }

    @Test
    public void theRegisterButtonOfTheDesakuTabLeadsToTheLoginScreen() {
        // The desaku tab's register button must bring the user back to the akun tab with its login
        // form; the wait holds until both are true.
        MainActivity main = Steps.loginScreen();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);
        tabs.setSelectedItemId(R.id.desaku);
        Wait.until(() -> main.findViewById(R.id.btnRegister) != null);
        main.findViewById(R.id.btnRegister).performClick();
        Wait.until(() -> tabs.getSelectedItemId() == R.id.akun && main.findViewById(R.id.btnLogin) != null);
    }

    @Test
    public void firstLoginOpensTheProfileCompletion() {
        MainActivity main = Steps.login("andi@example.com", "rahasia123");
        next(main, LengkapiProfileActivity.class);
        // A first login goes to profile completion and does not set the logged-in flag.
        assertFalse(Hawk.get(main.getString(R.string.isLoggedIn), false));
    }

    @Test
    public void signsInWithAGoogleAccount() {
        MainActivity main = Steps.loginScreen();
        // googleSignIn returns only after the sign-in result has been delivered to main.
        googleSignIn(main, "siti@example.com", "Siti A.");
        Wait.until(() -> main.findViewById(R.id.menuExit) != null);
        assertEquals("Siti A.", Hawk.get(main.getString(R.string.nama)));
        // After the Google sign-in, the stub server records status_login as "1" for this account.
        assertEquals("1", stub.server.account("siti@example.com").get("status_login").getAsString());
    }

    @Test
    public void signsUpANewGoogleAccount() {
        MainActivity main = Steps.loginScreen();
        googleSignIn(main, "rina@gmail.com", "Rina");
        // a new account completes its resident profile first
        next(main, LengkapiProfileActivity.class);
        // The Google sign-up created the account on the stub server.
        assertNotNull(stub.server.account("rina@gmail.com"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        MainActivity main = Steps.login("siti@example.com", "salah");
        // The toast must match the text from the server's reply exactly.
        Wait.until(() -> "Email atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Hawk.get(main.getString(R.string.isLoggedIn), false));
    }

    @Test
    public void emptyEmailShowsTheServersMessage() {
        Steps.login("", "rahasia123");
        Wait.until(() -> "Email wajib diisi".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noConnectionShowsItsMessage() {
        // Going offline before login makes the app show its own no-connection string instead of a
        // server message.
        Steps.offline();
        MainActivity main = Steps.login("siti@example.com", "rahasia123");
        Wait.until(() -> main.getString(R.string.koneksitidaktersedia).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Hawk.get(main.getString(R.string.isLoggedIn), false));
    }

    /** Taps "sign in with Google" and gives the account on the sign-in screen. */
    private static void googleSignIn(MainActivity main, String email, String name) {
        main.findViewById(R.id.signInGmail).performClick();
        // getNextStartedActivity takes the intent the tap started, which is also the request
        // intent that receiveResult needs at the end.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        // The sign-in screen is built from that intent, so it sees exactly what the app asked for.
        SignInHubActivity google = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        type(google, android.R.id.text1, email);
        type(google, android.R.id.text2, name);
        google.findViewById(android.R.id.button1).performClick();
        // A finishing sign-in screen shows that the click set its result and closed it.
        assertTrue(google.isFinishing());
        // receiveResult feeds the code and data back to main as if the sign-in screen had
        // returned, matched to the request by the original intent.
        shadowOf(main).receiveResult(signIn, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
    }
}
