package app.device.info;

import android.os.Bundle;

import j.l.d.b0;

import village.official.VillageOfficialModel;
import id.obtatra.dam.R;
import n.n_2;
import n.r.b.l_2;

/**
 * Opens DeviceDetailFragment for the chosen official in frameInfoDesa. A null item throws.
 */
public final class ShowDetailFragment extends n.r.c.j_2 implements l_2 {
    public final PerangkatDesaFragment host;

    @Override
    public Object a(Object item) {
        VillageOfficialModel it = (VillageOfficialModel) item;
        if (it == null) {
            n.r.c.i_2.a("it");
            throw null;
        }
        Bundle args;

        DeviceDetailFragment detailFragment = new DeviceDetailFragment();
        args = new Bundle();
        // The key must match the one DeviceDetailFragment reads, or that screen falls back to its
        // error dialog.
        args.putParcelable("model", it);
        detailFragment.e(args);

        j.l.d.e activity = host.m();
        // Throws if the host fragment has no activity when an item is chosen.
        if (activity == null) {
            n.r.c.i_2.a();
            throw null;
        }
        n.r.c.i_2.a(activity, "activity!!");
        b0 transaction = activity.m().a();
        transaction.b(R.id.frameInfoDesa, detailFragment);
        transaction.a((String)null);
        transaction.a();
        return n_2.a;
    }

    public ShowDetailFragment(PerangkatDesaFragment host) {
        super(1);
        this.host = host;
    }
}
