/*
 * A no-argument action passed to KnowledgeAdapter. It starts ListPengetahuanActivity with no
 * extras from the fragment's activity. It throws when the fragment is detached and returns Unit.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import id.obtatra.dam.ui.berita.ListPengetahuanActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.internals.AnkoInternals;

public final class OpenPengetahuanListAction extends Lambda implements Function0 {
    public final BerandaFragment fragment;

    @Override
    public Object invoke() {
        Fragment host = fragment;
        // An empty Pair array starts the activity without extras.
        Pair[] args = new Pair[0];
        FragmentActivity activity = host.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        AnkoInternals.internalStartActivity(activity, ListPengetahuanActivity.class, args);
        return Unit.INSTANCE;
    }

    public OpenPengetahuanListAction(BerandaFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }
}
