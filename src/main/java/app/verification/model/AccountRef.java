/*
 * Carries the account_id value read from or written to JSON through Gson.
 */
package app.verification.model;

import com.google.gson.annotations.SerializedName;

public final class AccountRef {

    @SerializedName("account_id")
    public String accountId;

    // Always fails with a NullPointerException.
    @Override
    public int hashCode(){
        throw null;
    }
}
