/*
 * A no-argument callback bound to a DaftarDokumenFragment; each call asks the fragment for the
 * next page of documents and returns Unit.
 */
package app.ui.dokumen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreDocumentsAction extends Lambda implements Function0 {
    public final DaftarDokumenFragment owner;

    @Override
    public Object invoke() {
        // Loads the next page of documents without the progress dialog.
        this.owner.loadDokumen(true);
        return Unit.INSTANCE;
    }

    public LoadMoreDocumentsAction(DaftarDokumenFragment owner) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
    }
}
