/*
 * One-argument Kotlin function object bound to a DesakuFragment: given a clicked BeritaModel, it
 * starts DetailBeritaActivity from the fragment's activity with the model and a fixed desaku
 * extra.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.internals.AnkoInternals;

public final class BeritaClickLambda extends Lambda implements Function1 {
    public final DesakuFragment fragment;

    public BeritaClickLambda(DesakuFragment desakuFragment) {
        super(1);
        this.fragment = desakuFragment;
    }

    // Opens the detail screen for the clicked news item.
    @Override
    public Object invoke(Object obj) {
        BeritaModel beritaModel = (BeritaModel) obj;
        // A null item throws through Intrinsics before any screen starts.
        if (beritaModel == null) {
            Intrinsics.checkParameterIsNotNull(beritaModel, "it");
            throw null;
        }
        Fragment fragment = this.fragment;
        Pair[] pairs = {new Pair<>("model", beritaModel), new Pair<>("desaku", "yayayaya")};
        // requireActivity throws IllegalStateException when the fragment is detached, so the null
        // check that follows never fails.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Anko puts each pair into the intent as an extra under its name.
        AnkoInternals.internalStartActivity(activity, DetailBeritaActivity.class, pairs);
        return Unit.INSTANCE;
    }
}
