/*
 * Builds a new HomeViewModelFactory each time the Provider binding in DesaApplication calls it;
 * the Kodein argument is ignored.
 */
package id.obtatra.dam;

import app.home.HomeViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeViewModelFactoryProvider extends Lambda implements Function1 {
    public static final HomeViewModelFactoryProvider INSTANCE = new HomeViewModelFactoryProvider();

    public HomeViewModelFactoryProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return new HomeViewModelFactory();
    }
}
