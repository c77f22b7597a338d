/*
 * Drives the app's village screens under Robolectric against a stub server that the rule sets up
 * for each test. Each test logs in a seed user through testsupport.Steps, then opens either the
 * main activity's desaku tab or, through the tab's menu, the village information activity. It acts
 * on views, answers dialogs, and then checks both the account the stub server holds and the user
 * model the app keeps in Hawk. The helpers share the `main` controller, so a test can return to
 * the same main activity after another screen finishes. Background work must be awaited, by
 * polling with Wait.until or by idling the main looper, before any assertion reads views or
 * storage.
 */
package app.desa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.desa.register.DaftarkanDesaFragment;
import app.desa.register.RegistrasiDesaActivity;
import app.desa.info.OfficialDetailFragment;
import app.ui.letter.SuratDetailFragment;
import app.verification.credential.UserModel;
import id.obtatra.dam.R;
import id.obtatra.dam.ui.desaku.info.InfoDesakuActivity;
import id.obtatra.dam.ui.main.MainActivity;
import testsupport.Screens;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** The village jobs (issue 7), from the desaku tab of the main screen and the village's information menu. */
@RunWith(RobolectricTestRunner.class)
public class VillageTest {
    /**
     * The rule gives each test a stub server. Its `server` field lets a test change membership
     * decisions, and answerEveryRequestWith replaces every later answer.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by desakuTab, so it stays null in tests that never open the main screen.
     * leavesTheVillage reuses it to pause and resume the same main activity after the info screen
     * has finished.
     */
    private ActivityController<MainActivity> main;

