package app.riwayat.adapter;

import android.view.View;

import app.help.dto.BantuanModel;

/**
 * Passes the item fixed at construction to the listener on every click.
 */
public final class HelpItemClickListener implements View.OnClickListener {
    public final BantuanModel item;
    public final n.r.b.l_2 listener;

    public HelpItemClickListener(n.r.b.l_2 listener, BantuanModel item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.a(item);
    }
}
