/*
 * Stand-in for Google's sign-in screen, play-services-auth's SignInHubActivity (pom.xml leaves the
 * real one out of the AAR): the real one hands the sign-in to Google Play services and Google's
 * servers. The GoogleSignInClient stand-in's sign-in intent opens this activity. Here the user
 * types the Google account (e-mail in android.R.id.text1, name in android.R.id.text2, then
 * android.R.id.button1), and it goes back in the result extras that
 * GoogleSignIn.getSignedInAccountFromIntent reads, with an unsigned ID token naming the account
 * (read by the FirebaseAuth stand-in). Back cancels, as on the real screen.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setHint("Google account e-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText name = new EditText(this);
        name.setId(android.R.id.text2);
        name.setHint("Name");
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            if (email.getText().toString().trim().isEmpty()) {
                email.setError("Enter an e-mail");
                return;
            }
            try {
                signIn(email.getText().toString().trim(), name.getText().toString().trim());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(email);
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }

    private void signIn(String email, String name) throws Exception {
        String id = UUID.nameUUIDFromBytes(email.getBytes()).toString();
        JSONObject claims = new JSONObject().put("sub", id).put("email", email).put("email_verified", true)
                .put("name", name);
        String idToken = base64("{\"alg\":\"none\"}") + "." + base64(claims.toString()) + ".";
        JSONObject account = new JSONObject().put("id", id).put("tokenId", idToken).put("email", email)
                .put("displayName", name).put("obfuscatedIdentifier", id)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("openid").put("email").put("profile"));
        setResult(RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        finish();
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
