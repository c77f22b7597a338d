/*
 * Stand-in for play-services-auth's GoogleSignInClient (pom.xml leaves the real one out of the AAR):
 * the real one signs out through Google Play services, whose task never completes here. The real
 * GoogleSignIn.getClient still makes it. Its sign-in intent opens the sign-in stand-in
 * (internal.SignInHubActivity), and signing out is done at once (the stand-in keeps no account).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class).setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