    /**
     * Builds the main activity and runs it through setup. It then selects the desaku item of the
     * bottom navigation and idles the main looper, so the tab's fragment transaction has run
     * before the caller looks up the tab's views.
     */
    private MainActivity desakuTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.desaku);
        shadowOf(getMainLooper()).idle();
        return main.get();
    }

    /**
     * Polls until the village picker has an adapter holding exactly three entries, the three
     * villages the tests expect. Tests that tap position 0 or 1 through the item listener
     * therefore reach a filled list.
     */
    private static AutoCompleteTextView picker(MainActivity activity) {
        AutoCompleteTextView picker = activity.findViewById(R.id.etKel);
        Wait.until(() -> picker.getAdapter() != null && picker.getAdapter().getCount() == 3);
        return picker;
    }

    /**
     * Parses the user JSON that the app keeps in Hawk under the userModel key, so tests can
     * compare its status with the status the server holds.
     */
    private static UserModel storedUser() {
        return new Gson().fromJson(Hawk.get(Steps.string(R.string.userModel), ""), UserModel.class);
    }

    /**
     * Posts a membership request straight to the stub API with account status "3", the value a
     * join from the picker leaves. This lets a test start from a pending request without going
     * through the UI. The JSON is built by string concatenation, so the id is inserted as given.
     */
    private static void join(String userWargaId) throws Exception {
        Steps.call("api/account-desa", "POST", "{\"user_warga_id\":\"" + userWargaId + "\",\"desa_id\":\"3201010001\",\"account_desa_status\":\"3\"}");
    }

    /** The member's village information menu, opened from the desaku tab. */
    private InfoDesakuActivity infoMenu() {
        // The menu click only records an intent; Robolectric does not launch the next activity.
        // The info activity is therefore built from that recorded intent, so it gets whatever
        // extras the app put there.
        MainActivity activity = desakuTab();
        activity.findViewById(R.id.menuDesaku).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(InfoDesakuActivity.class, next).setup().get();
    }

    /**
     * Clicks a menu item and idles the looper. Any dialog, fragment change or started intent
     * posted by the click is then in place before the test checks it.
     */
    private static void open(InfoDesakuActivity info, int menu) {
        info.findViewById(menu).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls until the activity has started another one, holding the intent in a one-element array
     * because the lambda can only capture effectively final locals. It then asserts a view action,
     * so callers only compare the data string. getNextStartedActivity removes the intent it
     * returns, so successive calls yield successive intents.
     */
    private static Intent viewed(InfoDesakuActivity info) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        return next[0];
    }

    /**
     * Picks the first village by calling the picker's item listener directly, as a tap on a
     * suggestion would, and then confirms both dialogs. Afterwards status "3" must appear both on
     * the server and in the stored user, and the waitingApproval flag must be set.
     */
    @Test
    public void joinsAVillagePickedFromTheList() throws Exception {
        Steps.login("7001");
        // Keeps the user JSON stored at login, so the wait below can tell when the tab's refresh
        // has overwritten it.
        String loggedIn = Hawk.get(Steps.string(R.string.userModel), "");
        AutoCompleteTextView picker = picker(desakuTab());
        // The tab's status refresh on opening stores the user anew: let it end before joining.
        Wait.until(() -> !loggedIn.equals(Hawk.get(Steps.string(R.string.userModel), "")));
        // Passes the picker as the parent view and 0 as both the position and the id.
        picker.getOnItemClickListener().onItemClick(null, picker, 0, 0);
        Steps.answer("Anda memilih Desa/Kelurahan Desa Sukamaju, Lanjutkan?", true);
        Steps.answer("Permohonan bergabung telah dikirim, menunggu persetujuan desa", true);
        // Steps.account reads the account from the stub server. Checking it alongside storedUser
        // shows that the app updated both copies.
        assertEquals("3", Steps.account("7001").get("status").getAsString());
        assertEquals("3", storedUser().status);
        assertTrue(Hawk.get(Steps.string(R.string.waitingApproval), false));
    }

    /**
     * A search for "suka" narrows the suggestions to one entry, and a later search for "desa" must
     * bring back all three. This checks that a broader search is not limited to the earlier,
     * narrower results.
     */
    @Test
    public void aNarrowerSearchThenABroaderOneFindsEveryVillage() throws Exception {
        Steps.login("7001");
        AutoCompleteTextView picker = picker(desakuTab());
        Steps.search(picker, "suka", 1);
        Steps.search(picker, "desa", 3);
    }

    /**
     * Choosing the second village and then declining the confirmation must leave the server
     * account at "0" and the waitingApproval flag unset.
     */
    @Test
    public void noVillageChosenSendsNothing() throws Exception {
        Steps.login("7001");
        AutoCompleteTextView picker = picker(desakuTab());
        picker.getOnItemClickListener().onItemClick(null, picker, 1, 1);
        Steps.answer("Anda memilih Desa/Kelurahan Desa Karanganyar, Lanjutkan?", false);
        assertEquals("0", Steps.account("7001").get("status").getAsString());
        assertFalse(Hawk.get(Steps.string(R.string.waitingApproval), false));
    }

    @Test
    public void cancelsThePendingRequest() throws Exception {
        // Joining before login means the logged-in user already carries the pending status. The
        // waitingApproval flag is then set by hand, so the tab opens in its waiting state with the
        // cancel button.
        join("7001");
        Steps.login("7001");
        Hawk.put(Steps.string(R.string.waitingApproval), true);
        MainActivity activity = desakuTab();
        activity.findViewById(R.id.btnBatalkan).performClick();
        Steps.answer(Steps.string(R.string.yakinbatalkanpengajuan), true);
        Steps.answer("Permohonan bergabung dibatalkan", true);
        assertEquals("0", Steps.account("7001").get("status").getAsString());
        assertEquals("0", storedUser().status);
        assertFalse(Hawk.get(Steps.string(R.string.waitingApproval), true));
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.desaku);
        shadowOf(getMainLooper()).idle();
        DaftarkanDesaFragment tab = (DaftarkanDesaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals("0", tab.getArguments().getString("model"));
        assertTrue(activity.findViewById(R.id.layoutDaftarkan).isShown());
    }

    @Test
    public void appliesAgainAfterARefusal() throws Exception {
        join("7001");
        // decideMembership with false makes the stub refuse the pending request before login. The
        // tab therefore opens showing the permohonanandaditolakdesa text.
        stub.server.decideMembership("7001", false);
        Steps.login("7001");
        Hawk.put(Steps.string(R.string.waitingApproval), true);
        MainActivity activity = desakuTab();
        assertEquals(Steps.string(R.string.permohonanandaditolakdesa), ((TextView) activity.findViewById(R.id.textKonfirmasi)).getText().toString());
        activity.findViewById(R.id.btnAjukanKembali).performClick();
        // picker() also waits for the three-entry list, so applying again must both show the
        // picker and reload its villages.
        assertTrue(picker(activity).isShown());
        assertTrue(activity.findViewById(R.id.btnRegister).isShown());
        assertFalse(Hawk.get(Steps.string(R.string.waitingApproval), true));
    }

    /**
     * The register button starts the form activity, which is built here from the recorded intent.
     * With all four fields filled and the final dialog answered, the form must finish and no
     * progress indicator may remain.
     */
    @Test
    public void proposesANewVillage() throws Exception {
        Steps.login("7001");
        MainActivity activity = desakuTab();
        activity.findViewById(R.id.btnRegister).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        RegistrasiDesaActivity form = Robolectric.buildActivity(RegistrasiDesaActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.etNamaDesa)).setText("Desa Mekarsari");
        ((EditText) form.findViewById(R.id.etAlamat)).setText("Jl. Raya Mekarsari 1");
        ((EditText) form.findViewById(R.id.etEmailDesa)).setText("desa@mekarsari.id");
        ((EditText) form.findViewById(R.id.etNomorTelepon)).setText("081200001111");
        form.findViewById(R.id.btnSubmit).performClick();
        Steps.answer("Pendaftaran desa telah dikirim, kami akan menghubungi desa Anda", true);
        assertTrue(form.isFinishing());
        assertFalse(Screens.progressShowing());
    }

    /**
     * Only the name is filled. The address field must get "Required" while the email field after
     * it has no error, so validation stops at the first empty field, and the form stays open.
     */
    @Test
    public void aProposalNeedsEveryField() {
        RegistrasiDesaActivity form = Robolectric.buildActivity(RegistrasiDesaActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etNamaDesa)).setText("Desa Mekarsari");
        form.findViewById(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Required", ((EditText) form.findViewById(R.id.etAlamat)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.etEmailDesa)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void showsTheVillageOfAMember() throws Exception {
        // User 7002 is a member in the seed data. The info screen must show the village's name and
        // use infodesaku as its action-bar title.
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        assertEquals("Desa Sukamaju", ((TextView) info.findViewById(R.id.txtNamaDesa)).getText().toString());
        assertEquals(Steps.string(R.string.infodesaku), info.getSupportActionBar().getTitle().toString());
    }

    /**
     * Opens the officials list, waits for its three rows and taps the second.
     * OfficialDetailFragment must replace the info frame and show that official's name, position
     * and profile; the position is shown in the txtEmail view.
     */
    @Test
    public void showsTheOfficialsAndOneOfThem() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        open(info, R.id.menuPerangkatDesa);
        RecyclerView list = info.findViewById(R.id.recyclerPerangkat);
        Wait.until(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.frameInfoDesa) instanceof OfficialDetailFragment);
        assertEquals("Rina Marlina", ((TextView) info.findViewById(R.id.txtNama)).getText().toString());
        assertEquals("Sekretaris Desa", ((TextView) info.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals("Mengurus administrasi dan persuratan desa.", ((TextView) info.findViewById(R.id.textProfile)).getText().toString());
    }

    @Test
    public void showsAboutTheVillage() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        open(info, R.id.menuTentangDesa);
        WebView web = info.findViewById(R.id.webview);
        // The about page reaches the WebView as data with a base URL, so the wait polls the
        // shadow's last such load until one has happened.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Desa Sukamaju terletak di Kecamatan Cibinong"));
    }

    @Test
    public void aboutTheVillageRefusedSaysSo() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        // The stub switches to the rc "9999" answer only after the info screen is built, so login
        // and the menu's own loading still get normal answers. The rc_message text must then
        // appear in a dialog, and the progress indicator must be gone.
        stub.answerEveryRequestWith(200, "{\"rc\":\"9999\",\"rc_message\":\"Layanan sedang gangguan\",\"data\":null}");
        open(info, R.id.menuTentangDesa);
        Steps.dialog("Layanan sedang gangguan");
        assertFalse(Screens.progressShowing());
    }

    @Test
    public void officialsTheAppCannotReadSaySo() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        // An empty JSON array replaces every answer, so the officials call cannot be read. The app
        // must show the terjadikesalahan text as a toast and hide its progress indicator.
        stub.answerEveryRequestWith(200, "[]");
        open(info, R.id.menuPerangkatDesa);
        Wait.until(() -> Steps.string(R.string.terjadikesalahan).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.progressShowing());
    }

    @Test
    public void opensTheLetterServicesOfTheVillage() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        // Opens the letter services, waits for three rows and taps the first. SuratDetailFragment
        // must take over the info frame and name that letter.
        open(info, R.id.menuLayanan);
        RecyclerView list = info.findViewById(R.id.recyclerSurat);
        Wait.until(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.frameInfoDesa) instanceof SuratDetailFragment);
        assertEquals("Surat Keterangan Domisili", ((TextView) info.findViewById(R.id.textSurat)).getText().toString());
    }

    @Test
    public void contactsTheVillageOnWhatsAppAndOpensItsMap() throws Exception {
        Steps.login("7002");
        // Registering a package under the messaging app's name in the shadow package manager makes
        // the chat menu send a view intent with the village's number. The map menu then sends a
        // view intent with the village's coordinates, and viewed consumes each intent in turn.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(ApplicationProvider.<Context>getApplicationContext().getPackageManager()).installPackage(whatsapp);
        InfoDesakuActivity info = infoMenu();
        open(info, R.id.menuWA);
        assertEquals("https://api.whatsapp.com/send?phone=+6281234567890", viewed(info).getDataString());
        open(info, R.id.menuMapsDesa);
        assertEquals("https://maps.google.com/?q=-6.4817,106.8540", viewed(info).getDataString());
    }

    @Test
    public void withoutWhatsAppOpensItsStorePage() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        // Without that package installed, the same menu opens the app's store page instead.
        open(info, R.id.menuWA);
        assertEquals("market://details?id=com.whatsapp", viewed(info).getDataString());
    }

    @Test
    public void aVillageWithoutNumberOrMapSaysSo() throws Exception {
        // Skips the login step: it stores the 7002 account with another village id and sets
        // isLoggedIn by hand. That village has neither a number nor a map, so both menus only show
        // a dialog and no activity is started.
        JsonObject user = Steps.account("7002");
        user.addProperty("desa_id", "3302020002");
        Hawk.put(Steps.string(R.string.userModel), user.toString());
        Hawk.put(Steps.string(R.string.isLoggedIn), true);
        InfoDesakuActivity info = infoMenu();
        open(info, R.id.menuWA);
        Steps.answer("WhatsApp Desaku belum tersedia", true);
        open(info, R.id.menuMapsDesa);
        Steps.answer("Map Desaku belum tersedia", true);
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void withoutConnectionSaysSo() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        ConnectivityManager cm = (ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports no active network, set after the info screen was built so its
        // start-up is unaffected. The map menu must then show the koneksitidaktersedia dialog and
        // start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(info, R.id.menuMapsDesa);
        Steps.answer(Steps.string(R.string.koneksitidaktersedia), true);
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void leavesTheVillage() throws Exception {
        Steps.login("7002");
        InfoDesakuActivity info = infoMenu();
        // Leaving asks for confirmation with the village name appended to yakinpindahdesa.
        // Afterwards both copies of the status must be "0" and the info screen must be finishing.
        open(info, R.id.menuPindah);
        Steps.answer(Steps.string(R.string.yakinpindahdesa) + " Desa Sukamaju?", true);
        Steps.answer("Anda telah keluar dari desa", true);
        assertTrue(info.isFinishing());
        assertEquals("0", Steps.account("7002").get("status").getAsString());
        assertEquals("0", storedUser().status);
        // Runs the main activity, kept since infoMenu, through pause and resume, the lifecycle it
        // passes through when the info screen closes. Reselecting the tab must then show the
        // registration layout of a user with no village.
        main.pause().resume();
        shadowOf(getMainLooper()).idle();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.desaku);
        shadowOf(getMainLooper()).idle();
        View tab = main.get().findViewById(R.id.layoutDaftarkan);
        assertTrue(tab.isShown());
    }
}
