/*
 * Robolectric tests of the profile screen opened from the akun tab of MainActivity, run against a
 * stub server. They cover its header and two tabs, changing the photo from the gallery or the
 * camera, editing personal data with the region pickers, and changing the password. They also
 * cover the refusals for a wrong old password, mismatched or empty fields, a gallery result that
 * is not a file, and a lost connection. Results are checked in the dialogs shown and in the user
 * that Hawk stores as JSON under the userModel key.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.confirm;
import static testsupport.Steps.dialog;
import static testsupport.Steps.login;
import static testsupport.Steps.next;
import static testsupport.Steps.offline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ui.akun.DataPribadiFragment;
import app.ui.akun.ProfilePasswordFragment;
import app.verification.credential.UserModel;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.akun.info.ProfileInfoActivity;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.StubServerRule;
import testsupport.Wait;

/** Issue 6: the profile screen opened from the akun tab, its photo, personal data and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Logs in and waits for txtNama, the name on the akun tab, before returning the MainActivity.
     */
    private static MainActivity akunTab() {
        MainActivity main = login("budi@example.com", "rahasia123");
        Wait.until(() -> main.findViewById(R.id.txtNama) != null);
        return main;
    }

    /**
     * Tapping the name opens ProfileInfoActivity, and the wait lets its header finish loading the
     * account's name.
     */
    private static ProfileInfoActivity openProfile(MainActivity main) {
        Steps.click(main, R.id.txtNama);
        ProfileInfoActivity activity = next(main, ProfileInfoActivity.class);
        Wait.until(() -> "Budi Santoso".contentEquals(((TextView) activity.findViewById(R.id.txtNama)).getText()));
        return activity;
    }

    /** A view of the tab showing the given fragment. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V tab(Activity activity, Class<? extends Fragment> page, int id) {
        // Finds the first added fragment of the given class that has a view and looks up id in
        // that view; pages that are not yet created have no view and are skipped.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return (V) f.getView().findViewById(id);
        }
        // If no such fragment has a view, the test fails at once.
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    /** On the password tab, types the old password and the new one twice, and taps Ubah. */
    private static void changePassword(ProfileInfoActivity activity, String old, String typed, String retyped) {
        ((TabLayout) activity.findViewById(R.id.tabProfile)).getTabAt(1).select();
        // Selecting tab index 1 brings up ProfilePasswordFragment, whose fields exist only after
        // that.
        Wait.until(() -> tab(activity, ProfilePasswordFragment.class, R.id.etPasswordBaru) != null);
        ((EditText) tab(activity, ProfilePasswordFragment.class, R.id.etPasswordLama)).setText(old);
        ((EditText) tab(activity, ProfilePasswordFragment.class, R.id.etPasswordBaru)).setText(typed);
        ((EditText) tab(activity, ProfilePasswordFragment.class, R.id.etRetypePassword)).setText(retyped);
        // Tapping Ubah starts the change, and the change first asks for confirmation.
        tab(activity, ProfilePasswordFragment.class, R.id.btnUbah).performClick();
    }

    private static UserModel storedUser(Activity activity) {
        // Reads the user JSON that Hawk holds under userModel and parses it with Gson.
        return new Gson().fromJson((String) Hawk.get(activity.getString(R.string.userModel)), UserModel.class);
    }

    @Test
    public void showsTheProfileWithItsTwoTabs() {
        ProfileInfoActivity activity = openProfile(akunTab());
        assertEquals("budi@example.com", ((TextView) activity.findViewById(R.id.txtEmail)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabProfile);
        // The two tabs are personal data and password.
        assertEquals(2, tabs.getTabCount());
        // The KTP number appears once DataPribadiFragment has loaded the account's data.
        Wait.until(() -> "3201010101900001".contentEquals(((EditText) tab(activity, DataPribadiFragment.class, R.id.etNoKtp)).getText()));
    }

    @Test
    public void changesThePhoto() throws Exception {
        ProfileInfoActivity activity = openProfile(akunTab());
        Steps.click(activity, R.id.imgPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageChoosergallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answering the gallery request with a file Uri starts the upload, just as a real pick
        // would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Steps.galleryPicture())));
        assertEquals(activity.getString(R.string.databerhasildisimpan), dialog());
        // The stored photo becomes an image address on the server for this account, and Hawk's
        // baseimage flag is set.
        assertTrue(storedUser(activity).photo.startsWith("http://localhost:8080/images/photo-7001-"));
        assertTrue(Hawk.get(activity.getString(R.string.baseimage), false));
    }

    @Test
    public void changesThePhotoFromTheAkunTabWithTheCamera() {
        MainActivity main = akunTab();
        Steps.click(main, R.id.imgPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageChoosercamera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // The camera choice must start an image capture intent; the result carries a 20 by 20
        // thumbnail in the "data" extra.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.graphics.Bitmap thumbnail = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(main.getString(R.string.databerhasildisimpan), dialog());
        assertTrue(storedUser(main).photo.startsWith("http://localhost:8080/images/photo-7001-"));
    }

    @Test
    public void updatesThePersonalData() throws Exception {
        MainActivity main = akunTab();
        ProfileInfoActivity activity = openProfile(main);
        EditText nama = tab(activity, DataPribadiFragment.class, R.id.etNama);
        Wait.until(() -> "Budi Santoso".contentEquals(nama.getText()));
        nama.setText("Budi Santosa");
        ((EditText) tab(activity, DataPribadiFragment.class, R.id.etNomorHp)).setText("081377788899");
        // the region pickers load level by level, first down to the profile's own kelurahan
        Steps.listed(activity, R.id.etKel, "Pakansari");
        // The picks go from city down to village, and each choice loads the list below it.
        Steps.pick(activity, R.id.etKota, "Kota Bandung");
        Steps.pick(activity, R.id.etKec, "Coblong");
        Steps.pick(activity, R.id.etKel, "Dago");
        tab(activity, DataPribadiFragment.class, R.id.btnUbah).performClick();
        // The first dialog asks the user to confirm the change, and the second reports success.
        assertEquals(activity.getString(R.string.ubahdata), dialog());
        confirm();
        assertEquals("Data berhasil diubah", dialog());
        UserModel user = storedUser(activity);
        assertEquals("Budi Santosa", user.nama);
        assertEquals("Dago", user.kelurahan);
        // the server keeps the number as 62...; reopened, the screen shows it as typed
        assertEquals("6281377788899", testsupport.Steps.account("7001").get("no_hp").getAsString());
        // Opens a fresh ProfileInfoActivity from the same MainActivity to check the phone number
        // after reloading.
        Steps.click(main, R.id.txtNama);
        ProfileInfoActivity again = next(main, ProfileInfoActivity.class);
        Wait.until(() -> "081377788899".contentEquals(((EditText) tab(again, DataPribadiFragment.class, R.id.etNomorHp)).getText()));
    }

    @Test
    public void changesThePassword() {
        ProfileInfoActivity activity = openProfile(akunTab());
        changePassword(activity, "rahasia123", "rahasia789", "rahasia789");
        assertEquals(activity.getString(R.string.rubahpassword), dialog());
        confirm();
        assertEquals("Password berhasil diubah", dialog());
        confirm();

        // the next login needs the new password
        Hawk.put(activity.getString(R.string.isLoggedIn), false);
        MainActivity main = login("budi@example.com", "rahasia789");
        Wait.until(() -> Hawk.get(main.getString(R.string.isLoggedIn), false));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        ProfileInfoActivity activity = openProfile(akunTab());
        // The old password does not match, so after confirmation the server's refusal is shown.
        changePassword(activity, "bukanini123", "rahasia789", "rahasia789");
        confirm();
        assertEquals("Password lama salah", dialog());
    }

    @Test
    public void aGalleryPickWithoutAFileChangesNothing() {
        MainActivity main = akunTab();
        String before = storedUser(main).photo;
        Steps.click(main, R.id.imgPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageChoosergallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // A content Uri from another provider is not a file, so no upload or dialog should follow.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.elsewhere/images/1")));
        // Runs the work queued on the main looper first, so a missing dialog is not merely still
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The stored photo stays the same as it was before the pick.
        assertEquals(before, storedUser(main).photo);
    }

    @Test
    public void personalDataWantsEveryField() {
        ProfileInfoActivity activity = openProfile(akunTab());
        EditText nama = tab(activity, DataPribadiFragment.class, R.id.etNama);
        // Waits for the loaded name before clearing it, so the load cannot fill the field again
        // afterwards.
        Wait.until(() -> nama.getText().length() > 0);
        nama.setText("");
        tab(activity, DataPribadiFragment.class, R.id.btnUbah).performClick();
        assertEquals("Required", nama.getError().toString());
    }

    @Test
    public void newPasswordsMustBeTheSame() {
        ProfileInfoActivity activity = openProfile(akunTab());
        changePassword(activity, "rahasia123", "rahasia789", "rahasia780");
        // A mismatch is refused on the device with this dialog, before any confirmation is asked.
        assertEquals(activity.getString(R.string.passwordtidaksama), dialog());
    }

    @Test
    public void profileWithoutConnection() {
        MainActivity main = akunTab();
        // With the connection cut after login, opening the profile shows the no-connection dialog.
        offline();
        Steps.click(main, R.id.txtNama);
        next(main, ProfileInfoActivity.class);
        assertEquals(main.getString(R.string.koneksitidaktersedia), dialog());
    }
}
