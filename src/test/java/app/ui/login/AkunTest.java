/*
 * Drives MainActivity's akun tab after Steps.login with an email and password. It covers the
 * account's name, email and version line and the activity each menu item starts. It covers the
 * dialogs shown while the account has no village or is waiting for one. It also covers logging out
 * locally, in FirebaseAuth and on the stub server, a new push token reaching the server, and the
 * rate item's store and web intents. loggedIn returns the main screen once menuExit can be found,
 * and opened returns the class a single click started. Server state is read through
 * stub.server.account or set up front with Steps.call.
 */
package app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.dialog;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import id.obtatra.dam.R;
import id.obtatra.dam.service.MessagingService;
import id.obtatra.dam.ui.akun.info.ProfileInfoActivity;
import id.obtatra.dam.ui.bantuan.BantuanActivity;
import id.obtatra.dam.ui.desaku.info.InfoDesakuActivity;
import id.obtatra.dam.ui.dokumen.DokumenActivity;
import id.obtatra.dam.ui.inbox.InboxActivity;
import id.obtatra.dam.ui.main.MainActivity;
import id.obtatra.dam.ui.privacy.PrivacyPoliceActivity;
import id.obtatra.dam.ui.surat.PengajuanActivity;
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** Issue 4, jobs 4 to 7: the akun tab, logging out, the push token and rating the app. */
@RunWith(RobolectricTestRunner.class)
public class AkunTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Logs in and waits for the akun tab of the logged-in account. */
    private static MainActivity loggedIn(String email) {
        MainActivity main = Steps.login(email, "rahasia123");
        // Waiting until menuExit can be found puts every menu click after the logged-in akun
        // layout is in place.
        Wait.until(() -> main.findViewById(R.id.menuExit) != null);
        return main;
    }

    private static String opened(MainActivity main, int menu) {
        main.findViewById(menu).performClick();
        // getNextStartedActivity consumes the intent, so each call sees only the activity its own
        // click started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheAccountAndOpensItsScreens() {
        MainActivity main = loggedIn("siti@example.com");
        assertEquals("Siti Aminah", ((TextView) main.findViewById(R.id.txtNama)).getText().toString());
        assertEquals("siti@example.com", ((TextView) main.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals("Versi 1.0.0", ((TextView) main.findViewById(R.id.txtVersi)).getText().toString());
        assertEquals(PengajuanActivity.class.getName(), opened(main, R.id.menuPengajuan));
        assertEquals(RiwayatPengajuanActivity.class.getName(), opened(main, R.id.menuRiwayat));
        assertEquals(InfoDesakuActivity.class.getName(), opened(main, R.id.menuInfo));
        assertEquals(DokumenActivity.class.getName(), opened(main, R.id.menuDokumen));
        assertEquals(PrivacyPoliceActivity.class.getName(), opened(main, R.id.menuKebijakan));
        assertEquals(BantuanActivity.class.getName(), opened(main, R.id.menuBantuan));
        assertEquals(InboxActivity.class.getName(), opened(main, R.id.menuInbox));
        // The name field itself opens ProfileInfoActivity, like a menu item.
        assertEquals(ProfileInfoActivity.class.getName(), opened(main, R.id.txtNama));
    }

    @Test
    public void withoutAVillageTheVillageMenusAskToChooseOne() {
        // This account has no village: menuPengajuan shows the pilihkelurahanuntuklanjut dialog,
        // and confirming it must lead to ProfileInfoActivity.
        MainActivity main = loggedIn("budi@example.com");
        main.findViewById(R.id.menuPengajuan).performClick();
        assertEquals(main.getString(R.string.pilihkelurahanuntuklanjut), dialog());
        Steps.confirm();
        Steps.next(main, ProfileInfoActivity.class);
    }

    @Test
    public void whileWaitingForTheVillageTheVillageMenusSaySo() throws Exception {
        // Posting a village for user 7001 to the stub before login leaves that account waiting, so
        // menuRiwayat shows the akunandasedangmenungguverifikasi dialog and starts nothing.
        Steps.call("api/account-desa", "POST", "{\"user_warga_id\":\"7001\",\"desa_id\":\"3201010001\"}");
        MainActivity main = loggedIn("budi@example.com");
        main.findViewById(R.id.menuRiwayat).performClick();
        assertEquals(main.getString(R.string.akunandasedangmenungguverifikasi), dialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logsOut() {
        MainActivity main = loggedIn("siti@example.com");
        main.findViewById(R.id.menuExit).performClick();
        assertEquals(main.getString(R.string.logoutakun), dialog());
        Steps.confirm();
        // back to the logged-out tabs, on the home tab
        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);
        // The logout must land on the home tab. isLoggedIn must be false, with a default of true
        // so a missing key fails. There must be no FirebaseAuth user, and the server account must
        // have logged_in false and a JSON-null token.
        Wait.until(() -> tabs.getSelectedItemId() == R.id.home);
        assertFalse(Hawk.get(main.getString(R.string.isLoggedIn), true));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        JsonObject account = stub.server.account("siti@example.com");
        assertFalse(account.get("logged_in").getAsBoolean());
        assertTrue(account.get("token").isJsonNull());
        // Reselecting akun must show btnLogin, the logged-out tab.
        tabs.setSelectedItemId(R.id.akun);
        Wait.until(() -> main.findViewById(R.id.btnLogin) != null);
    }

    @Test
    public void logOutWithoutConnectionShowsItsMessage() {
        MainActivity main = loggedIn("siti@example.com");
        Steps.offline();
        main.findViewById(R.id.menuExit).performClick();
        Steps.confirm();
        // Offline, the confirmed logout must only toast koneksitidaktersedia; isLoggedIn stays
        // true, with a default of false so a missing key fails.
        Wait.until(() -> main.getString(R.string.koneksitidaktersedia).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Hawk.get(main.getString(R.string.isLoggedIn), false));
    }

    @Test
    public void aNewPushTokenGoesToTheServer() {
        loggedIn("siti@example.com");
        Robolectric.setupService(MessagingService.class).onNewToken("token-baru");
        // String.valueOf of the JsonElement gives its JSON form, quotes included, hence the
        // escaped quotes around the token.
        Wait.until(() -> "\"token-baru\"".equals(String.valueOf(stub.server.account("siti@example.com").get("token"))));
    }

    @Test
    public void ratesTheAppOnItsStorePage() {
        MainActivity main = loggedIn("siti@example.com");
        main.findViewById(R.id.menuGoogle).performClick();
        // The first click uses the default package manager and starts the market: URI.
        assertEquals("market://details?id=id.obtatra.dam", shadowOf(main).getNextStartedActivity().getDataString());
        // without a store app, its web page
        Application app = ApplicationProvider.getApplicationContext();
        // With checkActivities(true), an intent nothing resolves fails to start, so the market URI
        // has no handler now. A browser ResolveInfo is registered for the web URL only, and the
        // second click must fall back to it.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=id.obtatra.dam";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        main.findViewById(R.id.menuGoogle).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }
}
