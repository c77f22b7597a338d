/*
 * Runnable that dismisses DetailBeritaWebActivity's progress dialog when run. If the activity's
 * progressDialog field is null, it does nothing.
 */
package app.ui.berita;

import id.obtatra.dam.ui.berita.DetailBeritaWebActivity;

/**
 * Dismisses the progress dialog of {@link DetailBeritaWebActivity}.
 */
public final class DismissBeritaWebDialogRunnable implements Runnable {
    public final DetailBeritaWebActivity activity;

    public DismissBeritaWebDialogRunnable(DetailBeritaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
