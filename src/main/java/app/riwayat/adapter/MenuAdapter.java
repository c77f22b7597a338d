/*
 * Shows LayananModel entries in a RecyclerView, one item_layanan row each, with subject as the
 * title and contentName as the description. The list is held as given, so the row count always
 * follows it, and each bind attaches a listener that passes that row's model to the callback.
 */
package app.riwayat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.layanan.LayananModel;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The village's letter services, one item_layanan row each; a tap hands the service to listener.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LayananModel> items;
    public final Function1<? super LayananModel, Unit> listener;

    public MenuAdapter(List<LayananModel> items, Function1<? super LayananModel, Unit> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layanan, parent, false);
        // A bare anonymous ViewHolder is enough because binding finds the text views through
        // itemView each time.
        return new RecyclerView.ViewHolder(itemView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final for the click listener; rebinding a recycled row replaces the
        // listener, so a tap reports the model last bound to that row.
        final LayananModel model = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.textTitle)).setText(model.subject);
        ((TextView) holder.itemView.findViewById(R.id.textDesc)).setText(model.contentName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.invoke(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the live list; an empty list shows no rows.
        return items.size();
    }
}
