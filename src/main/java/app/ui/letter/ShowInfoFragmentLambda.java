package app.ui.letter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.layanan.LayananModel;

import id.obtatra.dam.R;

import j.l.d.b0;
import j.l.d.e;

import n.n_2;
import n.r.b.l_2;
import n.r.c.i_2;
import n.r.c.j_2;

public final class ShowInfoFragmentLambda extends j_2 implements l_2 {
    public final LetterListFragment owner;

    public ShowInfoFragmentLambda(LetterListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object a(Object o) {
        // A null item throws before any fragment or bundle is built.
        LayananModel it = (LayananModel)o;
        if (it == null) {
            i_2.a("it");
            throw null;
        }
        Fragment _fragment = new SuratDetailFragment();
        Bundle data = new Bundle();
        data.putParcelable("model", it);
        _fragment.e(data);
        // Both branches run the same steps; isRestored picks only the container, frameInfoDesa
        // when true and frameSurat otherwise.
        if (owner.isRestored) {
            // When owner.m() returns null, the else branch throws and nothing is shown.
            e activity = owner.m();
            if (activity != null) {
                i_2.a(activity, "activity!!");
                b0 fm = activity.m().a();
                fm.b(R.id.frameInfoDesa, _fragment);
                fm.a((String)null);
                fm.a();
            } else {
                i_2.a();
                throw null;
            }
        } else {
            e activity2 = owner.m();
            if (activity2 != null) {
                i_2.a(activity2, "activity!!");
                b0 fm2 = activity2.m().a();
                fm2.b(R.id.frameSurat, _fragment);
                fm2.a((String)null);
                fm2.a();
            } else {
                i_2.a();
                throw null;
            }
        }
        return n_2.a;
    }
}
