package app.ui.berita;

import com.google.android.material.appbar.AppBarLayout;

import app.desa.knowledge.PengetahuanDesaModel;

import id.obtatra.dam.ui.berita.DetailPengetahuanActivity;

import j.b.k.a;

import n.r.c.i_2;

/**
 * AppBarLayout offset listener for {@link DetailPengetahuanActivity}
 */
public final class PengetahuanToolbarListener implements AppBarLayout.d {
    public int scrollRange;
    public final DetailPengetahuanActivity  activity;
    public boolean titleShown;

    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            i_2.a("appBarLayout");
            throw null;
        }
        // -1 means unmeasured; the range is read once, on the first callback.
        if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();
        // Collapsed when the offset equals minus the range: 250 + (-250) == 0.
        if (scrollRange + verticalOffset == 0) {
            boolean b = true;
            a actionBar = activity.s();
            if (actionBar != null) {
                PengetahuanDesaModel model = activity.model;
                // Throws if model is unset while an action bar exists.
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

    public PengetahuanToolbarListener(DetailPengetahuanActivity activity) {
        this.activity = activity;
        titleShown = true;
        scrollRange = -1;
    }
}
