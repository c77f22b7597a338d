/*
 * Runnable that dismisses the owning TentangDesaFragment's progress dialog when run, and does
 * nothing while that dialog field is null.
 */
package app.desa.info;

import android.app.Dialog;

public final class DismissDialogTask implements Runnable {
    public final TentangDesaFragment owner;

    @Override
    public final void run() {
        Dialog dialog = this.owner.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            return;
        }

    }

    public DismissDialogTask(TentangDesaFragment owner) {
        super();
        this.owner = owner;
    }
}
