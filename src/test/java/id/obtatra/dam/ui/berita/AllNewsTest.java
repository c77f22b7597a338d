/*
 * Tests the paged news list, ListBeritaActivity, reached from the home tab or started on its own,
 * against the stub server. Rows are counted and read through the Screens helpers, and the last row
 * of a page holds the load button that fetches the next page. The failure cases break the
 * next-page request, either by dropping the network or by answering every request with HTTP 500,
 * and read the message of the dialog that comes up.
 */
package id.obtatra.dam.ui.berita;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.count;
import static testsupport.Screens.dialogMessage;
import static testsupport.Screens.row;
import static testsupport.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServerRule;
import testsupport.Wait;

/** Job 26: all news from the home tab's "more", the next page, and one news item. */
@RunWith(RobolectricTestRunner.class)
public class AllNewsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the list as the user does: the home tab, once both its lists are loaded, then its "more". */
    private ListBeritaActivity openAllNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The more button is tapped only after five news rows and six knowledge rows are in, so
        // the list opens from a fully loaded home tab.
        Wait.until(() -> count(main.findViewById(R.id.recyclerBerita)) == 5 && count(main.findViewById(R.id.recyclerPengetahuan)) == 6);
        main.findViewById(R.id.btnMore).performClick();
        // The intent the tap started, with whatever it carries, opens the list screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ListBeritaActivity.class, intent).setup().get();
    }

    @Test
    public void pagesOnAndOpensOneNewsItem() {
        ListBeritaActivity list = openAllNews();
        RecyclerView news = list.findViewById(R.id.recyclerBerita);
        assertEquals("Berita Desa", list.getSupportActionBar().getTitle());
        // There are six rows; index 5 is the load row, whose button fetches the next page.
        assertEquals(6, count(news));

        row(news, 5).findViewById(R.id.btnLoad).performClick();
        // After the next page there are seven rows. Index 5, which held the load button, and index
        // 6 both show news titles.
        Wait.until(() -> count(news) == 7);
        assertEquals("Perbaikan jalan desa selesai", text(row(news, 5), R.id.textKegiatan));
        assertEquals("Musyawarah desa rencana anggaran", text(row(news, 6), R.id.textKegiatan));

        // Tapping a news row opens its detail screen with that item.
        row(news, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        DetailBeritaActivity detail = Robolectric.buildActivity(DetailBeritaActivity.class, intent).setup().get();
        assertEquals("Posyandu balita bulan Mei", text(detail.getWindow().getDecorView(), R.id.textJudul));
        assertEquals("15 May 2024 09:00", text(detail.getWindow().getDecorView(), R.id.textTanggal));
        // The source is shown with a fixed label in front of the link.
        assertEquals("Sumber : https://desamasakini.example/artikel/102", text(detail.getWindow().getDecorView(), R.id.textSource));
    }

    @Test
    public void withoutAPreloadedPageTheListStartsWithTheNewest() {
        // Started with no intent extras, the list loads its first page by itself.
        ListBeritaActivity list = Robolectric.buildActivity(ListBeritaActivity.class).setup().get();
        RecyclerView news = list.findViewById(R.id.recyclerBerita);
        Wait.until(() -> count(news) == 6);
        assertEquals("Kerja bakti membersihkan saluran irigasi", text(row(news, 0), R.id.textKegiatan));
    }

    @Test
    public void nextPageWithoutConnectionShowsItsMessage() {
        ListBeritaActivity list = openAllNews();
        RecyclerView news = list.findViewById(R.id.recyclerBerita);
        // The network drops only after the list is open, so only the next-page request meets it.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(news, 5).findViewById(R.id.btnLoad).performClick();
        Wait.until(() -> dialogMessage() != null);
        assertEquals(list.getString(R.string.koneksitidaktersedia), dialogMessage());
        // Five rows remain after the failed tap, one fewer than the six before it.
        assertEquals(5, count(news));
    }

    @Test
    public void nextPageWithServerErrorShowsItsReason() throws Exception {
        ListBeritaActivity list = openAllNews();
        RecyclerView news = list.findViewById(R.id.recyclerBerita);
        // From here on, every request gets HTTP 500 with an empty JSON object.
        stub.answerEveryRequestWith(500, "{}");
        row(news, 5).findViewById(R.id.btnLoad).performClick();
        Wait.until(() -> dialogMessage() != null);
        // The dialog shows the HTTP reason phrase for 500, not anything from the body.
        assertEquals("Internal Server Error", dialogMessage());
    }
}
