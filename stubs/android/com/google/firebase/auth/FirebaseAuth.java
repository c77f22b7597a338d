/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth: firebase-auth is not served, and signing in
 * needs Google's servers. Only the members the app calls. Signing in with a Google credential signs
 * in the account that the credential's ID token names (made by the sign-in stand-in,
 * com.google.android.gms.auth.api.signin.internal.SignInHubActivity); signing out forgets it.
 * Its tasks come back completed (com.google.android.gms.tasks.Tasks is the real one).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user;
        try {
            user = new FirebaseUser(credential.claims());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
