/*
 * A no-argument callback that asks its HistoryListFragment to fetch the next page of history.
 */
package app.history.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreHistoryAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The fragment whose loadRiwayat each invocation calls.
     */
    public final HistoryListFragment owner;

    public LoadMoreHistoryAction(HistoryListFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        // true loads the next page without the progress dialog.
        owner.loadRiwayat(true);
        return Unit.INSTANCE;
    }
}
