package app.ui.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.context.ViewIds;

import id.obtatra.dam.R;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.checkExpressionValueIsNotNull((Object) textInputEditText, "etPassword");
            // A null transformation method shows the characters unmasked.
            textInputEditText.setTransformationMethod(null);
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment._$_findCachedViewById(ViewIds.layoutPassword);
            Intrinsics.checkExpressionValueIsNotNull((Object) textInputLayout, "layoutPassword");
            FragmentActivity activity = this.fragment.getActivity();
            // Without an attached activity this throws, after the flag and text mode have already
            // changed.
            if (activity != null) {
                textInputLayout.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_eye_hidden));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        LoginAkunFragment loginAkunFragment2 = this.fragment;
        loginAkunFragment2.loggingIn = false;
        TextInputEditText textInputEditText2 = (TextInputEditText) loginAkunFragment2._$_findCachedViewById(ViewIds.etPassword);
        Intrinsics.checkExpressionValueIsNotNull((Object) textInputEditText2, "etPassword");
        // A fresh PasswordTransformationMethod masks the text again.
        textInputEditText2.setTransformationMethod(new PasswordTransformationMethod());
        TextInputLayout textInputLayout2 = (TextInputLayout) this.fragment._$_findCachedViewById(ViewIds.layoutPassword);
        Intrinsics.checkExpressionValueIsNotNull((Object) textInputLayout2, "layoutPassword");
        FragmentActivity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            textInputLayout2.setEndIconDrawable(ContextCompat.getDrawable(activity2, R.drawable.ic_eye));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
