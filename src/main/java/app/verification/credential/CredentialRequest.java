/*
 * Holds a JSON message made of a user, a method name, and the rc and rc_message values, each
 * mapped to its key through Gson's SerializedName. Both shorter constructors pass through the mask
 * constructor, which nulls whichever arguments its bit mask selects. equals, hashCode and toString
 * all cover the same four fields in the same order, so two requests match exactly when all four
 * fields match.
 */
package app.verification.credential;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialRequest {
    @SerializedName("data")
    public UserModel data;

    @SerializedName("method")
    public String method;

    @SerializedName("rc")
    public String rc;

    @SerializedName("rc_message")
    public String rcMessage;

    public CredentialRequest() {
        // Mask 15 sets all four bits, so every field starts null and the null arguments passed
        // here are never read.
        this(null, null, null, null, 15);
    }

    /**
     * The user and the method, as every caller sends them; rc and rcMessage stay null.
     */
    public CredentialRequest(UserModel data, String method) {
        this(data, method, null, null, 12);
    }

    // Each set bit of mask replaces the matching argument with null.
    public CredentialRequest(UserModel data, String method, String rc, String rcMessage, int mask) {
        // Bit 1 is data, 2 is method, 4 is rc and 8 is rcMessage; for example mask 12 clears rc
        // and rcMessage and keeps data and method.
        data = (mask & 1) != 0 ? null : data;
        method = (mask & 2) != 0 ? null : method;
        rc = (mask & 4) != 0 ? null : rc;
        rcMessage = (mask & 8) != 0 ? null : rcMessage;
        this.data = data;
        this.method = method;
        this.rc = rc;
        this.rcMessage = rcMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof CredentialRequest) {
            CredentialRequest other = (CredentialRequest) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value, so UserModel's own equals decides the data comparison.
            if (Intrinsics.areEqual(this.data, other.data)) {
                if (Intrinsics.areEqual(this.method, other.method)) {
                    if (Intrinsics.areEqual(this.rc, other.rc)) {
                        return Intrinsics.areEqual(this.rcMessage, other.rcMessage);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order as h = h*31 + fieldHash, with 0 for null and no multiply after
        // the last one; with only rc set to "a" (hash 97) the result is ((0*31+0)*31+97)*31+0 =
        // 3007, and sums wrap on int overflow.
        UserModel user = this.data;
        int lastHash = 0;
        int hashCode = (user != null ? user.hashCode() : 0) * 31;

        String field = this.method;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;

        field = this.rc;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;

        field = this.rcMessage;
        if (field != null) {
            lastHash = field.hashCode();
        }
        return hashCode + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CredentialRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }
}
