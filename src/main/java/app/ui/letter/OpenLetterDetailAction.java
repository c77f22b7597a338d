/*
 * Callback for a tapped LayananModel in LetterListFragment. It builds a SuratDetailFragment whose
 * arguments hold the model as a Parcelable, then swaps it into a container of the owner's activity
 * with one transaction, adding the step to the back stack.
 */
package app.ui.letter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.layanan.LayananModel;

import id.obtatra.dam.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLetterDetailAction extends Lambda<Unit> implements Function1<LayananModel, Unit> {
    public final LetterListFragment owner;

    public OpenLetterDetailAction(LetterListFragment owner) {
        // Arity 1 matches Function1.
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(LayananModel layanan) {
        // A null item throws before any fragment or bundle is built.
        if (layanan == null) {
            Intrinsics.checkParameterIsNotNull(layanan, "it");
            throw null;
        }
        Fragment detailFragment = new SuratDetailFragment();
        Bundle arguments = new Bundle();
        // The whole model travels in the arguments under the key "model".
        arguments.putParcelable("model", layanan);
        // Arguments are set before the fragment enters any transaction.
        detailFragment.setArguments(arguments);
        // Both branches run the same steps; openedFromInfoDesa picks only the container, frameInfoDesa
        // when true and frameSurat otherwise.
        if (owner.openedFromInfoDesa) {
            // When owner.getActivity() returns null, the else branch throws and nothing is shown.
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameInfoDesa, detailFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // As in the other branch, a missing activity throws after the fragment is built but
            // before any transaction begins.
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameSurat, detailFragment);
                transaction.addToBackStack(null);
                // Back returns from the detail screen to whatever frameSurat showed before.
                transaction.commit();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Returns Unit, as Function1<LayananModel, Unit> requires.
        return Unit.INSTANCE;
    }
}
