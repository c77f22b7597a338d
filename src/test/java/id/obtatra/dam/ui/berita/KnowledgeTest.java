/*
 * Tests the paged knowledge list, ListPengetahuanActivity: opened from the sixth row of the home
 * tab's knowledge list, paged with its load row, and opened on one article. The failure tests
 * start the list on its own, either without network or against a server that answers every request
 * with an error code. They check the dialog message and that the progress dialog is closed;
 * offline, they also check that no rows appear.
 */
package id.obtatra.dam.ui.berita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.count;
import static testsupport.Screens.dialogMessage;
import static testsupport.Screens.row;
import static testsupport.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServerRule;
import testsupport.Wait;

/** Job 28: village knowledge, paged, from the home tab's "more" row, and one article. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void pagesOnAndOpensOneArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerPengetahuan);
        Wait.until(() -> count(home) == 6);
        // Row 5, the sixth row of the home knowledge list, opens the full list.
        row(home, 5).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ListPengetahuanActivity list = Robolectric.buildActivity(ListPengetahuanActivity.class, intent).setup().get();
        RecyclerView knowledge = list.findViewById(R.id.recyclerPengetahuan);
        Wait.until(() -> count(knowledge) == 6);
        // The progress dialog is closed once the first page is in.
        assertFalse(list.progressDialog.isShowing());
        assertEquals("Dana desa dan penggunaannya", text(row(knowledge, 4), R.id.textJudul));

        row(knowledge, 5).findViewById(R.id.btnLoad).performClick();
        // The count is six both before and after the tap, so the wait also checks that slot 5 of
        // the list's items is filled, which shows the next page has arrived.
        Wait.until(() -> count(knowledge) == 6 && list.items.get(5) != null);
        assertEquals("Membuat pupuk kompos sendiri", text(row(knowledge, 5), R.id.textJudul));

        // The first row opens its article in the detail screen.
        row(knowledge, 0).performClick();
        DetailPengetahuanActivity detail = Robolectric.buildActivity(DetailPengetahuanActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Cara mengurus KTP elektronik", text(screen, R.id.textJudul));
        assertEquals("administrasi", text(screen, R.id.textTag));
        assertEquals("Sumber : https://desamasakini.example/artikel/201", text(screen, R.id.textSource));
    }

    @Test
    public void noConnectionShowsItsMessage() {
        Context app = ApplicationProvider.getApplicationContext();
        // The network is removed before the list opens, so the first load is the one that fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListPengetahuanActivity list = Robolectric.buildActivity(ListPengetahuanActivity.class).setup().get();
        Wait.until(() -> dialogMessage() != null);
        assertEquals(app.getString(R.string.koneksitidaktersedia), dialogMessage());
        assertFalse(list.progressDialog.isShowing());
        // There are no rows at all when the first page never arrived.
        assertEquals(0, count(list.findViewById(R.id.recyclerPengetahuan)));
    }

    @Test
    public void serverErrorCodeShowsTheServersMessage() throws Exception {
        // An HTTP 200 whose body carries an error rc; the app shows rc_message as it stands.
        stub.answerEveryRequestWith(200, "{\"rc\":\"9001\",\"rc_message\":\"Permintaan tidak valid\"}");
        ListPengetahuanActivity list = Robolectric.buildActivity(ListPengetahuanActivity.class).setup().get();
        Wait.until(() -> dialogMessage() != null);
        assertEquals("Permintaan tidak valid", dialogMessage());
        assertFalse(list.progressDialog.isShowing());
    }
}
