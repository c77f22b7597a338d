/*
 * Zero-argument Kotlin function object bound to one AkunFragment; each invoke tells that
 * fragment's view model to refresh and returns Unit.
 */
package app.home;

import kotlin.jvm.internal.Lambda;

public final class AccountRefreshAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final AkunFragment fragment;

    public AccountRefreshAction(AkunFragment accountFragment) {
        super(0);
        this.fragment = accountFragment;
    }

    @Override
    public Object invoke() {
        AkunFragment.getViewModel(this.fragment).refresh();
        return kotlin.Unit.INSTANCE;
    }
}
