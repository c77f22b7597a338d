package app.home;

import n.r.c.Lambda;

/**
 * Zero-argument action that triggers refresh on the account fragment's view model.
 */
public final class AccountRefreshAction extends Lambda implements n.r.b.a {
    public final AccountFragment fragment;

    public AccountRefreshAction(AccountFragment accountFragment) {
        super(0);
        this.fragment = accountFragment;
    }

    @Override
    public Object invoke() {
        AccountFragment.getViewModel(this.fragment).refresh();
        return n.n_2.a;
    }
}
