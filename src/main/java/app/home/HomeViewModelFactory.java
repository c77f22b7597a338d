/*
 * Returns a new HomeViewModel for any requested class. It throws only when the class is null and
 * does not check which class was asked for.
 */
package app.home;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            return (T) new HomeViewModel();
        }
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        throw null;
    }
}
