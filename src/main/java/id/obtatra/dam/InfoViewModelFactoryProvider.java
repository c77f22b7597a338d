/*
 * Creates a fresh InfoViewModelFactory on every call from its Provider binding in DesaApplication,
 * without reading the Kodein argument passed in.
 */
package id.obtatra.dam;

import app.desa.info.InfoViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InfoViewModelFactoryProvider extends Lambda implements Function1 {

    public static final InfoViewModelFactoryProvider INSTANCE = new InfoViewModelFactoryProvider();

    public InfoViewModelFactoryProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return new InfoViewModelFactory();
    }
}
