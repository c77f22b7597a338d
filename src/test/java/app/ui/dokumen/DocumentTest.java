/*
 * Drives DokumenActivity, whose frameDokumen holds DaftarDokumenFragment (the list),
 * MasterDokumenFragment (the add form) or DetailDokumenFragment (one document). Before each test
 * the storage and camera permissions are granted and LegacyGallery is installed, and
 * ShadowCameraView is registered as a Robolectric shadow. Tests add a document from a camera
 * intent result and replace a stored photo by taking a picture in the detail screen. Saving is
 * confirmed through a dialog, after which the list fragment is back showing the saved item. Other
 * tests cover an empty page, a save with no image and no connection.
 */
package app.ui.dokumen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.riwayat.adapter.DocumentAdapter;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.dokumen.DokumenActivity;
import testsupport.LegacyGallery;
import testsupport.Screens;
import testsupport.ShadowCameraView;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** The user's documents: the list, an upload, and replacing one document's photo with the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraView.class)
public class DocumentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void grantPermissions() {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants storage and camera permissions to the shadow application before each test;
        // LegacyGallery.added is read later to count pictures added.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LegacyGallery.install();
    }

    /** Logs the user in as the login screen leaves them: the user and their id stored. */
    private static void login(String userWargaId) throws Exception {
        Steps.login(userWargaId);
        Hawk.put(Steps.string(R.string.userId), userWargaId);
    }

    /** Logs the user in and opens "Dokumen" on the account tab. */
    private static DokumenActivity openDocuments(String userWargaId) throws Exception {
        login(userWargaId);
        return Screens.open(DokumenActivity.class, true, R.id.menuDokumen);
    }

    private static Fragment shown(FragmentActivity activity) {
        // Idling the main looper commits pending fragment transactions, so the caller sees the
        // fragment left by its last click.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameDokumen);
    }

    /** The document list once it holds this many rows. */
    private static RecyclerView documents(Activity activity, int rows) {
        return Screens.rows(activity.findViewById(R.id.recyclerDokumen), rows);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.textJudul)).getText().toString();
    }

    /** Waits until the screen's load is over: its progress dialog is gone. */
    private static void loaded() {
        // getLatestDialog is the last dialog created, so this must run while the progress dialog
        // is still the newest one.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsMyDocuments() throws Exception {
        DokumenActivity activity = openDocuments("7002");
        assertEquals("KTP", title(documents(activity, 1), 0));
        // User 7002 already has one document ("KTP"), and then buttonAdd is GONE; user 7001, with
        // none, gets to use it.
        assertEquals(View.GONE, activity.findViewById(R.id.buttonAdd).getVisibility());
    }

    @Test
    public void uploadsADocumentPhotoFromTheCamera() throws Exception {
        DokumenActivity activity = openDocuments("7001");
        loaded();
        // User 7001 starts with no documents, so the adapter holds 0 items and no load row.
        assertEquals(0, documents(activity, 0).getAdapter().getItemCount());
        activity.findViewById(R.id.buttonAdd).performClick();
        MasterDokumenFragment master = (MasterDokumenFragment) shown(activity);
        AutoCompleteTextView types = activity.findViewById(R.id.etJenisDokumen);
        // The type field's adapter must hold all 4 document types before searching, or the match
        // counts below would be checked too early.
        Wait.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        // a narrower search, then a broader one, finds the types the first left out
        Steps.search(types, "kartu", 1);
        Steps.search(types, "a", 3);
        // setText with filter false puts the chosen type in without running the filter, so no
        // dropdown opens.
        types.setText("Kartu Keluarga", false);

        activity.findViewById(R.id.imgdokumen).performClick();
        // The chooser dialog's camera option must start ACTION_IMAGE_CAPTURE for a result,
        // answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageChoosercamera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40 by 30 bitmap under "data" is handed back as the camera result; its 4:3 shape tells
        // it apart from the placeholder.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
        // A non-empty getImageBase64 shows the returned bitmap was encoded on the form before
        // saving.
        assertFalse(master.getImageBase64().isEmpty());
        // The wait takes width over height times 3, rounded: 40 by 30 gives 3 × 40 / 30 = 4, while
        // a 3:2 image gives 4.5, which Math.round makes 5.
        ImageView preview = activity.findViewById(R.id.imgdokumen);
        // the preview shows the 4:3 photo taken (fitted to the view), not the 3:2 placeholder
        Wait.until(() -> preview.getDrawable() != null
                && Math.round(3f * preview.getDrawable().getIntrinsicWidth() / preview.getDrawable().getIntrinsicHeight()) == 4);

        activity.findViewById(R.id.btnSimpan).performClick();
        // Steps.answer handles the dialog with the databerhasildisimpan string; only after it does
        // the list fragment come back.
        Steps.answer(Steps.string(R.string.databerhasildisimpan), true);
        assertTrue(shown(activity) instanceof DaftarDokumenFragment);
        // The list now has one row, the new "Kartu Keluarga" document.
        assertEquals("Kartu Keluarga", title(documents(activity, 1), 0));
    }

    @Test
    public void replacesADocumentPhotoWithTheCamera() throws Exception {
        DokumenActivity activity = openDocuments("7002");
        RecyclerView list = documents(activity, 1);
        DocumentAdapter adapter = (DocumentAdapter) list.getAdapter();
        // The stored images value is kept so the replaced photo can be shown to differ from it.
        String before = adapter.items.get(0).images;
        Screens.row(list, 0).performClick();
        assertTrue(shown(activity) instanceof DetailDokumenFragment);
        assertEquals("KTP", ((TextView) activity.findViewById(R.id.textJudul)).getText().toString());
        // the stored picture shows with "Ubah"; the camera and its buttons wait for that tap
        ImageView stored = activity.findViewById(R.id.imgKtp);
        Wait.until(() -> stored.isShown() && stored.getDrawable() != null);
        assertEquals("Ubah", ((TextView) activity.findViewById(R.id.btnUbah)).getText().toString());
        // cameraView, btnAmbilGambar and btnSimpan all start GONE until "Ubah" is tapped.
        for (int hidden : new int[]{R.id.cameraView, R.id.btnAmbilGambar, R.id.btnSimpan}) {
            assertEquals(View.GONE, activity.findViewById(hidden).getVisibility());
        }

        // btnUbah must come first: the capture button stays GONE until it is tapped.
        activity.findViewById(R.id.btnUbah).performClick();
        activity.findViewById(R.id.btnAmbilGambar).performClick();
        TextView retake = activity.findViewById(R.id.btnUbah);
        // After the capture, the button must read "Ulangi", btnSimpan must show and the fragment
        // must hold an encoded picture; contentEquals compares with the button's CharSequence
        // directly.
        Wait.until(() -> "Ulangi".contentEquals(retake.getText()) && activity.findViewById(R.id.btnSimpan).getVisibility() == View.VISIBLE
                && !((DetailDokumenFragment) shown(activity)).getImageBase64().isEmpty());
        // Exactly one picture went through LegacyGallery.
        assertEquals(1, LegacyGallery.added);
        activity.findViewById(R.id.btnSimpan).performClick();
        Steps.answer(Steps.string(R.string.databerhasildisimpan), true);

        assertTrue(shown(activity) instanceof DaftarDokumenFragment);
        // The row's images value must differ from before and equal what an api/dokumen GET for
        // 7002 now returns, so the list shows what the server stored.
        assertNotEquals(before, adapter.items.get(0).images);
        assertEquals(adapter.items.get(0).images, Steps.call("api/dokumen", "GET", "{\"user_warga_id\":\"7002\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("images").getAsString());
    }

    @Test
    public void anEmptyPageAddsNoLoadingRow() throws Exception {
        login("7002");
        // An empty data array must leave the adapter at 0 items; no load row is appended for an
        // empty page.
        stub.answerEveryRequestWith(200, "{\"rc\":\"0000\",\"rc_message\":\"Berhasil\",\"data\":[]}");
        DokumenActivity activity = Robolectric.buildActivity(DokumenActivity.class).setup().visible().get();
        loaded();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerDokumen)).getAdapter().getItemCount());
    }

    @Test
    public void savingWithoutAnImageAsksForOne() throws Exception {
        DokumenActivity activity = openDocuments("7001");
        loaded();
        activity.findViewById(R.id.buttonAdd).performClick();
        shown(activity);
        // Saving a fresh add form with no image chosen must show the isianbelumlengkap dialog.
        activity.findViewById(R.id.btnSimpan).performClick();
        Steps.dialog(Steps.string(R.string.isianbelumlengkap));
    }

    @Test
    public void noConnectionIsReported() throws Exception {
        login("7002");
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DokumenActivity activity = Robolectric.buildActivity(DokumenActivity.class).setup().visible().get();
        Steps.dialog(Steps.string(R.string.koneksitidaktersedia));
        // With no connection, the list ends with no rows at all.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerDokumen)).getAdapter().getItemCount());
    }
}
