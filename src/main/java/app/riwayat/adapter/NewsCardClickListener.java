package app.riwayat.adapter;

import android.view.View;

import app.desa.berita.BeritaModel;

/**
 * Passes the item fixed at construction to the listener on every click.
 */
public final class NewsCardClickListener implements View.OnClickListener {
    public final BeritaModel item;
    public final n.r.b.l_2 listener;

    public NewsCardClickListener(n.r.b.l_2 listener, BeritaModel item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.a(item);
    }
}
