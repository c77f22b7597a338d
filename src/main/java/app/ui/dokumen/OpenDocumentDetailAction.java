/*
 * A one-argument callback for a tapped document. It stores the document in the owner's
 * DocumentViewModel first, then replaces frameDokumen with a new DetailDokumenFragment on the back
 * stack, so the selection is set before the transaction is committed.
 */
package app.ui.dokumen;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import resident.document.ResidentDocumentModel;
import id.obtatra.dam.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens DetailDokumenFragment in frameDokumen for the tapped document.
 */
public final class OpenDocumentDetailAction extends Lambda implements Function1 {
    public final DaftarDokumenFragment owner;

    @Override
    public Object invoke(Object item) {
        // Any argument that is not a ResidentDocumentModel fails here with ClassCastException,
        // before anything changes.
        ResidentDocumentModel document = (ResidentDocumentModel) item;
        DocumentViewModel viewModel = this.owner.getViewModel();
        // The detail fragment is created without arguments, so the selection reaches it only
        // through this view model.
        viewModel.setSelectedDocument(document);

        FragmentActivity activity = this.owner.getActivity();
        // With no activity, the document is already stored in the view model, but no screen opens
        // and the call throws.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameDokumen, new DetailDokumenFragment());
        // Back removes the detail screen and shows the list again.
        transaction.addToBackStack(null);
        transaction.commit();
        return Unit.INSTANCE;
    }

    public OpenDocumentDetailAction(DaftarDokumenFragment owner) {
        // Arity 1 matches Function1.
        super(1);
        this.owner = owner;
    }
}
