/*
 * Gives fragments a coroutine scope tied to the fragment's lifetime. A Job made in onCreate is
 * joined with the main dispatcher in getCoroutineContext and cancelled in onDestroy. Running work
 * therefore outlives onDestroyView but not the fragment itself.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements CoroutineScope {
    public Job job;

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // job is assigned in onCreate, so calling this before onCreate has run throws.
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        return job.plus(Dispatchers.getMain());
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // job scoping this fragment's coroutines
        job = kotlinx.coroutines.JobKt.Job(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the view hierarchy is torn down, so any view cache kept by an override
        // is cleared along with the views. The base version below has no body.
        clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        // cancel the fragment's coroutines
        job.cancel((java.util.concurrent.CancellationException) null);
    }

    public void clearFindViewByIdCache() {
    }
}
