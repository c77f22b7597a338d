package app.home;

import androidx.fragment.app.Fragment;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;

import n.r.c.Intrinsics;
import n.r.c.Lambda;

public final class BeritaClickLambda extends Lambda implements n.r.b.l_2 {
    public final HomeFragment fragment;

    public BeritaClickLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    // Opens the detail screen for the clicked news item.
    @Override
    public Object a(Object obj) {
        BeritaModel beritaModel = (BeritaModel) obj;
        // A null item throws, so the detail screen never opens without one.
        if (beritaModel == null) {
            Intrinsics.a("it");
            throw null;
        }
        Fragment fragment2 = this.fragment;
        // Extras are keyed "model" and "desaku"; the second always carries the same fixed string.
        n.g_2[] pairs = {new n.g_2<>("model", beritaModel), new n.g_2<>("desaku", "yayayaya")};
        j.l.d.e activity = fragment2.P();
        Intrinsics.a((Object) activity, "requireActivity()");
        h.b.a.e.a.a(activity, DetailBeritaActivity.class, pairs);
        return n.n_2.a;
    }
}
