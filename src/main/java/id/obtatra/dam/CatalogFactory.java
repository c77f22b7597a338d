package id.obtatra.dam;

import app.desa.info.InfoViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CatalogFactory extends Lambda implements Function1 {

    public static final CatalogFactory INSTANCE = new CatalogFactory();

    public CatalogFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new InfoViewModelFactory on every call.
     */
    @Override
    public Object invoke(Object o) {
        InfoViewModelFactory infoViewModelFactory = new InfoViewModelFactory();
        return infoViewModelFactory;
    }
}
