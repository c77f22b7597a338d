package app.home;

import androidx.lifecycle.ViewModel;

import j.o.y;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns a new HomeViewModel whatever class is requested. The cast is unchecked, so asking for
 * any other type fails at the caller.
 */
public final class HomeViewModelFactory extends y.d {
    @Override
    public <T extends ViewModel> T a(Class<T> cls) {
        // A null class throws instead of returning a model.
        if (cls != null) {
            return (T) new HomeViewModel();
        }
        Intrinsics.a("modelClass");
        throw null;
    }
}
