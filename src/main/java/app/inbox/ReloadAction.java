package app.inbox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Restarts the inbox load on the given fragment, always passing true.
 */
public final class ReloadAction extends Lambda implements Function0 {
    public final ListInboxFragment fragment;

    public ReloadAction(ListInboxFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.fragment.loadInbox(true);
        return Unit.INSTANCE;
    }
}
