package app.ui.berita;

import id.obtatra.dam.ui.berita.DetailPengetahuanWebActivity;

/**
 * Dismisses the progress dialog of {@link DetailPengetahuanWebActivity}.
 */
public final class DismissPengetahuanWebDialogRunnable implements Runnable {
    public final DetailPengetahuanWebActivity activity;

    public DismissPengetahuanWebDialogRunnable(DetailPengetahuanWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skipped while progressDialog is null, so running this early or twice is harmless.
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
