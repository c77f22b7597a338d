/*
 * Wraps a TokenRequestData payload and a method name under the JSON keys data and method; the
 * no-argument constructor leaves both null. equals compares the two fields null-safely, and
 * hashCode and toString follow the same data-then-method order.
 */
package app.verification.token;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRequest {

    @SerializedName("data")
    public TokenRequestData data;

    @SerializedName("method")
    public String method;

    public TokenRequest() {
        this(null, null);
    }

    public TokenRequest(TokenRequestData data, String method) {
        this.data = data;
        this.method = method;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof TokenRequest) {
            TokenRequest other = (TokenRequest) o;
            if (Intrinsics.areEqual(this.data, other.data) ) {
                // method is compared only after data has matched, and a non-TokenRequest or null o
                // reaches the final false.
                return Intrinsics.areEqual(this.method, other.method);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        TokenRequestData tokenData = this.data;
        int lastHash = 0;
        // The result is dataHash*31 + methodHash with 0 for null; for example, null data with
        // method "a" gives 97.
        int hashCode = tokenData != null ? tokenData.hashCode() * 31 : 0;
        String method = this.method;
        if (method != null) {
            lastHash = method.hashCode();
        }
        return hashCode + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TokenRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }
}
