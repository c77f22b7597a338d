package app.ui.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.context.ViewIds;

import id.obtatra.dam.R;

import j.h.f.a;
import j.l.d.e;

import n.r.c.Intrinsics;

/**
 * The fragment's loggingIn flag doubles as the visibility state: true means the password is shown
 * as plain text.
 */
public final class PasswordToggleListener implements View.OnClickListener {
    public final LoginAkunFragment fragment;

    public PasswordToggleListener(LoginAkunFragment loginAkunFragment) {
        this.fragment = loginAkunFragment;
    }

    // Toggles whether the password is shown and swaps the end icon.
    @Override
    public final void onClick(View view) {
        // Each branch flips the flag first, then the text mode, then the icon.
        if (!this.fragment.loggingIn) {
            LoginAkunFragment loginAkunFragment = this.fragment;
            loginAkunFragment.loggingIn = true;
            TextInputEditText textInputEditText = (TextInputEditText) loginAkunFragment._$_findCachedViewById(ViewIds.etPassword);
            Intrinsics.a((Object) textInputEditText, "etPassword");
            // A null transformation method shows the characters unmasked.
            textInputEditText.setTransformationMethod(null);
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment._$_findCachedViewById(ViewIds.layoutPassword);
            Intrinsics.a((Object) textInputLayout, "layoutPassword");
            e activity = this.fragment.m();
            // Without an attached activity this throws, after the flag and text mode have already
            // changed.
            if (activity != null) {
                textInputLayout.setEndIconDrawable(a.c(activity, R.drawable.ic_eye_hidden));
                return;
            }
            Intrinsics.a();
            throw null;
        }
        LoginAkunFragment loginAkunFragment2 = this.fragment;
        loginAkunFragment2.loggingIn = false;
        TextInputEditText textInputEditText2 = (TextInputEditText) loginAkunFragment2._$_findCachedViewById(ViewIds.etPassword);
        Intrinsics.a((Object) textInputEditText2, "etPassword");
        // A fresh PasswordTransformationMethod masks the text again.
        textInputEditText2.setTransformationMethod(new PasswordTransformationMethod());
        TextInputLayout textInputLayout2 = (TextInputLayout) this.fragment._$_findCachedViewById(ViewIds.layoutPassword);
        Intrinsics.a((Object) textInputLayout2, "layoutPassword");
        e activity2 = this.fragment.m();
        if (activity2 != null) {
            textInputLayout2.setEndIconDrawable(a.c(activity2, R.drawable.ic_eye));
        } else {
            Intrinsics.a();
            throw null;
        }
    }
}
