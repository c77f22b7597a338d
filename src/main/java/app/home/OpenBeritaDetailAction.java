/*
 * Click action for one news item. BerandaFragment hands it to NewsListAdapter. When invoked with a
 * BeritaModel, it starts DetailBeritaActivity from the fragment's activity and passes the item
 * under "model". It throws if the item is null or the fragment is no longer attached, and it
 * returns Unit.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.internals.AnkoInternals;

public final class OpenBeritaDetailAction extends Lambda implements Function1 {
    public final BerandaFragment fragment;

    @Override
    public Object invoke(Object value) {
        BeritaModel it = (BeritaModel) value;
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
        Fragment host = fragment;
        Pair[] args = {new Pair<>("model", it)};
        // requireActivity throws when the fragment is detached, rather than starting nothing.
        FragmentActivity activity = host.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        AnkoInternals.internalStartActivity(activity, DetailBeritaActivity.class, args);
        return Unit.INSTANCE;
    }

    public OpenBeritaDetailAction(BerandaFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }
}
