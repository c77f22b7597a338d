package app.history.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.riwayat.model.RiwayatModel;

import id.obtatra.dam.R;

import j.l.d.b0;
import j.l.d.e;

import n.n_2;
import n.r.b.l_2;
import n.r.c.i_2;
import n.r.c.j_2;

public final class ShowHistoryFragmentLambda extends j_2 implements l_2 {
    public final HistoryListFragment owner;

    public ShowHistoryFragmentLambda(HistoryListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object a(Object o) {
        // A null model is not rejected here; it goes into the bundle under "model" unchanged.
        RiwayatModel model = (RiwayatModel)o;
        Fragment _fragment = new RiwayatFragment();
        Bundle data = new Bundle();
        data.putParcelable("model", model);
        _fragment.e(data);
        b0 fm;
        // When owner.m() returns null, the else branch throws before any transaction starts.
        e activity = owner.m();
        if (activity != null) {
            i_2.a(activity, "activity!!");
            fm = activity.m().a();
            fm.b(R.id.frameRiwayat, _fragment);
            fm.a((String)null);
            fm.a();
        } else {
            i_2.a();
            throw null;
        }
        return n_2.a;
    }
}
