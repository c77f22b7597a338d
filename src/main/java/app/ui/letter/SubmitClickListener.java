package app.ui.letter;

import android.view.View;

import app.layanan.LayananModel;
import app.util.AppUtilsKt;

import j.l.d.e;

import n.n_2;
import n.r.c.i_2;
import n.r.c.j_2;

/**
 * Asks for confirmation before the request shown in {@link SuratDetailFragment} is submitted.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final SuratDetailFragment fragment;

    public SubmitClickListener(SuratDetailFragment fragment) { this.fragment  = fragment; }

    @Override
    public final void onClick(View v) {
        // Throws when the fragment has no activity, before any dialog is built.
        e activity = fragment.m();
        if (activity == null) {
            i_2.a();
            throw null;
        }
        i_2.a(activity, "activity!!");
        final class ConfirmAction extends j_2 implements n.r.b.a {
            ConfirmAction() {
                super(0);
            }

            @Override
            public final n_2 invoke() {
                // In this class submitSurat is called only from this action, which is handed to
                // the yes/no dialog below.
                SuratDetailFragment.submitSurat(fragment);
                return n_2.a;
            }
        }
        LayananModel model = fragment.model;
        // With no model or no subject the message reads "Anda mengajukan null, Lanjutkan?".
        AppUtilsKt.showYesNoDialog(activity, "Anda mengajukan " +
                (model != null ? model.subject : null) + ", Lanjutkan?", new ConfirmAction());
    }
}
