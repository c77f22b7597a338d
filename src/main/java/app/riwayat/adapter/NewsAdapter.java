/*
 * Serves a news list that mixes BeritaModel entries with null placeholders. View type 0 rows are
 * created and bound by an inner NewsListAdapter, and type 1 rows are LoadMoreViewHolder rows bound
 * to onLoadMore. Both adapters read the same list, so a position means the same entry in each.
 */
package app.riwayat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.desa.berita.BeritaModel;
import app.ui.loadmore.LoadMoreViewHolder;

import id.obtatra.dam.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The paged news list. News entries are shown as in NewsListAdapter; a null entry is the load-more
 * row (item_load_more), which runs onLoadMore. The list is kept as given, not copied.
 */
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<BeritaModel> items;
    public final NewsListAdapter rows;
    public final Function0 onLoadMore;

    public NewsAdapter(List<BeritaModel> items, Function1 listener, Function0 onLoadMore) {
        this.items = items;
        // The delegate gets the same list reference, so position p here is position p in rows as
        // well.
        this.rows = new NewsListAdapter(items, listener);
        this.onLoadMore = onLoadMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [a, b, null] gives types 0, 0 and 1, so only the last row is the load-more row.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Only type 0 reaches the delegate, so it never sees a load-more position.
            return rows.onCreateViewHolder(parent, viewType);
        }
        return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decides by the entry, so the cast below needs the holder that was created for view type
        // 1, which getItemViewType gives for the same null entry.
        if (items.get(position) == null) {
            ((LoadMoreViewHolder) holder).bindLoadMore(onLoadMore);
        } else {
            // Passes the same position, which is valid in rows because the list is shared.
            rows.onBindViewHolder(holder, position);
        }
    }
}
