package id.obtatra.dam;

import app.home.HomeViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OwnerFactory extends Lambda implements Function1 {
    public static final OwnerFactory INSTANCE = new OwnerFactory();

    public OwnerFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new HomeViewModelFactory on every call.
     */
    @Override
    public Object invoke(Object o) {
        HomeViewModelFactory homeViewModelFactory = new HomeViewModelFactory();
        return homeViewModelFactory;
    }
}
