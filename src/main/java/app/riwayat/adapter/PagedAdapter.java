package app.riwayat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.loadmore.LoadMoreViewHolder;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A paged list over the given list itself: a null entry is the load-more row (item_load_more),
 * which runs onLoadMore; any other entry is shown in rowLayout, and a tap hands it to onItemClick.
 */
public abstract class PagedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> items;
    public final Function1 onItemClick;
    public final Function0 onLoadMore;
    private final int rowLayout;

    protected PagedAdapter(List<T> items, int rowLayout, Function1 onItemClick, Function0 onLoadMore) {
        this.items = items;
        this.rowLayout = rowLayout;
        this.onItemClick = onItemClick;
        this.onLoadMore = onLoadMore;
    }

    /** Shows the item in its row. */
    protected abstract void bind(View row, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(rowLayout, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        if (item == null) {
            ((LoadMoreViewHolder) holder).bindLoadMore(onLoadMore);
            return;
        }
        bind(holder.itemView, item);
        holder.itemView.setOnClickListener(view -> onItemClick.invoke(item));
    }
}
