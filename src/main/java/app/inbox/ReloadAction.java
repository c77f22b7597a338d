package app.inbox;

import n.n_2;
import n.r.c.j_2;

/**
 * Restarts the inbox load on the given fragment, always passing true.
 */
public final class ReloadAction extends j_2 implements n.r.b.a {
    public final ListInboxFragment fragment;

    public ReloadAction(ListInboxFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ListInboxFragment.startLoadInbox(this.fragment, true);
        return n_2.a;
    }
}
