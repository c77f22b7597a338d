/*
 * Switches DetailBeritaActivity's action bar title as its app bar scrolls. When the bar is fully
 * collapsed, the title is the model's subject. On the first callback after it leaves that state,
 * the title is blanked. scrollRange caches the bar's total range, and titleShown stops the
 * blanking from repeating.
 */
package app.ui.berita;

import com.google.android.material.appbar.AppBarLayout;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;

import androidx.appcompat.app.ActionBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * AppBarLayout offset listener for {@link DetailBeritaActivity}
 */
public final class BeritaToolbarListener implements AppBarLayout.OnOffsetChangedListener {
    public int scrollRange;
    public final DetailBeritaActivity activity;
    public boolean titleShown;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            Intrinsics.checkParameterIsNotNull(appBarLayout, "appBarLayout");
            throw null;
        }
        // -1 means the range has not been measured yet. It is read once from the first callback's
        // layout and reused after that.
        if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();
        // Offsets are zero or negative. With a range of 300, an offset of -300 gives 0, which
        // means fully collapsed.
        if (scrollRange + verticalOffset == 0) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                BeritaModel model = activity.model;
                // model is read only in the collapsed state and throws if the activity has not set
                // it yet.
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

    public BeritaToolbarListener(DetailBeritaActivity activity) {
        this.activity = activity;
        // Starting with true makes the first non-collapsed callback clear the title.
        titleShown = true;
        scrollRange = -1;
    }
}
