package app.ui.berita;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;
import id.obtatra.dam.ui.berita.ListBeritaActivity;

import n.g_2;
import n.n_2;
import n.r.b.l_2;
import n.r.c.j_2;

public final class OpenBeritaDetailLambda extends j_2 implements l_2 {
    public final ListBeritaActivity activity;

    public OpenBeritaDetailLambda(ListBeritaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object o) {
        BeritaModel model = (BeritaModel)o;
        // A null item is ignored silently; otherwise the model is passed under "model" with
        // DetailBeritaActivity as target.
        if (model != null)
            h.b.a.e.a.a(activity, DetailBeritaActivity.class,
                    new g_2[] { new g_2<>("model", model) });
        return n_2.a;
    }

}
