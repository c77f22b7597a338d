/*
 * Load-more action for ListBeritaActivity. invoke chooses the loader by the activity's isDesaku
 * flag, calling loadDesaku(true) or loadBerita(true), and returns Unit as Function0 requires.
 */
package app.ui.berita;

import id.obtatra.dam.ui.berita.ListBeritaActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreBeritaAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ListBeritaActivity activity;

    public LoadMoreBeritaAction(ListBeritaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        if (activity.isDesaku) activity.loadDesaku(true);
        else activity.loadBerita(true);
        return Unit.INSTANCE;
    }
}
