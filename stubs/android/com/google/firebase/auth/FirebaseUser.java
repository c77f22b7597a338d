/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): the signed-in
 * account, read from the claims of its Google ID token.
 */
package com.google.firebase.auth;

import android.net.Uri;

import org.json.JSONObject;

public class FirebaseUser {
    private final JSONObject claims;

    FirebaseUser(JSONObject claims) {
        this.claims = claims;
    }

    public String getEmail() {
        return claims.optString("email", null);
    }

    public String getDisplayName() {
        return claims.optString("name", null);
    }

    public Uri getPhotoUrl() {
        String picture = claims.optString("picture", null);
        return picture == null ? null : Uri.parse(picture);
    }

    public String getPhoneNumber() {
        return claims.optString("phone_number", null);
    }

    public boolean isEmailVerified() {
        return claims.optBoolean("email_verified");
    }
}
