/*
 * Function1 callback owned by PerangkatDesaFragment. Given a selected official, it packs the model
 * into a new OfficialDetailFragment's arguments and swaps that fragment in through the host
 * activity's fragment manager.
 */
package app.desa.info;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import village.official.VillageOfficialModel;
import id.obtatra.dam.R;
import kotlin.Unit;

/**
 * Opens OfficialDetailFragment for the chosen official in frameInfoDesa. A null item throws.
 */
public final class OpenOfficialDetail extends Lambda<Unit> implements Function1<VillageOfficialModel, Unit> {
    public final PerangkatDesaFragment host;

    @Override
    public Unit invoke(VillageOfficialModel it) {
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }

        OfficialDetailFragment detailFragment = new OfficialDetailFragment();
        Bundle args = new Bundle();
        // The key must match the one OfficialDetailFragment reads, or that screen falls back to its
        // error dialog.
        args.putParcelable("model", it);
        detailFragment.setArguments(args);

        // Throws if the host fragment is detached, since there is then no activity to run the
        // transaction.
        FragmentActivity activity = host.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameInfoDesa, detailFragment);
        // Adding to the back stack lets Back, or the detail screen's popBackStack, return to the
        // previous fragment in frameInfoDesa.
        transaction.addToBackStack(null);
        transaction.commit();
        return Unit.INSTANCE;
    }

    public OpenOfficialDetail(PerangkatDesaFragment host) {
        // Arity 1 tells Kotlin's Lambda base that invoke takes one argument.
        super(1);
        this.host = host;
    }
}
