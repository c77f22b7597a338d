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
    public Unit invoke(RiwayatModel o) {
        // A null model is not rejected here; it goes into the bundle under "model" unchanged.
        RiwayatModel model = (RiwayatModel)o;
        Fragment _fragment = new RiwayatFragment();
        Bundle data = new Bundle();
        data.putParcelable("model", model);
        _fragment.setArguments(data);
        FragmentTransaction fm;
        // When owner.getActivity() returns null, the else branch throws before any transaction starts.
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            fm = activity.getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.frameRiwayat, _fragment);
            fm.addToBackStack((String)null);
            fm.commit();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        return Unit.INSTANCE;
    }
}
