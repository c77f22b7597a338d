/*
 * Starts the app from its splash screen under Robolectric and checks where the splash sends the
 * user, by reading the intent it starts rather than following it. On first start the test also
 * walks through onboarding and the main screen. Hawk keys set before the splash decide the route:
 * isWelcome skips onboarding, and a stored user with waitingApproval makes the splash ask the stub
 * server for that user first. The credential tests read the stored user back as JSON to see
 * whether that request replaced it.
 */
package id.obtatra.dam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.BerandaFragment;
import app.verification.credential.UserModel;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.StubServerRule;
import testsupport.Wait;

/** Starting the app: splash, onboarding, the main screen, and the credential refresh on the way. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set in grantPermissions before each test.
     */
    private Application app;

    @Before
    public void grantPermissions() {
        app = ApplicationProvider.getApplicationContext();
        // Granted before each test, so the splash and the screens after it run with them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** Runs the splash screen until it opens the next screen, and returns that screen's intent. */
    private Intent splashNext() {
        Activity splash = Robolectric.buildActivity(SplasherActivity.class).setup().get();
        // A one-slot array lets the lambda hand the found intent back out of the wait.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the fragment in the main screen's container, where the home tab's page sits.
     */
    private static Fragment homeSlot(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    @Test
    public void firstStartShowsOnboardingThenTheMainScreenWithTheHomeTab() {
        Intent next = splashNext();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // Skipping onboarding stores isWelcome, which later starts read to skip it.
        welcome.findViewById(R.id.mSkipBtn).performClick();
        assertTrue(Hawk.get(app.getString(R.string.isWelcome), false));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        // The main screen has three tabs and starts on home.
        assertEquals(3, nav.getMenu().size());
        assertEquals(R.id.home, nav.getSelectedItemId());
        assertTrue(homeSlot(activity) instanceof BerandaFragment);
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        // With isWelcome stored, the splash goes straight to the main screen.
        Hawk.put(app.getString(R.string.isWelcome), true);
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    /**
     * Stores a user with status "3" and the waiting-approval flag. isWelcome is set too, so the
     * splash goes to the main screen and not to onboarding.
     */
    private void pendingApprovalOf(String userWargaId) {
        UserModel user = new UserModel();
        user.userWargaId = userWargaId;
        user.status = "3";
        Hawk.put(app.getString(R.string.userModel), new Gson().toJson(user));
        Hawk.put(app.getString(R.string.waitingApproval), true);
        Hawk.put(app.getString(R.string.isWelcome), true);
    }

    private UserModel storedUser() {
        // Gson parses the empty default to null, so a missing stored user makes the caller's
        // checks fail.
        return new Gson().fromJson((String) Hawk.get(app.getString(R.string.userModel), ""), UserModel.class);
    }

    @Test
    public void pendingApprovalRefreshStoresTheUserTheServerReturns() {
        // 7002 is a member whom the village has accepted (seed data).
        pendingApprovalOf("7002");
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
        UserModel stored = storedUser();
        // The status is now the server's "1", not the stored "3".
        assertEquals("1", stored.status);
        assertNotNull(stored.nama);
        // Each default is the opposite of the expected value, so an unset key fails the check.
        assertEquals(false, Hawk.get(app.getString(R.string.waitingApproval), true));
    }

    @Test
    public void refreshErrorsLeaveTheStoredUserAndStillGoOn() {
        // An account the server doesn't know: an error code, nothing stored.
        pendingApprovalOf("9999");
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
        // The refresh failed, so the stored status "3" and the flag are both kept.
        assertEquals("3", storedUser().status);
        assertEquals(true, Hawk.get(app.getString(R.string.waitingApproval), false));

        // No connection: the request is never sent, and the app goes on all the same.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network for the rest of this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Stores the user again, this time one the server knows, so only the missing connection
        // keeps the status at "3".
        pendingApprovalOf("7002");
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
        assertEquals("3", storedUser().status);
    }
}
