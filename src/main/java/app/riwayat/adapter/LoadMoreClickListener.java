package app.riwayat.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs the adapter's "more" callback when the more row is clicked.
 */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final Function0 listener;

    public LoadMoreClickListener(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.invoke();
    }
}
