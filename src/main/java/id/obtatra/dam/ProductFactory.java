package id.obtatra.dam;

import app.account.profile.ProfileViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductFactory extends Lambda implements Function1 {
    public static final ProductFactory INSTANCE = new ProductFactory();
    public ProductFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new ProfileViewModelFactory on every call.
     */
    @Override
    public Object invoke(Object o) {
        ProfileViewModelFactory profileViewModelFactory = new ProfileViewModelFactory();
        return profileViewModelFactory;
    }
}
