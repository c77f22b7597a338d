package app.ui.base;

import android.os.Bundle;

import g.a.c0;
import g.a.c1;
import g.a.o0;

import j.b.k.l_2;
import j.b.k.n_2;

import n.p.f;
import n.r.c.i_2;

public abstract class BaseActivity extends l_2 implements c0 {
    public c1 job;

    @Override
    public f h() {
        // job is assigned in onCreate, so calling this earlier throws.
        if (job == null) {
            i_2.c("job");
            throw null;
        }
        return job.plus(o0.a());
    }

    @Override
    public void onCreate(Bundle state) {
        // always use the day theme
        n_2.c(1);
        super.onCreate(state);
        // job scoping this activity's coroutines
        job = k.d.a.b.d.r.f.a((c1)null, 1, (Object)null);
    }

    @Override
    public void onDestroy() {
        // The job is cancelled after super.onDestroy; without a prior onCreate this throws.
        super.onDestroy();
        if (job == null) {
            i_2.c("job");
            throw null;
        }
        // cancel the activity's coroutines
        k.d.a.b.d.r.f.a(job, null, 1, null);
    }
}
