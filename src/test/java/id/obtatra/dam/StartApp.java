/*
 * Walks the app from its launcher activity the way a user would at start-up. It starts each
 * screen, waits for that screen to start another, and starts that one in turn, until a screen
 * stops starting others. The onboarding skip button is the one place where it acts for the user.
 * On the screen where it ends, it prints every visible text and draws the window into a PNG file.
 */
package id.obtatra.dam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.StubServerRule;
import testsupport.Wait;

/**
 * The README's start command (not part of the test run): starts the launcher activity under
 * Robolectric, with the stub server running and the permissions granted as a user would, follows
 * each screen the app opens, then prints the texts of the screen it reaches and saves a screenshot
 * of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The permissions are granted before any screen starts, as for a user who has already
        // allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // The launch intent names the launcher activity, which start then loads by class name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        while (true) {
            // current is a fresh variable each round because the lambda can only use an
            // effectively final local. next is a one-slot array for the same reason, so the lambda
            // can hand out the intent it found.
            Activity current = activity;
            Intent[] next = new Intent[1];
            try {
                // Wait.until ends with an AssertionError when no screen is started in time, which
                // here marks a screen that has settled.
                Wait.until(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            } catch (AssertionError settled) {
                // The onboarding waits for the user: skip it as a new user would.
                View skip = current.findViewById(R.id.mSkipBtn);
                // Ends the walk on a settled screen that has no skip button.
                if (skip == null || next[0] != null) {
                    break;
                }
                System.out.println("Pressing " + ((TextView) skip).getText());
                skip.performClick();
                // If the skip started no screen, the walk ends on the onboarding screen.
                next[0] = shadowOf(current).getNextStartedActivity();
                if (next[0] == null) {
                    break;
                }
            }
            activity = start(next[0]);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        // Both the printed texts and the image come from the decor view, the window's top view.
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. The qualifiers set the screen to 360 by
        // 640 dp at xhdpi, which is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Loads the class the intent names and runs it through its lifecycle to resumed and visible,
     * so its views are attached and measured before anything reads or draws them.
     */
    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opening " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Prints the non-empty text of each visible TextView, buttons and edit fields included, depth
     * first in layout order. An invisible or gone view hides its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
