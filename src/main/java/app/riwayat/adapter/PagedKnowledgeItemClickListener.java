/*
 * Click handler that stores one BeritaModel with a one-argument callback. On each click it invokes
 * the callback with that model, regardless of which view was clicked.
 */
package app.riwayat.adapter;

import android.view.View;

import app.desa.berita.BeritaModel;

import kotlin.jvm.functions.Function1;

public final class PagedKnowledgeItemClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final BeritaModel item;

    public PagedKnowledgeItemClickListener(Function1 listener, BeritaModel item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        listener.invoke(item);
    }
}
