package app.desa;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import id.obtatra.dam.R;
import testsupport.Wait;

/** What the village and letter tests share: the server as its other clients see it, the stored user, the dialogs. */
public final class Steps {
    private Steps() {
    }

    /** One call to the stub server, as the app makes it. */
    public static JsonObject call(String path, String method, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"method\":\"" + method + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The account as the server holds it. */
    public static JsonObject account(String userWargaId) throws Exception {
        return call("api/account-desa", "GET", "{\"user_warga_id\":\"" + userWargaId + "\"}").getAsJsonObject("data");
    }

    /** Logs the account in as the login screen leaves it: the user stored, isLoggedIn set. */
    public static void login(String userWargaId) throws Exception {
        Hawk.put(string(R.string.userModel), account(userWargaId).toString());
        Hawk.put(string(R.string.isLoggedIn), true);
    }

    public static String string(int id) {
        return ApplicationProvider.<Context>getApplicationContext().getString(id);
    }

    /** Waits for a dialog showing this message and returns it. */
    public static AlertDialog dialog(String message) {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the positive ("Ya" / OK) or negative button of the dialog showing this message. */
    public static void answer(String message, boolean yes) {
        dialog(message).getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
