/*
 * Holds the footer row of a paged list, which has a load button and a progress bar. Binding shows
 * the button and wires it so that a click runs the load callback and swaps the button for the
 * spinner.
 */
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
     * Each bind resets the row to the button VISIBLE and the progress GONE. This way a
     * recycled holder never keeps a spinner from earlier.
     */
    public final void bindLoadMore(final Function0<Unit> listener) {
        Button loadButton = (Button) this.itemView.findViewById(ViewIds.btnLoad);
        loadButton.setVisibility(View.VISIBLE);
        ProgressBar progress = (ProgressBar) this.itemView.findViewById(ViewIds.progress);
        progress.setVisibility(View.GONE);
        Button clickButton = (Button) this.itemView.findViewById(ViewIds.btnLoad);
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback is invoked before the swap, and this handler itself never hides the
                // spinner again. Once the button is gone, it cannot be clicked again until the
                // next bind.
                listener.invoke();
                ProgressBar progressBar = (ProgressBar) LoadMoreViewHolder.this.itemView.findViewById(ViewIds.progress);
                progressBar.setVisibility(View.VISIBLE);
                Button button = (Button) LoadMoreViewHolder.this.itemView.findViewById(ViewIds.btnLoad);
                button.setVisibility(View.GONE);
            }
        });
    }

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
