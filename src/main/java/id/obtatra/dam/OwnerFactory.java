package id.obtatra.dam;

import app.home.HomeViewModelFactory;

import n.r.b.l_2;
import n.r.c.j_2;

public final class OwnerFactory extends j_2 implements l_2 {
    public static final OwnerFactory INSTANCE = new OwnerFactory();

    public OwnerFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new HomeViewModelFactory on every call.
     */
    @Override
    public Object a(Object o) {
        HomeViewModelFactory homeViewModelFactory = new HomeViewModelFactory();
        return homeViewModelFactory;
    }
}
