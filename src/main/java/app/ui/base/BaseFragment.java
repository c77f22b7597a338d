package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.a.c0;
import g.a.c1;
import g.a.o0;

import n.r.c.i_2;

public abstract class BaseFragment extends Fragment implements c0 {
    public c1 job;

    @Override
    public n.p.f h() {
        // job is assigned in b, so calling this before b has run throws.
        if (job == null) {
            i_2.c("job");
            throw null;
        }
        return job.plus(o0.a());
    }

    @Override
    public void b(Bundle savedState) {
        super.b(savedState);
        // job scoping this fragment's coroutines
        job = k.d.a.b.d.r.f.a((c1)null, 1, (Object)null);
    }

    @Override
    public void I() {
        J = true;
        initViews();
    }

    @Override
    public void G() {
        J = true;
        if (job == null) {
            i_2.c("job");
            throw null;
        }
        // cancel the fragment's coroutines
        k.d.a.b.d.r.f.a(job, null, 1, null);
    }

    public abstract void initViews();
}
