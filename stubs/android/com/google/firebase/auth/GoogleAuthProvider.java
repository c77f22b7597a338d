/*
 * Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth is not served): turns the
 * Google account's ID token into a credential for the FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
