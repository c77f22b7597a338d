package app.ui.bantuan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.help.dto.BantuanModel;

import id.obtatra.dam.R;

import j.l.d.b0;
import j.l.d.e;

import n.n_2;
import n.r.b.l_2;
import n.r.c.i_2;
import n.r.c.j_2;

public final class ShowHelpFragmentLambda extends j_2 implements l_2 {
    public final ListBantuanFragment owner;

    public ShowHelpFragmentLambda(ListBantuanFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object a(Object item) {
        BantuanModel model = (BantuanModel)item;
        // A null item throws before a DetailBantuanFragment is created.
        if (model == null) {
            i_2.a("it");
            throw null;
        }
        Fragment _fragment = new DetailBantuanFragment();
        Bundle data = new Bundle();
        data.putParcelable("model", model);
        _fragment.e(data);
        // When owner.m() returns null, the else branch throws and nothing is shown.
        e activity  = owner.m();
        if (activity != null) {
            i_2.a(activity, "activity!!");
            b0 fm = activity.m().a();
            // The detail always goes into frameBantuan, whatever the item.
            fm.b(R.id.frameBantuan, _fragment);
            fm.a((String)null);
            fm.a();
        } else {
            i_2.a();
            throw null;
        }
        return n_2.a;
    }
}
