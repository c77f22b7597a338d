/*
 * Runnable that hides LetterListFragment's detail layout by setting it INVISIBLE, which keeps its
 * space in the constraint layout, unlike GONE.
 */
package app.ui.letter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class DetailLayoutHider implements Runnable {
    public final LetterListFragment owner;

    public DetailLayoutHider(LetterListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConstraintLayout detailLayout = (ConstraintLayout)owner._$_findCachedViewById(ViewIds.layoutDetail);
        // Throws if the cached lookup returns null, for example when this runs after the
        // fragment's view is gone.
        Intrinsics.checkExpressionValueIsNotNull(detailLayout, "layoutDetail");
        detailLayout.setVisibility(View.INVISIBLE);
    }
}
