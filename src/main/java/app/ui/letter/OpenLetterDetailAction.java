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
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(LayananModel o) {
        // A null item throws before any fragment or bundle is built.
        LayananModel it = (LayananModel)o;
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
        Fragment _fragment = new SuratDetailFragment();
        Bundle data = new Bundle();
        data.putParcelable("model", it);
        _fragment.setArguments(data);
        // Both branches run the same steps; isRestored picks only the container, frameInfoDesa
        // when true and frameSurat otherwise.
        if (owner.isRestored) {
            // When owner.getActivity() returns null, the else branch throws and nothing is shown.
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                FragmentTransaction fm = activity.getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.frameInfoDesa, _fragment);
                fm.addToBackStack((String)null);
                fm.commit();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            FragmentActivity activity2 = owner.getActivity();
            if (activity2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
                FragmentTransaction fm2 = activity2.getSupportFragmentManager().beginTransaction();
                fm2.replace(R.id.frameSurat, _fragment);
                fm2.addToBackStack((String)null);
                fm2.commit();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
