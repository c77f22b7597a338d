/*
 * Item-click action for ListBeritaActivity. It starts DetailBeritaActivity with the clicked
 * BeritaModel passed as the intent extra "model", through Anko's internalStartActivity.
 */
package app.ui.berita;

import app.desa.berita.BeritaModel;

import id.obtatra.dam.ui.berita.DetailBeritaActivity;
import id.obtatra.dam.ui.berita.ListBeritaActivity;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenBeritaDetailLambda extends Lambda implements Function1 {
    public final ListBeritaActivity activity;

    public OpenBeritaDetailLambda(ListBeritaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {
        BeritaModel model = (BeritaModel)item;
        // A null item is ignored: no activity is started, and Unit is still returned.
        if (model != null)
            AnkoInternals.internalStartActivity(activity, DetailBeritaActivity.class,
                    new Pair[] { new Pair<>("model", model) });
        return Unit.INSTANCE;
    }

}
