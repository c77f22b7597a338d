package app.inbox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the next inbox page on the given fragment, always passing true.
 */
public final class LoadMoreInboxAction extends Lambda implements Function0 {
    public final ListInboxFragment fragment;

    public LoadMoreInboxAction(ListInboxFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.fragment.loadInbox(true);
        return Unit.INSTANCE;
    }
}
