/*
 * Drives the home tab of MainActivity under Robolectric, with answers from StubServerRule. It
 * checks the latest-news and knowledge lists, the intents their "more" controls start, and what
 * the tab shows for an empty answer, for no active network and for a server error code. Each test
 * builds a fresh MainActivity. The failure tests change the stub's answer or clear the active
 * network first, so that setup must come before buildActivity. Checks run once the condition given
 * to Wait.until holds.
 */
package app.home;

import static org.junit.Assert.assertEquals;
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
import id.obtatra.dam.ui.berita.ListBeritaActivity;
import id.obtatra.dam.ui.berita.ListPengetahuanActivity;
import id.obtatra.dam.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServerRule;
import testsupport.Wait;

/** Job 25: the home tab's latest news and village knowledge, their "more", and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * JUnit applies the rule around each test on a new test instance, so answerEveryRequestWith
     * holds for one test only.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsLatestNewsAndKnowledgeWithTheirMore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = activity.findViewById(R.id.recyclerBerita);
        RecyclerView knowledge = activity.findViewById(R.id.recyclerPengetahuan);
        // Both counts must hold in the same check: 5 news rows and 6 knowledge rows from the
        // stub's default answers.
        Wait.until(() -> count(news) == 5 && count(knowledge) == 6);

        assertEquals("Kerja bakti membersihkan saluran irigasi", text(row(news, 0), R.id.textKegiatan));
        assertEquals("Desa Sukamaju", text(row(news, 0), R.id.textDesa));
        assertEquals("Aplikasi Desa Masa Kini kini tersedia", text(row(news, 4), R.id.textKegiatan));
        assertEquals("Cara mengurus KTP elektronik", text(row(knowledge, 0), R.id.textJudul));
        // A GONE progressBerita shows the news load ended and hid its progress, not just that rows
        // exist.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBerita).getVisibility());

        // btnMore must start ListBeritaActivity with the whole news list as a parcelable list
        // under "listData", so its size equals the 5 rows counted above.
        activity.findViewById(R.id.btnMore).performClick();
        Intent allNews = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListBeritaActivity.class.getName(), allNews.getComponent().getClassName());
        assertEquals(5, allNews.getExtras().getParcelableArrayList("listData").size());

        // The last knowledge row (index 5 of 6) starts ListPengetahuanActivity.
        // getNextStartedActivity consumes each intent, so this reads only the one after btnMore's.
        row(knowledge, 5).performClick();
        assertEquals(ListPengetahuanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListsShowTheirTexts() throws Exception {
        // rc "0000" with an empty data array is a success with nothing in it, so both "not
        // available" views must show rather than an error dialog.
        stub.answerEveryRequestWith(200, "{\"rc\":\"0000\",\"rc_message\":\"Berhasil\",\"data\":[]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.beritaTidakTersedia).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.pengetahuanTidakTersedia).getVisibility() == View.VISIBLE);
        assertEquals(0, count(activity.findViewById(R.id.recyclerBerita)));
    }

    @Test
    public void noConnectionShowsItsMessage() {
        Context app = ApplicationProvider.getApplicationContext();
        // With the shadow ConnectivityManager reporting no active network before the activity is
        // built, the first load already sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waiting for progressBerita to be GONE checks that the progress is hidden once the
        // message dialog is up.
        Wait.until(() -> dialogMessage() != null
                && activity.findViewById(R.id.progressBerita).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.koneksitidaktersedia), dialogMessage());
    }

    @Test
    public void serverErrorCodeShowsTheServersMessage() throws Exception {
        // HTTP 200 with rc "9001" checks that a non-"0000" code is reported by its rc_message
        // text, not by the HTTP status.
        stub.answerEveryRequestWith(200, "{\"rc\":\"9001\",\"rc_message\":\"Layanan sedang gangguan\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> dialogMessage() != null);
        assertEquals("Layanan sedang gangguan", dialogMessage());
    }
}
