/*
 * Exercises InboxActivity and MessagingService under Robolectric. It covers the inbox list from
 * the stub server, bold subjects for unread messages, and the detail fragment whose opening leaves
 * a row for that message in AppDatabase's inbox table. It also covers paging, the failure dialogs,
 * and the notifications a push message raises with the intents they hold. The database singleton
 * is closed and cleared before and after every test, so read marks never carry from one test into
 * another. Inbox tests log in through Steps.login first; the receive helpers build a
 * RemoteMessage, pass it to a set-up service and read back notification 0.
 */
package app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.obtatra.dam.R;
import id.obtatra.dam.data.local.database.room.AppDatabase;
import id.obtatra.dam.service.MessagingService;
import id.obtatra.dam.ui.inbox.InboxActivity;
import id.obtatra.dam.ui.main.MainActivity;
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity;
import testsupport.Screens;
import testsupport.Steps;
import testsupport.StubServerRule;
import testsupport.Wait;

/** The inbox with its read marks, and a push message with the screen its notification opens. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The read marks live in one database for the process: each test starts and ends without it. */
    @Before
    @After
    public void closeDatabase() {
        // The open database is closed before the static field is nulled, so no instance from one
        // test is left for the next.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /** Logs the user in and opens the inbox from the main screen's toolbar. */
    private static InboxActivity openInbox(String userWargaId) throws Exception {
        Steps.login(userWargaId);
        return Screens.open(InboxActivity.class, false, R.id.btnMessage);
    }

    private static RecyclerView messages(InboxActivity activity, int rows) {
        // Screens.rows is told the row count the list must reach, which includes any extra
        // non-message row such as the load row of a full page.
        return Screens.rows(activity.findViewById(R.id.recyclerInbox), rows);
    }

    private static TextView subject(RecyclerView list, int position) {
        return Screens.row(list, position).findViewById(R.id.textTitle);
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        InboxActivity activity = openInbox("7002");
        RecyclerView list = messages(activity, 3);
        assertEquals("Pengajuan sedang diproses", subject(list, 0).getText().toString());
        // Masking with Typeface.BOLD checks only the bold bit, so an unread subject passes
        // whatever other style bits it carries.
        assertEquals(Typeface.BOLD, subject(list, 0).getTypeface().getStyle() & Typeface.BOLD);

        Screens.row(list, 0).performClick();
        // Idling the main looper runs the fragment transaction the click queued, so
        // findFragmentById sees the detail fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.frameInbox);
        assertTrue(detail instanceof InboxDetailFragment);
        assertEquals("Pengajuan sedang diproses", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // The date text fixes the detail's format: day, English month name, year, then hours and
        // minutes.
        assertEquals("19 May 2024 10:05", ((TextView) activity.findViewById(R.id.textTanggal)).getText().toString());
        assertEquals("Surat Keterangan Usaha sedang diproses.", ((TextView) activity.findViewById(R.id.textContent)).getText().toString().trim());
        // Only the opened message (4002, row 0) has a database row afterwards; 4001, never opened,
        // has none.
        assertNotNull(AppDatabase.getInstance(activity).inboxDao().findByIdInbox("4002"));
        assertNull(AppDatabase.getInstance(activity).inboxDao().findByIdInbox("4001"));

        // After going back, the list is looked up again; row 0 must have lost its bold while row 1
        // keeps it.
        activity.onBackPressed();
        list = messages(activity, 3);
        // A null typeface counts as not bold, since TextView.getTypeface can return null.
        assertEquals(0, subject(list, 0).getTypeface() == null ? 0 : subject(list, 0).getTypeface().getStyle() & Typeface.BOLD);
        assertEquals(Typeface.BOLD, subject(list, 1).getTypeface().getStyle() & Typeface.BOLD);
    }

    @Test
    public void anEmptyInboxShowsNoMessage() throws Exception {
        InboxActivity activity = openInbox("7001");
        // User 7001 has no messages, yet the list holds one row with no textTitle: an empty-state
        // row rather than zero rows.
        RecyclerView list = messages(activity, 1);
        assertNull(Screens.row(list, 0).findViewById(R.id.textTitle));
    }

    @Test
    public void noConnectionIsReported() throws Exception {
        Steps.login("7002");
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(InboxActivity.class).setup().visible();
        Steps.dialog(Steps.string(R.string.koneksitidaktersedia));
    }

    @Test
    public void aServerErrorIsReported() throws Exception {
        Steps.login("7002");
        // The body is an empty object, so the dialog can only come from the HTTP reason phrase of
        // status 500.
        stub.answerEveryRequestWith(500, "{}");
        Robolectric.buildActivity(InboxActivity.class).setup().visible();
        Steps.dialog("Internal Server Error");
    }

    @Test
    public void theNextPageComesAfterTheFirst() throws Exception {
        Steps.login("7002");
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Builds ten entries with ids 5001 to 5010 and subjects "Pesan 1" to "Pesan 10", with
            // a comma before every entry but the first.
            page.append(i == 1 ? "" : ",").append("{\"inbox_id\":\"").append(5000 + i).append("\",\"inbox_subject\":\"Pesan ").append(i).append("\"}");
        }
        stub.answerEveryRequestWith(200, "{\"rc\":\"0000\",\"rc_message\":\"Berhasil\",\"data\":[" + page + "]}");
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class).setup().visible().get();
        // Ten messages plus a load row make 11, and row 10 holds btnLoad. Every request gets the
        // same ten, so the list grows to 21 (twenty messages and a new load row). "Pesan 1"
        // staying first shows the page is appended.
        Screens.row(messages(activity, 11), 10).findViewById(R.id.btnLoad).performClick();
        RecyclerView list = messages(activity, 21);
        assertEquals("Pesan 1", subject(list, 0).getText().toString());
    }

    @Test
    public void aFirstPageWithoutDataClosesTheProgress() throws Exception {
        Steps.login("7002");
        // data is null rather than an empty array; the test only passes once no progress shows, so
        // even a null first page must close it.
        stub.answerEveryRequestWith(200, "{\"rc\":\"0000\",\"rc_message\":\"Berhasil\",\"data\":null}");
        Robolectric.buildActivity(InboxActivity.class).setup().visible();
        Wait.until(() -> !Screens.progressShowing());
    }

    private static Notification receive(String type) {
        // Defaults the id extra to 3002.
        return receive(type, "3002");
    }

    private static Notification receive(String type, String id) {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        // The type goes under "notification" and the id under "id"; "title" and "message" must
        // come back as the notification's title and text, checked just below.
        service.onMessageReceived(new RemoteMessage.Builder("desa@fcm.googleapis.com")
                .addData("notification", type).addData("title", "Surat Anda").addData("message", "Surat telah selesai")
                .addData("id", id).build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only notification id 0 is read, so each message type these tests send must be posted
        // under that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Surat Anda", shadowOf(notification).getContentTitle().toString());
        assertEquals("Surat telah selesai", shadowOf(notification).getContentText().toString());
        return notification;
    }

    @Test
    public void aLetterMessageOpensTheRequestTimeline() {
        // contentIntent is a PendingIntent; its saved intent shows which screen a tap opens and
        // with which extras.
        Intent opened = shadowOf(receive("surat").contentIntent).getSavedIntent();
        assertEquals(RiwayatPengajuanActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3002", opened.getStringExtra("id"));
    }

    @Test
    public void aSecondLetterMessageOpensItsOwnRequest() {
        receive("surat", "3002");
        // Two letter messages in a row: the second notification's intent must carry 3003, so it
        // must not keep the first one's extras.
        Intent opened = shadowOf(receive("surat", "3003").contentIntent).getSavedIntent();
        assertEquals("3003", opened.getStringExtra("id"));
    }

    @Test
    public void anotherMessageOpensTheMainScreenWhichRefreshesTheApproval() throws Exception {
        Steps.login("7002");
        // Stores the user with status "3" and sets waitingApproval true before the push arrives.
        JsonObject waiting = Steps.account("7002");
        waiting.addProperty("status", "3");
        Hawk.put(Steps.string(R.string.userModel), waiting.toString());
        Hawk.put(Steps.string(R.string.waitingApproval), true);

        // An "info" type opens MainActivity, not RiwayatPengajuanActivity as "surat" does.
        Intent opened = shadowOf(receive("info").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Building MainActivity from that intent must clear waitingApproval and store the user
        // with status "1". The default of true in the wait makes a missing key fail rather than
        // pass.
        Robolectric.buildActivity(MainActivity.class, opened).setup();
        Wait.until(() -> !Hawk.get(Steps.string(R.string.waitingApproval), true));
        assertTrue(Hawk.get(Steps.string(R.string.userModel), "").contains("\"status\":\"1\""));
    }
}
