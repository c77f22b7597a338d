/*
 * Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served): the result of a
 * sign-in by the FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
