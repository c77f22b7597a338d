/*
 * Drives the app's letter screens under Robolectric against a per-test stub server, with seed
 * member 7002 logged in before each test. Screens are reached either through the desaku tab's
 * menus, whose recorded intents are checked and then built, or as a push message opens them, from
 * an intent carrying only a request id. Tests act on lists, dialogs and forms, then check the
 * views and the request the stub server stores, read back through Steps.call. Asynchronous loading
 * is awaited with Wait.until or by idling the main looper before each check.
 */
package app.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.history.list.HistoryListFragment;
import app.history.list.RiwayatFragment;
import app.ui.letter.LetterListFragment;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;
import id.obtatra.dam.ui.surat.PengajuanActivity;
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** The letter jobs (issue 8), for the member in the seed data, from the desaku tab or a push message. */
@RunWith(RobolectricTestRunner.class)
public class LetterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs before each test, so every test starts logged in as 7002.
     * aMemberWithNoRequestsGetsAListThatStopsLoading logs in again as 7001 on top of this.
     */
    @Before
    public void member() throws Exception {
        Steps.login("7002");
    }

    /** Opens one of the desaku tab's menus and the screen it starts. */
    private static <T extends Activity> T fromDesakuTab(int menu, Class<T> screen) {
        // Builds a fresh main activity, selects the desaku tab and idles so the tab's views exist,
        // then clicks the menu. Asserting the started component's class name makes a wrong menu
        // fail with a clear message rather than as a wrong screen later; the screen is then built
        // from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.desaku);
        shadowOf(getMainLooper()).idle();
        main.findViewById(menu).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** One request's timeline, as a push message opens it, once the server's answer is bound over the layout's "Surat". */
    private static RiwayatPengajuanActivity request(String id) {
        // The intent holds only the request id under "id". The wait ends once textSurat no longer
        // shows the layout's "Surat" text, meaning the server's answer has been bound.
        Intent push = new Intent(ApplicationProvider.getApplicationContext(), RiwayatPengajuanActivity.class).putExtra("id", id);
        RiwayatPengajuanActivity screen = Robolectric.buildActivity(RiwayatPengajuanActivity.class, push).setup().get();
        Wait.until(() -> !"Surat".contentEquals(((TextView) screen.findViewById(R.id.textSurat)).getText()));
        return screen;
    }

    private static JsonObject stored(String id) throws Exception {
        // Reads one of user 7002's requests back from the stub server and returns its "data"
        // object, so tests can check what an action stored.
        return Steps.call("api/riwayat/detail", "GET", "{\"user_warga_id\":\"7002\",\"pengajuan_id\":\"" + id + "\"}").getAsJsonObject("data");
    }

    private static Dialog form() {
        // Polls until the latest dialog exists and is showing, so the cancel-reason and rating
        // forms can be reached through their views.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void asksForALetter() throws Exception {
        // Opens the letter request screen, waits for three services and taps the second, then
        // waits for its two requirements. After both dialogs are confirmed, LetterListFragment
        // must be back in the frame.
        PengajuanActivity letters = fromDesakuTab(R.id.menuPengajuan, PengajuanActivity.class);
        RecyclerView services = letters.findViewById(R.id.recyclerSurat);
        Wait.until(() -> services.getChildCount() == 3);
        services.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView requirements = letters.findViewById(R.id.recyclerPersyaratan);
        Wait.until(() -> requirements.getChildCount() == 2);
        assertEquals("Foto tempat usaha", ((TextView) requirements.getChildAt(1).findViewById(R.id.lbl_name)).getText().toString());
        letters.findViewById(R.id.btnAjukan).performClick();
        Steps.answer("Anda mengajukan Surat Keterangan Usaha, Lanjutkan?", true);
        Steps.answer("Pengajuan Surat Keterangan Usaha berhasil dikirim", true);
        assertTrue(letters.getSupportFragmentManager().findFragmentById(R.id.frameSurat) instanceof LetterListFragment);
        // LIMIT 1 and OFFSET 0 fetch only the newest request, which must be the one just sent,
        // with status_flag "1".
        JsonObject newest = Steps.call("api/riwayat", "GET", "{\"user_warga_id\":\"7002\",\"LIMIT\":\"1\",\"OFFSET\":\"0\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Surat Keterangan Usaha", newest.get("jenis_pengajuan").getAsString());
        assertEquals("1", newest.get("status_flag").getAsString());
    }

    @Test
    public void listsMyRequestsByTenAndOpensOne() throws Exception {
        // Six extra requests are posted first, so the member's history runs past one page of ten.
        for (int i = 0; i < 6; i++) {
            Steps.call("api/pengajuan", "POST", "{\"desa_id\":\"3201010001\",\"layanan_surat_id\":\"3\",\"status_flag\":\"1\",\"user_warga_id\":\"7002\"}");
        }
        RiwayatPengajuanActivity history = fromDesakuTab(R.id.menuRiwayat, RiwayatPengajuanActivity.class);
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.frameRiwayat) instanceof HistoryListFragment);
        RecyclerView list = history.findViewById(R.id.recyclerRiwayat);
        // The first page gives 11 adapter items.
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // After scrolling to position 10, the wait needs the count still at 11 and position 10
        // reporting view type 0 before the row is clicked.
        Wait.until(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 0);
        // Scrolls again because findViewHolderForAdapterPosition returns null for a position that
        // is not laid out, and the adapter changed during the wait.
        list.scrollToPosition(10);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.frameRiwayat) instanceof RiwayatFragment);
        assertEquals("Surat Keterangan Usaha", ((TextView) history.findViewById(R.id.textSurat)).getText().toString());
        assertEquals("DIBATALKAN", ((TextView) history.findViewById(R.id.textStatus)).getText().toString());
    }

    @Test
    public void aMemberWithNoRequestsGetsAListThatStopsLoading() throws Exception {
        // User 7001 joins straight through the API, and the stub accepts the membership, so 7001
        // is a member with no requests at all.
        Steps.call("api/account-desa", "POST", "{\"user_warga_id\":\"7001\",\"desa_id\":\"3201010001\"}");
        stub.server.decideMembership("7001", true);
        Steps.login("7001");
        RiwayatPengajuanActivity history = fromDesakuTab(R.id.menuRiwayat, RiwayatPengajuanActivity.class);
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Advances the looper clock by one second, running anything posted with a delay up to
        // then. A late loading row would therefore show up in the count below.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // no loading row is left to ask for another page
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerRiwayat)).getAdapter().getItemCount());
    }

    @Test
    public void showsARequestsTimeline() {
        // Request 3002 must show as DIPROSES with a process date and no collect button. Tapping
        // the imgProses2 icon must show its note in a dialog.
        RiwayatPengajuanActivity screen = request("3002");
        assertEquals("Surat Keterangan Usaha", ((TextView) screen.findViewById(R.id.textSurat)).getText().toString());
        assertEquals("DIPROSES", ((TextView) screen.findViewById(R.id.textStatus)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.textTglProses)).length() > 0);
        assertFalse(screen.findViewById(R.id.btnAmbil).isShown());
        screen.findViewById(R.id.imgProses2).performClick();
        Steps.answer("Sedang diverifikasi sekretaris desa", true);
    }

    @Test
    public void cancelsARequestWithAReason() throws Exception {
        // Submitting the cancel form with an empty reason must mark the field "Required". A second
        // submit with a reason must hide the cancel button, store status_flag "9" and the reason
        // in comm_failed, and turn the status text red.
        RiwayatPengajuanActivity screen = request("3001");
        screen.findViewById(R.id.btnBatal).performClick();
        Dialog reason = form();
        reason.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Required", ((EditText) reason.findViewById(R.id.etAlasan)).getError().toString());
        ((EditText) reason.findViewById(R.id.etAlasan)).setText("Salah memilih surat");
        reason.findViewById(R.id.btnSubmit).performClick();
        Wait.until(() -> screen.findViewById(R.id.btnBatal).getVisibility() == View.GONE);
        assertEquals("9", stored("3001").get("status_flag").getAsString());
        assertEquals("Salah memilih surat", stored("3001").get("comm_failed").getAsString());
        assertEquals(ContextCompat.getColor(screen, R.color.red), ((TextView) screen.findViewById(R.id.textStatus)).getCurrentTextColor());
    }

    @Test
    public void confirmsTheCollectionWithARating() throws Exception {
        // Confirming collection opens the rating form. Its checks run in order: an empty comment
        // is marked "Required" first, then a missing rating shows a toast, and only with both
        // filled does the server store status "4", the rating and the comment.
        RiwayatPengajuanActivity screen = request("3003");
        screen.findViewById(R.id.btnAmbil).performClick();
        Steps.answer(Steps.string(R.string.dokumentelahdiambil), true);
        Dialog rating = form();
        rating.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Required", ((EditText) rating.findViewById(R.id.etComment)).getError().toString());
        ((EditText) rating.findViewById(R.id.etComment)).setText("Cepat dan ramah");
        rating.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Rating belum diberikan", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(4);
        rating.findViewById(R.id.btnSubmit).performClick();
        Wait.until(() -> screen.findViewById(R.id.btnAmbil).getVisibility() == View.GONE);
        JsonObject collected = stored("3003");
        assertEquals("4", collected.get("status_flag").getAsString());
        assertEquals("4", collected.get("rating").getAsString());
        assertEquals("Cepat dan ramah", collected.get("comm_warga").getAsString());
    }

    @Test
    public void withoutConnectionSaysSo() {
        // With no active network set before the history screen is built, without extras, the
        // screen must show the koneksitidaktersedia dialog as soon as it starts.
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.<Context>getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(RiwayatPengajuanActivity.class).setup();
        Steps.answer(Steps.string(R.string.koneksitidaktersedia), true);
    }
}
