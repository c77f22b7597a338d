package app.privacy;

import android.app.Dialog;

import id.obtatra.dam.ui.privacy.PrivacyPoliceActivity;

/**
 * Does nothing when the activity has no progress dialog. Only a non-null dialog is dismissed.
 */
public final class DismissProgressRunnable implements Runnable {
    public final PrivacyPoliceActivity activity;

    public DismissProgressRunnable(PrivacyPoliceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog;
        if ((dialog = this.activity.progressDialog) != null) {
            dialog.dismiss();
        }
    }
}
