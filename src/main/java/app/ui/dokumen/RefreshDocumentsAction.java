package app.ui.dokumen;

import n.n_2;

public final class RefreshDocumentsAction extends n.r.c.j_2 implements n.r.b.a {
    public final DaftarDokumenFragment owner;

    @Override
    public Object invoke() {
        // Reloads the owner's documents, passing true to startLoadDokumen.
        DaftarDokumenFragment.startLoadDokumen(this.owner, true);
        return n_2.a;
    }

    public RefreshDocumentsAction(DaftarDokumenFragment owner) {
        super(0);
        this.owner = owner;
    }
}
