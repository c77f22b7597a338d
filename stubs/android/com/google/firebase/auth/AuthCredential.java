/*
 * Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth is not served): a Google ID
 * token. Its claims are the token's middle part, Base64url JSON, as in every JWT.
 */
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    JSONObject claims() throws JSONException {
        byte[] payload = Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE);
        return new JSONObject(new String(payload));
    }
}
