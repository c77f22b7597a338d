package app.ui.berita;

import com.google.android.material.appbar.AppBarLayout;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;

import j.b.k.a;

import n.r.c.i_2;

/**
 * AppBarLayout offset listener for {@link DetailBeritaActivity}
 */
public final class BeritaToolbarListener implements AppBarLayout.d {
    public int scrollRange;
    public final DetailBeritaActivity activity;
    public boolean titleShown;

    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            i_2.a("appBarLayout");
            throw null;
        }
        // -1 marks the range as unmeasured; it is read once, on the first callback, and kept.
        if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();
        // Fully collapsed when the offset equals minus the range, e.g. 300 + (-300) == 0.
        if (scrollRange + verticalOffset == 0) {
            boolean b = true;
            a actionBar = activity.s();
            if (actionBar != null) {
                BeritaModel model = activity.model;
                if (model == null) {
                    i_2.c("model");
                    throw null;
                }
                actionBar.a(model.subject);
            }
            titleShown = b;
        } else if (titleShown) {
            boolean b = false;
            a actionBar = activity.s();
            if (actionBar != null) actionBar.a((CharSequence)" ");
            titleShown = b;
        }
    }

    public BeritaToolbarListener(DetailBeritaActivity activity) {
        this.activity = activity;
        titleShown = true;
        scrollRange = -1;
    }
}
