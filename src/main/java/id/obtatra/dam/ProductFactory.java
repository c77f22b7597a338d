package id.obtatra.dam;

import app.account.profile.ProfileViewModelFactory;

import n.r.b.l_2;
import n.r.c.j_2;

public final class ProductFactory extends j_2 implements l_2 {
    public static final ProductFactory INSTANCE = new ProductFactory();
    public ProductFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new ProfileViewModelFactory on every call.
     */
    @Override
    public Object a(Object o) {
        ProfileViewModelFactory profileViewModelFactory = new ProfileViewModelFactory();
        return profileViewModelFactory;
    }
}
