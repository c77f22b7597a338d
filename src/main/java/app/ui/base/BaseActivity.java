/*
 * Base for activities that run coroutines. Each instance is its own CoroutineScope, whose context
 * is a Job created in onCreate plus the main dispatcher. Coroutines launched from the activity
 * therefore run on the main thread and are all cancelled together in onDestroy.
 */
package app.ui.base;

import android.os.Bundle;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {
    public Job job;

    @Override
    public CoroutineContext getCoroutineContext() {
        // job is only assigned in onCreate, so reading the context before then throws. Coroutines
        // must be launched from onCreate onwards.
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        return job.plus(Dispatchers.getMain());
    }

    @Override
    public void onCreate(Bundle state) {
        // always use the day theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(state);
        // job scoping this activity's coroutines
        job = kotlinx.coroutines.JobKt.Job(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        // cancel the activity's coroutines
        job.cancel((java.util.concurrent.CancellationException) null);
    }
}
