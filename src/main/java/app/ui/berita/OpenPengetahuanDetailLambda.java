/*
 * Item-click action for ListPengetahuanActivity. It starts DetailPengetahuanActivity with the
 * clicked BeritaModel passed as the intent extra "model", through Anko's internalStartActivity.
 */
package app.ui.berita;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailPengetahuanActivity;
import id.obtatra.dam.ui.berita.ListPengetahuanActivity;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPengetahuanDetailLambda extends Lambda implements Function1 {
    public final ListPengetahuanActivity activity;

    public OpenPengetahuanDetailLambda(ListPengetahuanActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {
        BeritaModel model = (BeritaModel)item;
        if (model != null) AnkoInternals.internalStartActivity(activity, DetailPengetahuanActivity.class, new Pair[] { new Pair<>("model", model) });
        else {
            Intrinsics.checkParameterIsNotNull(model, "it");
            throw null;
        }
        return Unit.INSTANCE;
    }

}
