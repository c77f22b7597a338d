package id.obtatra.dam;

import app.device.info.InfoViewModelFactory;

import n.r.b.l_2;
import n.r.c.j_2;

public final class CatalogFactory extends j_2 implements l_2 {

    public static final CatalogFactory INSTANCE = new CatalogFactory();

    public CatalogFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new InfoViewModelFactory on every call.
     */
    @Override
    public Object a(Object o) {
        InfoViewModelFactory infoViewModelFactory = new InfoViewModelFactory();
        return infoViewModelFactory;
    }
}
