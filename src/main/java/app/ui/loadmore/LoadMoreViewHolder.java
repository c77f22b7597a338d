package app.ui.loadmore;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each bind resets the row to the button shown (0) and the progress gone (8). This way a
     * recycled holder never keeps a spinner from earlier.
     */
    public final void bindLoadMore(final Function0<Unit> listener) {
        Button loadButton = (Button) this.itemView.findViewById(ViewIds.btnLoad);
        loadButton.setVisibility(0);
        ProgressBar progress = (ProgressBar) this.itemView.findViewById(ViewIds.progress);
        progress.setVisibility(8);
        Button clickButton = (Button) this.itemView.findViewById(ViewIds.btnLoad);
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener runs before the swap. If it throws, the button stays visible.
                listener.invoke();
                ProgressBar progressBar = (ProgressBar) LoadMoreViewHolder.this.itemView.findViewById(ViewIds.progress);
                progressBar.setVisibility(0);
                Button button = (Button) LoadMoreViewHolder.this.itemView.findViewById(ViewIds.btnLoad);
                button.setVisibility(8);
            }
        });
    }

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
