/*
 * Backs a RecyclerView list of BantuanModel items, with one item_bantuan row per entry. Binding
 * fills the title and description views and attaches a HelpItemClickListener, which reports the
 * bound item to the listener passed to the constructor. The list is kept as given, so its size and
 * order are what the view shows.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HelpListAdapter extends RecyclerView.Adapter {
    public final List<BantuanModel> items;
    public final Function1<BantuanModel, Unit> listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bantuan, parent, false);
        return new HelpListAdapter.HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BantuanModel model = this.items.get(position);
        Function1<BantuanModel, Unit> clickListener = this.listener;
        // Views are looked up on every bind, because the holder stores no references.
        TextView textJudul = (TextView) holder.itemView.findViewById(ViewIds.textJudul);
        textJudul.setText(model.getSubject());
        TextView textDesc = (TextView) holder.itemView.findViewById(ViewIds.textDesc);
        textDesc.setText(model.getContent());
        TextView titleView = (TextView) holder.itemView.findViewById(ViewIds.textJudul);
        // Only the title view is clickable. When a row is recycled, a new listener replaces the
        // one from its previous item.
        titleView.setOnClickListener(new HelpItemClickListener(clickListener, model));
    }

    public HelpListAdapter(List<BantuanModel> items, Function1 listener) {
        this.items = items;
        this.listener = (Function1<BantuanModel, Unit>) listener;
    }

    public final class HelpViewHolder extends RecyclerView.ViewHolder {
        public HelpViewHolder(View itemView) {
            super(itemView);
        }
    }
}
