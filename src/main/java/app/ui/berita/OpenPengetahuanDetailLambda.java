package app.ui.berita;

import app.desa.knowledge.PengetahuanDesaModel;

import id.obtatra.dam.ui.berita.DetailPengetahuanActivity;
import id.obtatra.dam.ui.berita.ListPengetahuanActivity;

import n.g_2;
import n.n_2;
import n.r.b.l_2;
import n.r.c.i_2;
import n.r.c.j_2;

public final class OpenPengetahuanDetailLambda extends j_2 implements l_2 {
    public final ListPengetahuanActivity activity;

    public OpenPengetahuanDetailLambda(ListPengetahuanActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object o) {
        PengetahuanDesaModel it = (PengetahuanDesaModel)o;
        // A null item throws instead of being ignored; a non-null one goes under "model" with
        // DetailPengetahuanActivity as the target.
        if (it != null) h.b.a.e.a.a(activity, DetailPengetahuanActivity.class, new g_2[] { new g_2<>("model", it) });
        else {
            i_2.a("it");
            throw null;
        }
        return n_2.a;
    }

}
