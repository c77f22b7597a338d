/*
 * Tests sign-up with e-mail and password. Each test opens the registration screen from the login
 * screen through signUpScreen, fills the fields with Steps.type and taps register. The success
 * path follows the fragments that RegisterActivity swaps into its frame, then logs in with the new
 * account. The failure paths read the message of the dialog that the register tap brings up.
 */
package app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Steps.next;
import static testsupport.Steps.type;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.register.RegisterActivity;
import app.ui.register.VerifikasiAkunFragment;
import app.ui.register.RegisterSuccessFragment;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.akun.profile.LengkapiProfileActivity;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** Issue 4, job 3: signing up with e-mail and password, reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Opens the login screen, taps its sign-up button and returns the RegisterActivity that the
     * tap started.
     */
    private static RegisterActivity signUpScreen() {
        MainActivity main = Steps.loginScreen();
        main.findViewById(R.id.btnDaftar).performClick();
        return next(main, RegisterActivity.class);
    }

    /**
     * Returns the fragment now in the registration frame, where the steps of sign-up replace one
     * another.
     */
    private static Fragment shown(RegisterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameRegister);
    }

    @Test
    public void registersAnAccount() {
        RegisterActivity activity = signUpScreen();
        type(activity, R.id.etEmail, "dewi@example.com");
        type(activity, R.id.etPassword, "rahasia321");
        activity.findViewById(R.id.btnRegister).performClick();
        // the "verify your e-mail" screen, then the success screen, whose OK closes the sign-up
        Wait.until(() -> shown(activity) instanceof VerifikasiAkunFragment);
        // The same button id sits on both fragments, so the first tap closes the verify step and
        // the second closes the screen.
        activity.findViewById(R.id.btnOk).performClick();
        Wait.until(() -> shown(activity) instanceof RegisterSuccessFragment);
        activity.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
        // After sign-up, Hawk holds the registered e-mail.
        assertEquals("dewi@example.com", Hawk.get(activity.getString(R.string.email)));
        // the new account logs in with its password and completes its profile first
        next(Steps.login("dewi@example.com", "rahasia321"), LengkapiProfileActivity.class);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        RegisterActivity activity = signUpScreen();
        type(activity, R.id.etEmail, "dewi@example.com");
        // Only the e-mail is filled in, so the empty password makes the app refuse with its
        // incomplete-form message.
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.isianbelumlengkap), Steps.dialog());
    }

    @Test
    public void aRegisteredEmailShowsTheServersMessage() {
        RegisterActivity activity = signUpScreen();
        // This address already exists on the stub server, which answers with its own message.
        type(activity, R.id.etEmail, "budi@example.com");
        type(activity, R.id.etPassword, "rahasia321");
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("Email sudah terdaftar", Steps.dialog());
    }

    @Test
    public void noConnectionShowsItsMessage() {
        RegisterActivity activity = signUpScreen();
        // The network goes offline only after the screen is open, so just the register request is
        // affected.
        Steps.offline();
        type(activity, R.id.etEmail, "dewi@example.com");
        type(activity, R.id.etPassword, "rahasia321");
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.koneksitidaktersedia), Steps.dialog());
    }
}
