package app.ui.berita;

import id.obtatra.dam.ui.berita.DetailPengetahuanWebActivity;

/**
 * Dismisses the progress dialog of {@link DetailPengetahuanWebActivity}.
 */
public final class DismissBeritaWebDialogRunnable implements Runnable {
    public final DetailPengetahuanWebActivity activity;

    public DismissBeritaWebDialogRunnable(DetailPengetahuanWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Does nothing while progressDialog is null, so it can run before the dialog exists.
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
