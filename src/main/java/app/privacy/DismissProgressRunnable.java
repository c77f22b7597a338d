/*
 * Dismisses the progress dialog held by the given activity when run, and does nothing while that
 * field is still null.
 */
package app.privacy;

import id.obtatra.dam.ui.privacy.PrivacyPoliceActivity;

public final class DismissProgressRunnable implements Runnable {
    public final PrivacyPoliceActivity activity;

    public DismissProgressRunnable(PrivacyPoliceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
