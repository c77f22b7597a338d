package app.ui.dokumen;

import j.l.d.b0;

import resident.document.ResidentDocumentModel;
import id.obtatra.dam.R;
import n.n_2;
import n.r.b.l_2;

/**
 * Opens DetailDokumenFragment in frameDokumen for the tapped document.
 */
public final class ShowDocumentFragment extends n.r.c.j_2 implements l_2 {
    public final DaftarDokumenFragment owner;

    @Override
    public Object a(Object item) {
        ResidentDocumentModel it = (ResidentDocumentModel) item;
        DocumentViewModel viewModel = DaftarDokumenFragment.access$getViewModel$p(this.owner);
        // The detail fragment is created without arguments, so the selection reaches it only
        // through this view model.
        viewModel.setSelectedDocument(it);

        j.l.d.e activity = this.owner.m();
        if (activity == null) {
            n.r.c.i_2.a();
            throw null;
        }
        n.r.c.i_2.a(activity, "activity!!");
        b0 transaction = activity.m().a();
        transaction.b(R.id.frameDokumen, new DetailDokumenFragment());
        transaction.a((String)null);
        transaction.a();
        return n_2.a;
    }

    public ShowDocumentFragment(DaftarDokumenFragment owner) {
        super(1);
        this.owner = owner;
    }
}
