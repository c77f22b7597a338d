/*
 * Click handler that passes the BeritaModel it was built with to the given listener, ignoring
 * which view was clicked.
 */
package app.riwayat.adapter;

import android.view.View;

import app.desa.berita.BeritaModel;

public final class NewsTextClickListener implements View.OnClickListener {
    public final BeritaModel item;
    public final kotlin.jvm.functions.Function1 listener;

    public NewsTextClickListener(kotlin.jvm.functions.Function1 listener, BeritaModel item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke(item);
    }
}
