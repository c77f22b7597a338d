package app.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.region.model.Region;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.Wait;

/** What a user does on the screens of the account jobs, for the tests of this package. */
final class Steps {
    private Steps() {
    }

    static Application app() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return app;
    }

    /** Opens the app's main screen and logs in on the akun tab with e-mail and password. */
    static MainActivity login(String email, String password) {
        app();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.akun);
        Wait.until(() -> main.findViewById(R.id.btnLogin) != null);
        type(main, R.id.etEmail, email);
        type(main, R.id.etPassword, password);
        main.findViewById(R.id.btnLogin).performClick();
        return main;
    }

    /** Waits for the activity the given one starts, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().visible().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits until a region picker lists the given name; returns its position. */
    static int listed(Activity activity, int id, String name) {
        AutoCompleteTextView picker = activity.findViewById(id);
        int[] position = {-1};
        Wait.until(() -> (position[0] = indexOf(picker.getAdapter(), name)) >= 0);
        return position[0];
    }

    /** Picks a region from a picker, once its list holds it, as a tap on the suggestion does. */
    static void pick(Activity activity, int id, String name) {
        AutoCompleteTextView picker = activity.findViewById(id);
        int[] position = {listed(activity, id, name)};
        picker.setText(name, false);
        if (picker.getOnItemClickListener() != null) {
            picker.getOnItemClickListener().onItemClick(null, null, position[0], position[0]);
        }
    }

    private static int indexOf(ListAdapter adapter, String name) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(((Region) adapter.getItem(i)).name)) return i;
        }
        return -1;
    }

    /** Waits for the app's next dialog and returns its message. */
    static String dialog() {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Answers the dialog that is showing with its positive ("OK" / "Ya") button. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A picture in the device's gallery, as a picked file. */
    static File galleryPicture() throws Exception {
        File file = new File(app().getFilesDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
