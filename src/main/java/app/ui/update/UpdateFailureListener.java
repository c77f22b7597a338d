package app.ui.update;

import id.obtatra.dam.ui.SplasherActivity;

import com.google.android.play.core.tasks.OnFailureListener;

/**
 * A failed update check (no Play Store on the device, no connection) goes on to the next screen.
 */
public final class UpdateFailureListener implements OnFailureListener {
    public final SplasherActivity activity;

    public UpdateFailureListener(SplasherActivity splasherActivity) {
        this.activity = splasherActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        this.activity.navigateToNext();
    }
}
