/*
 * Opens the help detail screen for a tapped item. invoke casts its argument to BantuanModel and
 * puts it in a new DetailBantuanFragment's arguments under the key "model". It then replaces
 * whatever is in R.id.frameBantuan of the owner's activity with that fragment, in a transaction
 * added to the back stack, and returns Unit. A null item makes checkParameterIsNotNull throw
 * before any fragment is built.
 */
package app.ui.bantuan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.help.dto.BantuanModel;

import id.obtatra.dam.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowHelpFragmentLambda extends Lambda implements Function1 {
    public final ListBantuanFragment owner;

    public ShowHelpFragmentLambda(ListBantuanFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object item) {
        BantuanModel model = (BantuanModel)item;
        if (model == null) {
            Intrinsics.checkParameterIsNotNull(model, "it");
            throw null;
        }
        Fragment detailFragment = new DetailBantuanFragment();
        Bundle arguments = new Bundle();
        // putParcelable only accepts a Parcelable, so BantuanModel has to be one for the detail
        // fragment to receive it.
        arguments.putParcelable("model", model);
        detailFragment.setArguments(arguments);
        // When owner.getActivity() returns null, the else branch throws and nothing is shown.
        FragmentActivity activity  = owner.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameBantuan, detailFragment);
            // Because the replace is on the back stack, pressing back pops the detail fragment and
            // shows the previous content of frameBantuan again.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        return Unit.INSTANCE;
    }
}
