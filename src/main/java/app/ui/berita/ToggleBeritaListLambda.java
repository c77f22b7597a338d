package app.ui.berita;

import id.obtatra.dam.ui.berita.ListBeritaActivity;

import n.n_2;
import n.r.c.j_2;

public final class ToggleBeritaListLambda extends j_2 implements n.r.b.a {
    public final ListBeritaActivity activity;

    public ToggleBeritaListLambda(ListBeritaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final n_2 invoke() {
        // isDesaku picks which loader runs; both receive true, so only the loader differs.
        if (activity.isDesaku) activity.loadDesaku(true);
        else activity.loadBerita(true);
        return n_2.a;
    }
}
