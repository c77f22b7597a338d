package app.ui.update;

import id.obtatra.dam.ui.SplasherActivity;

import k.d.a.d.a.a.a;
import k.d.a.d.a.a.l_2;
import k.d.a.d.a.f.b_2;

import n.r.c.Intrinsics;

public final class UpdateSuccessListener<ResultT> implements b_2 {
    public final SplasherActivity activity;

    public UpdateSuccessListener(SplasherActivity splasherActivity) {
        this.activity = splasherActivity;
    }

    // Starts the update flow when an update is offered, otherwise moves on.
    @Override
    public void a(Object result) {
        // The result must be an a; any other type fails this cast.
        a updateInfo = (a) result;
        if (((l_2) updateInfo).c == 2 && updateInfo.a(0)) {
            SplasherActivity splasherActivity = this.activity;
            k.d.a.d.a.a.b_2 updateManager = splasherActivity.appUpdateManager;
            // A missing update manager throws rather than falling back to navigateToNextAction.
            if (updateManager != null) {
                ((k.d.a.d.a.a.d) updateManager).a(updateInfo, 0, splasherActivity, 28);
            } else {
                Intrinsics.c("appUpdateManager");
                throw null;
            }
        } else {
            // Every other result, including any c value other than 2, continues straight on.
            SplasherActivity.navigateToNextAction(this.activity);
        }
    }
}
