/*
 * Factory that ignores the requested class and returns a new InfoViewModel through an unchecked
 * cast to T; a null class throws through Kotlin's parameter check.
 */
package app.desa.info;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class InfoViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
            throw null;
        }

        return (T) new InfoViewModel();
    }
}
