/*
 * Click handler for the password field's end icon in LoginAkunFragment: each click flips the
 * fragment's passwordShown flag, then changes how the password field renders its text and which
 * eye icon the layout shows. Views are fetched through the fragment's cached-view lookup, and the
 * icon drawable needs the host activity as a context.
 */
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
 * The fragment's passwordShown flag holds the visibility state itself: true means the password is shown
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
        // The flag is flipped before any view is touched, so it has already changed if a later
        // lookup or activity check throws.
        if (!this.fragment.passwordShown) {
            this.fragment.passwordShown = true;
            TextInputEditText etPassword = (TextInputEditText) this.fragment._$_findCachedViewById(ViewIds.etPassword);
            Intrinsics.checkExpressionValueIsNotNull(etPassword, "etPassword");
            // A null transformation method shows the raw characters.
            etPassword.setTransformationMethod(null);
            TextInputLayout layoutPassword = (TextInputLayout) this.fragment._$_findCachedViewById(ViewIds.layoutPassword);
            Intrinsics.checkExpressionValueIsNotNull(layoutPassword, "layoutPassword");
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                // While the text is visible the icon shows the hidden-eye drawable, and ic_eye
                // while it is masked.
                layoutPassword.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_eye_hidden));
                return;
            }
            // A detached fragment has no activity to load the drawable from, so this throws
            // NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
        this.fragment.passwordShown = false;
        TextInputEditText etPassword = (TextInputEditText) this.fragment._$_findCachedViewById(ViewIds.etPassword);
        Intrinsics.checkExpressionValueIsNotNull(etPassword, "etPassword");
        // A new PasswordTransformationMethod masks each character again.
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        TextInputLayout layoutPassword = (TextInputLayout) this.fragment._$_findCachedViewById(ViewIds.layoutPassword);
        Intrinsics.checkExpressionValueIsNotNull(layoutPassword, "layoutPassword");
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            layoutPassword.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_eye));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
