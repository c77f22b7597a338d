/*
 * Tests the news of the logged-in user's village, shown on the desaku tab of the main screen and
 * in ListBeritaActivity when started with a desaku extra. Before each test, a member with a
 * village id is stored in Hawk as JSON along with the logged-in flag. That lets both screens tell
 * which village to ask the stub server for. The error test makes every request return an error rc
 * and checks the dialog.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.verification.credential.UserModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServerRule;
import testsupport.Wait;

/** Job 27: the news of the user's own village, on the desaku tab and in the list opened with "desaku". */
@RunWith(RobolectricTestRunner.class)
public class VillageNewsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Siti, a member of Desa Sukamaju, is logged in. */
    @Before
    public void loggedInMember() {
        // The stored member carries the desa id of the seeded village and status "1", the value
        // the server returns for this member after approval.
        Context app = ApplicationProvider.getApplicationContext();
        UserModel user = new UserModel();
        user.userWargaId = "7002";
        user.desaId = "3201010001";
        user.status = "1";
        user.nama = "Siti Aminah";
        user.email = "siti@example.com";
        Hawk.put(app.getString(R.string.userModel), new Gson().toJson(user));
        Hawk.put(app.getString(R.string.isLoggedIn), true);
    }

    @Test
    public void desakuTabShowsTheVillagesNewsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.desaku);
        // The desaku page's list exists only after the tab switch has built it, so its view is
        // checked for null before its rows are counted.
        Wait.until(() -> main.findViewById(R.id.recyclerBeritaDesaku) != null
                && count(main.findViewById(R.id.recyclerBeritaDesaku)) == 4);
        RecyclerView news = main.findViewById(R.id.recyclerBeritaDesaku);
        assertEquals("Kerja bakti membersihkan saluran irigasi", text(row(news, 0), R.id.textKegiatan));
        assertEquals("Musyawarah desa rencana anggaran", text(row(news, 3), R.id.textKegiatan));

        row(news, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The detail intent must carry the desaku extra with exactly this value.
        assertEquals("yayayaya", intent.getStringExtra("desaku"));
        DetailBeritaActivity detail = Robolectric.buildActivity(DetailBeritaActivity.class, intent).setup().get();
        assertEquals("Pelatihan UMKM digital", text(detail.getWindow().getDecorView(), R.id.textJudul));
    }

    @Test
    public void listOpenedWithDesakuShowsOnlyTheVillagesNews() {
        // The desaku extra, here with a different value from the tab's, makes the list show only
        // the village's news, under its own title.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListBeritaActivity.class).putExtra("desaku", "yes");
        ListBeritaActivity list = Robolectric.buildActivity(ListBeritaActivity.class, intent).setup().get();
        RecyclerView news = list.findViewById(R.id.recyclerBerita);
        Wait.until(() -> count(news) == 4);
        assertEquals("Berita Desaku", list.getSupportActionBar().getTitle());
        // Each row names the village its news belongs to.
        assertEquals("Desa Sukamaju", text(row(news, 1), R.id.textDesa));
        assertEquals("Posyandu balita bulan Mei", text(row(news, 1), R.id.textKegiatan));
    }

    @Test
    public void serverErrorCodeShowsTheServersMessage() throws Exception {
        // Every request gets HTTP 200 with an error rc, and the dialog shows its rc_message.
        stub.answerEveryRequestWith(200, "{\"rc\":\"1005\",\"rc_message\":\"Desa tidak ditemukan\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListBeritaActivity.class).putExtra("desaku", "yes");
        // The activity is not kept; only the dialog it raises is read.
        Robolectric.buildActivity(ListBeritaActivity.class, intent).setup();
        Wait.until(() -> dialogMessage() != null);
        assertEquals("Desa tidak ditemukan", dialogMessage());
    }
}
