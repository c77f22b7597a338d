package app.history.list;

import n.n_2;
import n.r.c.j_2;

public final class ReloadHistoryAction extends j_2 implements n.r.b.a {
    public final HistoryListFragment owner;

    public ReloadHistoryAction(HistoryListFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final n_2 invoke() {
        // Passes true on every invocation; what that flag does is up to loadRiwayat.
        HistoryListFragment.loadRiwayat(owner, true);
        return n_2.a;
    }
}
