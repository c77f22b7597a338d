/*
 * Checks BantuanActivity, opened from the main screen's btnHelp. Its topic list comes from the
 * stub server; tapping a topic title must swap DetailBantuanFragment into frameBantuan, set the
 * action bar title to "Bantuan - " plus the topic, and load the topic's HTML into the WebView.
 * With no active network, the koneksitidaktersedia string must show in a dialog.
 */
package app.ui.bantuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.bantuan.BantuanActivity;
import testsupport.Screens;
import testsupport.Steps;
import testsupport.StubServerRule;

/** Help: the topics from the server and one topic's page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void readsOneTopic() {
        BantuanActivity activity = Screens.open(BantuanActivity.class, false, R.id.btnHelp);
        // The default stub answers give four topics; the first is the one opened below.
        RecyclerView list = Screens.rows(activity.findViewById(R.id.recyclerBantuan), 4);
        TextView title = Screens.row(list, 0).findViewById(R.id.textJudul);
        assertEquals("Cara mendaftar akun", title.getText().toString());

        title.performClick();
        // Idling the main looper commits the fragment transaction the click started before the
        // fragment manager is asked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameBantuan) instanceof DetailBantuanFragment);
        assertEquals("Bantuan - Cara mendaftar akun", activity.getSupportActionBar().getTitle().toString());
        WebView page = activity.findViewById(R.id.webview);
        // getLastLoadDataWithBaseURL comes from the Robolectric shadow, so the HTML is checked as
        // handed to the WebView, without rendering.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Buka tab Akun, pilih Daftar"));
    }

    @Test
    public void noConnectionIsReported() {
        Context app = ApplicationProvider.getApplicationContext();
        // The active network is cleared before the activity is built, so the very first topic
        // request meets no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(BantuanActivity.class).setup().visible();
        Steps.dialog(Steps.string(R.string.koneksitidaktersedia));
    }
}
