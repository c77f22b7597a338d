package app.account.profile;

import j.o.x;
import j.o.y;

import n.r.c.Intrinsics;

public final class ProfileViewModelFactory extends y.d {
    @Override
    public <T extends x> T a(Class<T> cls) {
        // Whatever class is requested, a new ProfileViewModel is returned; null throws.
        if (cls != null) {
            return (T) new ProfileViewModel();
        }
        Intrinsics.a("modelClass");
        throw null;
    }
}
