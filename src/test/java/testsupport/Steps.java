package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;

/** What a user does on the app's screens, and the server as its other clients see it: the steps the tests share. */
public final class Steps {
    private Steps() {
    }

    /** The app, with the storage and camera permissions granted. */
    public static Application app() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return app;
    }

    public static String string(int id) {
        return ApplicationProvider.<Context>getApplicationContext().getString(id);
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.<Context>getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The main screen, logged out, on its akun tab: the login screen. */
    public static MainActivity loginScreen() {
        app();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.akun);
        Wait.until(() -> main.findViewById(R.id.btnLogin) != null);
        return main;
    }

    /** Opens the login screen and logs in with e-mail and password. */
    public static MainActivity login(String email, String password) {
        MainActivity main = loginScreen();
        type(main, R.id.etEmail, email);
        type(main, R.id.etPassword, password);
        main.findViewById(R.id.btnLogin).performClick();
        return main;
    }

    /** Logs the account in as the login screen leaves it: the user stored, isLoggedIn set. */
    public static void login(String userWargaId) throws Exception {
        Hawk.put(string(R.string.userModel), account(userWargaId).toString());
        Hawk.put(string(R.string.isLoggedIn), true);
    }

    /** Runs a picker's search for this text, as typing it does, and waits until it suggests this many items. */
    public static void search(AutoCompleteTextView picker, String text, int count) {
        ((Filterable) picker.getAdapter()).getFilter().filter(text);
        Wait.until(() -> picker.getAdapter().getCount() == count);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity the given one starts, and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().visible().get();
    }

    /** Waits for the app's next dialog and returns its message. */
    public static String dialog() {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for a dialog showing this message and returns it. */
    public static AlertDialog dialog(String message) {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Answers the dialog that is showing with its positive ("OK" / "Ya") button. */
    public static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive ("Ya" / OK) or negative button of the dialog showing this message. */
    public static void answer(String message, boolean yes) {
        dialog(message).getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One call to the stub server, as the app makes it. */
    public static JsonObject call(String path, String method, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"method\":\"" + method + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The account as the server holds it. */
    public static JsonObject account(String userWargaId) throws Exception {
        return call("api/account-desa", "GET", "{\"user_warga_id\":\"" + userWargaId + "\"}").getAsJsonObject("data");
    }
}
