/*
 * Supplies ProfileViewModel to the lifecycle provider: modelClass is only null-checked, and every
 * other request gets a new ProfileViewModel cast to the requested type.
 */
package app.account.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            return (T) new ProfileViewModel();
        }
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        throw null;
    }
}
