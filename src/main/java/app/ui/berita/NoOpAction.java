package app.ui.berita;

import n.n_2;
import n.r.c.j_2;

public final class NoOpAction extends j_2 implements n.r.b.a {
    /**
     * Shared instance; invoke has no effect, so one object serves every caller.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final n_2 invoke() {
        return n_2.a;
    }
}
