package app.ui.dokumen;

import android.view.View;

import id.obtatra.dam.R;

import j.l.d.b0;

/**
 * Each click replaces the contents of frameDokumen with a new MasterDokumenFragment.
 */
public final class DocumentButtonClickListener implements View.OnClickListener {
    public final DaftarDokumenFragment owner;

    @Override
    public final void onClick(View view) {
        j.l.d.e activity = this.owner.m();
        // Throws if the owner has no activity when the click arrives.
        if (activity == null) {
            n.r.c.i_2.a();
            throw null;
        }
        n.r.c.i_2.a(activity, "activity!!");
        b0 transaction = activity.m().a();

        MasterDokumenFragment masterFragment = new MasterDokumenFragment();
        transaction.b(R.id.frameDokumen, masterFragment);
        transaction.a((String) null);
        transaction.a();
    }

    public DocumentButtonClickListener(DaftarDokumenFragment owner) {
        super();
        this.owner = owner;
    }
}
