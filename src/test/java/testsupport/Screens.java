package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.main.MainActivity;

/** Reaching a screen from the main screen as the user does, and reading its lists. */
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
        Wait.until(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The view of the row at this position. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
