/*
 * A one-argument Kotlin function object that builds a fresh ProfileViewModelFactory on each call
 * and ignores its argument; the shared INSTANCE can go wherever a Function1 provider is expected.
 */
package id.obtatra.dam;

import app.account.profile.ProfileViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileViewModelFactoryProvider extends Lambda implements Function1 {
    public static final ProfileViewModelFactoryProvider INSTANCE = new ProfileViewModelFactoryProvider();
    public ProfileViewModelFactoryProvider() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new ProfileViewModelFactory on every call.
     */
    @Override
    public Object invoke(Object o) {
        return new ProfileViewModelFactory();
    }
}
