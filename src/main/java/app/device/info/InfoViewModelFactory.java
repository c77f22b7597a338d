package app.device.info;

import j.o.x;
import j.o.y;

/**
 * Always returns a new InfoViewModel, whatever class is asked for. A null class throws.
 */
public final class InfoViewModelFactory extends y.d {
    @Override
    public <T extends x> T a(Class<T> modelClass) {
        if (modelClass == null) {
            n.r.c.i_2.a("modelClass");
            throw null;
        }

        return (T) new InfoViewModel();
    }
}
