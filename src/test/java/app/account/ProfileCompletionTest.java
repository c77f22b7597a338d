/*
 * Robolectric tests that drive the new resident's completion flow against a stub server. A first
 * login lands on LengkapiProfileActivity, where the password, personal data and two address forms
 * are filled in and saved. LengkapiPhotoActivity then takes a profile photo and a KTP picture.
 * Other cases check field validation, changing the account, a missing image and a lost connection.
 * Each step waits for the next view before acting, because a step's views appear only after the
 * previous step is accepted.
 */
package app.account;

import static app.account.Steps.click;
import static app.account.Steps.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.app;
import static testsupport.Steps.confirm;
import static testsupport.Steps.dialog;
import static testsupport.Steps.login;
import static testsupport.Steps.next;
import static testsupport.Steps.offline;
import static testsupport.Steps.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.verification.credential.UserModel;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.akun.profile.LengkapiProfileActivity;
import id.obtatra.dam.ui.akun.profile.photo.LengkapiPhotoActivity;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.LegacyGallery;
import testsupport.ShadowCameraView;
import testsupport.StubServerRule;
import testsupport.Wait;

/** Issue 5: a first login that answers "1001" leads through completing the profile, then the photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraView.class)
public class ProfileCompletionTest {
    /**
     * A rule that provides the stub server for each test.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Logs in with the first-login account, expects LengkapiProfileActivity to be the next
     * activity started, and returns it.
     */
    private static LengkapiProfileActivity firstLogin() {
        return next(login("andi@example.com", "rahasia123"), LengkapiProfileActivity.class);
    }

    /** The password and personal data steps, up to the address form. */
    private static void passwordAndPersonalData(Activity activity) {
        type(activity, R.id.etPassword, "rahasia456");
        type(activity, R.id.etRetypePassword, "rahasia456");
        click(activity, R.id.btnSelanjutnya);
        // The personal data form replaces the password step in the same frame, and its button
        // exists only once that fragment has its view.
        Wait.until(() -> activity.findViewById(R.id.btnLanjut) != null);
        type(activity, R.id.etNoKtp, "3201010101950003");
        type(activity, R.id.etNama, "Andi Wijaya");
        type(activity, R.id.etTanggal, "1995-03-04");
        type(activity, R.id.etNomorHp, "081234567890");
        click(activity, R.id.rbPria);
        click(activity, R.id.btnLanjut);
        // The address form's save button appears only after the personal data step is accepted.
        Wait.until(() -> activity.findViewById(R.id.buttonSimpan) != null);
    }

    @Test
    public void completesTheProfileAfterTheFirstLogin() {
        LengkapiProfileActivity activity = firstLogin();
        passwordAndPersonalData(activity);
        // a narrower search, then a broader one, finds the provinces the first left out
        app.account.Steps.listed(activity, R.id.etProvinsi, "Jawa Barat");
        testsupport.Steps.search(activity.findViewById(R.id.etProvinsi), "barat", 1);
        testsupport.Steps.search(activity.findViewById(R.id.etProvinsi), "jawa", 3);
        // Each pick fills its level and loads the next, so province, city, district and village
        // must be picked in that order.
        pick(activity, R.id.etProvinsi, "Jawa Barat");
        pick(activity, R.id.etKota, "Kabupaten Bogor");
        pick(activity, R.id.etKec, "Cibinong");
        pick(activity, R.id.etKel, "Sukamaju");
        type(activity, R.id.etAlamat, "Jl. Mawar No. 5");
        // the second address's pickers load level by level down to its kelurahan
        pick(activity, R.id.etProvinsi2, "Jawa Barat");
        pick(activity, R.id.etKota2, "Kota Bandung");
        pick(activity, R.id.etKec2, "Coblong");
        pick(activity, R.id.etKel2, "Dago");
        // "same as the first address" copies it over the second one
        click(activity, R.id.checkSama);
        // After the copy, the second kelurahan shows the first one's value and can no longer be
        // edited.
        assertEquals("Sukamaju", ((EditText) activity.findViewById(R.id.etKel2)).getText().toString());
        assertFalse(activity.findViewById(R.id.etKel2).isEnabled());

        click(activity, R.id.buttonSimpan);
        // Saving shows the success dialog and stores in Hawk the user id that the stub assigns.
        assertEquals(activity.getString(R.string.pendaftaranberhasil), dialog());
        assertEquals("7003", Hawk.get(activity.getString(R.string.userId)));
        confirm();
        // Confirming the dialog closes the profile screen and starts LengkapiPhotoActivity.
        assertTrue(activity.isFinishing());
        next(activity, LengkapiPhotoActivity.class);

        // the account is complete now: login answers "0000" with the new password and the data
        MainActivity main = login("andi@example.com", "rahasia456");
        // Hawk's isLoggedIn flag, read with false as its default, turns true once the login
        // finishes.
        Wait.until(() -> Hawk.get(main.getString(R.string.isLoggedIn), false));
        UserModel user = new com.google.gson.Gson().fromJson((String) Hawk.get(main.getString(R.string.userModel)), UserModel.class);
        assertEquals("Andi Wijaya", user.nama);
        // alamat2 joins the street, the village after "Kel.", the district after "Kec.", then the
        // city and province, with single spaces, all taken from the first address.
        assertEquals("Jl. Mawar No. 5 Kel. Sukamaju Kec. Cibinong Kabupaten Bogor Jawa Barat", user.alamat2);
    }

    @Test
    public void addsTheProfilePhotoAndTheKtp() throws Exception {
        // Puts the user id into Hawk as the profile step would, so the photo screen can start on
        // its own.
        app();
        Hawk.put(app().getString(R.string.userId), "7003");
        ActivityController<LengkapiPhotoActivity> screen = Robolectric.buildActivity(LengkapiPhotoActivity.class).setup().visible();
        LengkapiPhotoActivity activity = screen.get();
        click(activity, R.id.imgProfile);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.imageChoosergallery).performClick();
        // Choosing the gallery starts an activity for result, and the test answers that request
        // with a file Uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Steps.galleryPicture())));
        click(activity, R.id.btnSimpan);
        assertEquals(activity.getString(R.string.databerhasildisimpan), dialog());
        confirm();

        // After the first save the screen moves on to the KTP step, and its capture button
        // appears.
        Wait.until(() -> activity.findViewById(R.id.btnAmbilGambar) != null);
        // The test expects LegacyGallery's added count to reach exactly one after a single
        // capture.
        LegacyGallery.install();
        click(activity, R.id.btnAmbilGambar);
        // The save button becomes visible only once the capture is done.
        Wait.until(() -> activity.findViewById(R.id.btnSimpan).getVisibility() == View.VISIBLE);
        ImageView ktp = activity.findViewById(R.id.imgKtp);
        Wait.until(() -> ktp.isShown() && ktp.getDrawable() != null);
        assertEquals(1, LegacyGallery.added);
        click(activity, R.id.btnSimpan);
        assertEquals(activity.getString(R.string.databerhasildisimpan), dialog());
        confirm();
        assertTrue(activity.isFinishing());
        // Runs the rest of the activity lifecycle, so the activity is torn down within the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void changesTheAccountDuringCompletion() {
        LengkapiProfileActivity activity = firstLogin();
        // Tapping textGanti ends the completion flow by finishing the activity.
        click(activity, R.id.textGanti);
        Wait.until(activity::isFinishing);
    }

    @Test
    public void passwordStepWantsBothFieldsAndTheSamePassword() {
        LengkapiProfileActivity activity = firstLogin();
        click(activity, R.id.btnSelanjutnya);
        // With both fields empty, the test checks only the error on the first field.
        assertEquals("Required", ((EditText) activity.findViewById(R.id.etPassword)).getError().toString());
        type(activity, R.id.etPassword, "rahasia456");
        type(activity, R.id.etRetypePassword, "rahasia789");
        click(activity, R.id.btnSelanjutnya);
        assertEquals(activity.getString(R.string.passwordtidaksama), dialog());
        confirm();
        // After a mismatch, the password step stays on screen.
        assertTrue(activity.findViewById(R.id.btnSelanjutnya).isShown());
    }

    @Test
    public void photoStepWantsAnImage() {
        app();
        Hawk.put(app().getString(R.string.userId), "7003");
        LengkapiPhotoActivity activity = Robolectric.buildActivity(LengkapiPhotoActivity.class).setup().visible().get();
        click(activity, R.id.btnSimpan);
        // Saving with no image picked shows the incomplete-form dialog.
        assertEquals(activity.getString(R.string.isianbelumlengkap), dialog());
    }

    @Test
    public void addressStepWithoutConnection() {
        LengkapiProfileActivity activity = firstLogin();
        // The connection is cut after login, so one of the steps that follow shows the
        // no-connection dialog.
        offline();
        passwordAndPersonalData(activity);
        assertEquals(activity.getString(R.string.koneksitidaktersedia), dialog());
    }
}
