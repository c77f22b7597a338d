package app.ui.letter;

import android.view.View;

import app.layanan.LayananModel;
import app.util.AppUtilsKt;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Asks for confirmation before the request shown in {@link SuratDetailFragment} is submitted.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final SuratDetailFragment fragment;

    public SubmitClickListener(SuratDetailFragment fragment) { this.fragment  = fragment; }

    @Override
    public final void onClick(View view) {
        // Throws when the fragment has no activity, before any dialog is built.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
            ConfirmAction() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                // In this class ajukanSurat is called only from this action, which is handed to
                // the yes/no dialog below.
                fragment.ajukanSurat();
                return Unit.INSTANCE;
            }
        }
        LayananModel model = fragment.model;
        // With no model or no subject the message reads "Anda mengajukan null, Lanjutkan?".
        AppUtilsKt.showYesNoDialog(activity, "Anda mengajukan " +
                (model != null ? model.subject : null) + ", Lanjutkan?", new ConfirmAction());
    }
}
