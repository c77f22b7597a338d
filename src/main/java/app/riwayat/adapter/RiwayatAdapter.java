/*
 * Lists RiwayatModel entries in a RecyclerView with two row kinds, chosen only by whether the
 * entry is null. A non-null entry gets an item_riwayat row showing the request type, status and
 * submission date. A null entry gets an item_load_more row switched to its progress view. Binding
 * that row calls onLoadMore, with no tap needed. Rows are inflated from the stored activity rather
 * than the parent's context.
 */
package app.riwayat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.riwayat.model.RiwayatModel;
import app.util.AppUtilsKt;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The user's letter requests, one item_riwayat row each. A null entry is the loading row at the
 * end of a full page: showing it asks onLoadMore for the next page.
 */
public final class RiwayatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType; onCreateViewHolder builds the loading row for any value other
     * than VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    public final List<RiwayatModel> items;
    public final Function1<? super RiwayatModel, Unit> listener;
    public final Function0<Unit> onLoadMore;
    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    public final Activity activity;

    public RiwayatAdapter(List<RiwayatModel> items, Function1<? super RiwayatModel, Unit> listener,
                          Function0<Unit> onLoadMore, Activity activity) {
        this.items = items;
        this.listener = listener;
        this.onLoadMore = onLoadMore;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView;
        if (viewType == VIEW_TYPE_ITEM) {
            itemView = inflater.inflate(R.layout.item_riwayat, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_load_more, parent, false);
            // Hiding the button and showing the progress view turns the load-more layout into a
            // spinner with no tap target.
            itemView.findViewById(R.id.btnLoad).setVisibility(View.GONE);
            itemView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }
        return new RecyclerView.ViewHolder(itemView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RiwayatModel model = items.get(position);
        // Each bind of the null row calls onLoadMore again, for example when the row is bound once
        // more after scrolling away and back, and the call runs from inside binding.
        if (model == null) {
            onLoadMore.invoke();
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.textSurat)).setText(model.jenisPengajuan);
        ((TextView) holder.itemView.findViewById(R.id.textStatus)).setText(model.status);
        // setUtcDate writes tglPengajuan with a pattern of two-digit day, short month name,
        // four-digit year and 24-hour time.
        AppUtilsKt.setUtcDate((TextView) holder.itemView.findViewById(R.id.textTanggal), model.tglPengajuan, "dd MMM yyyy HH:mm");
        // A new RiwayatClickListener for each bind captures this model and replaces any listener
        // left from a recycled row.
        holder.itemView.setOnClickListener(new RiwayatClickListener(listener, model));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
