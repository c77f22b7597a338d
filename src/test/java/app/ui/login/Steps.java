package app.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.Wait;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What a user does on the account screens, for the tests of this package. */
final class Steps {
    private Steps() {
    }

    /** The main screen, logged out, on its akun tab: the login screen. */
    static MainActivity loginScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.akun);
        Wait.until(() -> main.findViewById(R.id.btnLogin) != null);
        return main;
    }

    static MainActivity login(String email, String password) {
        MainActivity main = loginScreen();
        type(main, R.id.etEmail, email);
        type(main, R.id.etPassword, password);
        main.findViewById(R.id.btnLogin).performClick();
        return main;
    }

    /** Logs in and waits for the akun tab of the logged-in account. */
    static MainActivity loggedIn(String email) {
        MainActivity main = login(email, "rahasia123");
        Wait.until(() -> main.findViewById(R.id.menuExit) != null);
        return main;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity the given one starts, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Assert.assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().visible().get();
    }

    /** Waits for the app's next dialog and returns its message. */
    static String dialog() {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Answers the dialog that is showing with its positive button. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    static void offline() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Calls an endpoint of the stub server directly, as the village's side would. */
    static void post(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        Assert.assertEquals(200, connection.getResponseCode());
    }
}
