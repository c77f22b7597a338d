package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;

/** Reaching a screen from the main screen as the user does, and reading what it shows. */
public final class Screens {
    private Screens() {
    }

    /** Starts the main screen, taps the given view (after choosing the account tab, if asked), and starts the screen it opens. */
    public static <T extends Activity> T open(Class<T> screen, boolean onAccountTab, int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (onAccountTab) {
            ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.akun);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(viewId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** Waits until the list holds this many rows, then lays it out so that each row has its view. */
    public static RecyclerView rows(RecyclerView list, int count) {
        Wait.until(() -> count(list) == count);
        return laidOut(list);
    }

    /** The view of the row at this position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out large enough to hold every row. */
    private static RecyclerView laidOut(RecyclerView list) {
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        return list;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a progress dialog, a plain dialog and not an alert, is still showing. */
    public static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !(dialog instanceof AlertDialog) && !(dialog instanceof androidx.appcompat.app.AlertDialog)) return true;
        }
        return false;
    }

    /** The message of the latest alert dialog, or null while none was shown. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
