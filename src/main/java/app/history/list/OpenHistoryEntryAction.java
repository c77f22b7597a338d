/*
 * Opens a RiwayatFragment for the history entry it is given, passing the entry in the fragment's
 * arguments, and puts that fragment into frameRiwayat of the owner's activity with a back-stack
 * entry, so Back returns to the list.
 */
package app.history.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.riwayat.model.RiwayatModel;

import id.obtatra.dam.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenHistoryEntryAction extends Lambda<Unit> implements Function1<RiwayatModel, Unit> {
    public final HistoryListFragment owner;

    public OpenHistoryEntryAction(HistoryListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(RiwayatModel model) {
        // A null model is not rejected here; it goes into the bundle under "model" unchanged.
        Fragment entryFragment = new RiwayatFragment();
        Bundle arguments = new Bundle();
        // The chosen entry reaches RiwayatFragment only through these arguments, stored under the
        // key "model".
        arguments.putParcelable("model", model);
        entryFragment.setArguments(arguments);
        FragmentTransaction transaction;
        // When owner.getActivity() returns null, the else branch throws before any transaction starts.
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            transaction = activity.getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment currently sits in frameRiwayat.
            transaction.replace(R.id.frameRiwayat, entryFragment);
            // With this back-stack entry (named null), Back undoes the replace and shows the
            // previous fragment again.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        return Unit.INSTANCE;
    }
}
