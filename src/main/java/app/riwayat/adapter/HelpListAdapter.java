package app.riwayat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;
import app.help.dto.BantuanModel;

import id.obtatra.dam.R;

import java.util.List;

import n.n_2;
import n.r.b.l_2;

/**
 * Holds the given list itself. The row count always follows its current size.
 */
public final class HelpListAdapter extends RecyclerView.g_2 {
    public final List<BantuanModel> items;
    public final l_2<BantuanModel, n_2> listener;

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public RecyclerView.d0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bantuan, parent, false);
        return new HelpListAdapter.HelpViewHolder(view);
    }

    @Override
    public void b(RecyclerView.d0 holder, int position) {
        // The listener is made per bind, so each click reports the model bound at that position.
        BantuanModel model = this.items.get(position);
        l_2<BantuanModel, n_2> clickListener = this.listener;
        TextView textJudul = (TextView) holder.a_4.findViewById(ViewIds.textJudul);
        textJudul.setText(model.getSubject());
        TextView textDesc = (TextView) holder.a_4.findViewById(ViewIds.textDesc);
        textDesc.setText(model.getContent());
        TextView titleView = (TextView) holder.a_4.findViewById(ViewIds.textJudul);
        // Only the title is clickable, not the whole row.
        titleView.setOnClickListener(new HelpItemClickListener(clickListener, model));
    }

    public HelpListAdapter(List<BantuanModel> items, l_2<? super BantuanModel, n_2> listener) {
        this.items = items;
        // The listener accepts a supertype of BantuanModel, so calling it with BantuanModel items
        // stays valid.
        this.listener = (l_2<BantuanModel, n_2>) listener;
    }

    public final class HelpViewHolder extends RecyclerView.d0 {
        public HelpViewHolder(View itemView) {
            super(itemView);
        }
    }
}
