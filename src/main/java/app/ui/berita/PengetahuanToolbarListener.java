/*
 * Keeps DetailPengetahuanActivity's action bar title in step with its app bar. The title shows the
 * model's subject only while the bar is fully collapsed and is blanked on leaving that state.
 * scrollRange and titleShown carry state between callbacks.
 */
package app.ui.berita;

import com.google.android.material.appbar.AppBarLayout;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailPengetahuanActivity;

import androidx.appcompat.app.ActionBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * AppBarLayout offset listener for {@link DetailPengetahuanActivity}
 */
public final class PengetahuanToolbarListener implements AppBarLayout.OnOffsetChangedListener {
    public int scrollRange;
    public final DetailPengetahuanActivity  activity;
    public boolean titleShown;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            Intrinsics.checkParameterIsNotNull(appBarLayout, "appBarLayout");
            throw null;
        }
        // -1 means the range has not been measured yet. The first callback reads
        // getTotalScrollRange and reuses it for every later callback.
        if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();
        // For example, with a range of 250, an offset of -250 sums to 0, which means fully
        // collapsed. An offset of -100 gives 150, so the else branch runs.
        if (scrollRange + verticalOffset == 0) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                BeritaModel model = activity.model;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                actionBar.setTitle(model.subject);
            }
            titleShown = true;
        } else if (titleShown) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(" ");
            titleShown = false;
        }

    }

    public PengetahuanToolbarListener(DetailPengetahuanActivity activity) {
        this.activity = activity;
        // Starting with true makes the first non-collapsed callback clear the title.
        titleShown = true;
        scrollRange = -1;
    }
}
