/*
 * Click handler for a help list row. It passes the row's BantuanModel, captured when the row was
 * bound, to the listener the adapter supplied.
 */
package app.riwayat.adapter;

import android.view.View;

import app.help.dto.BantuanModel;

import kotlin.jvm.functions.Function1;

public final class HelpItemClickListener implements View.OnClickListener {
    public final BantuanModel item;
    public final Function1 listener;

    public HelpItemClickListener(Function1 listener, BantuanModel item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke(item);
    }
}
