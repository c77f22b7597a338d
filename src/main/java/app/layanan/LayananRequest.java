/*
 * Puts a LayananRequestData under the JSON key data, together with a method string, to form a
 * request body for Gson to serialize. Equality and hashing cover both fields, with null counted as
 * a value.
 */
package app.layanan;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LayananRequest {
    @SerializedName("data")
    public LayananRequestData data;
    @SerializedName("method")
    public String method;

    public LayananRequest() {
        // Leaves both fields null. Gson omits null fields by default, so such a request carries
        // neither key until the fields are set.
        this(null, null);
    }

    public LayananRequest(LayananRequestData data, String method) {
        this.data = data;
        this.method = method;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayananRequest) {
                LayananRequest layananRequest = (LayananRequest) other;
                if (!Intrinsics.areEqual(this.data, layananRequest.data) || !Intrinsics.areEqual(this.method, layananRequest.method)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        LayananRequestData layananRequestData = this.data;
        int lastHash = 0;
        // The result is data's hash times 31 plus method's hash, with null counting as 0.
        // LayananRequestData's own hash is folded in, so changing a nested id also changes this
        // value.
        int hashWithData = (layananRequestData != null ? layananRequestData.hashCode() : 0) * 31;
        String method = this.method;
        if (method != null) {
            lastHash = method.hashCode();
        }
        return hashWithData + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayananRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }
}
