package app.ui.update;

import id.obtatra.dam.ui.SplasherActivity;

import k.d.a.d.a.f.a;

/**
 * Only holds the splash activity passed in at construction.
 */
public final class UpdateFailureListener implements a {
    public final SplasherActivity activity;

    public UpdateFailureListener(SplasherActivity splasherActivity) {
        this.activity = splasherActivity;
    }
}
