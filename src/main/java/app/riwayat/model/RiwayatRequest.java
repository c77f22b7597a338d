/*
 * Holds a riwayat request body: a RiwayatRequestData payload under the JSON key "data" and a
 * method string. Equality, hashing and the text form cover both fields in that order.
 */
package app.riwayat.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RiwayatRequest {

    @SerializedName("data")
    public RiwayatRequestData data;

    @SerializedName("method")
    public String method;

    public RiwayatRequest() {
        // Both fields start null, and Gson or the caller fills them in later.
        this(null, null);
    }

    public RiwayatRequest(RiwayatRequestData data, String method) {
        this.data = data;
        this.method = method;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RiwayatRequest) {
                RiwayatRequest riwayatRequest = (RiwayatRequest) other;
                // Matching requires the same data, compared with RiwayatRequestData.equals, and
                // the same method. Two nulls count as equal.
                if (Intrinsics.areEqual(this.data, riwayatRequest.data) && Intrinsics.areEqual(this.method, riwayatRequest.method)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RiwayatRequestData data = this.data;
        int methodHash = 0;
        // Example: with data null and method "a", the result is 0 * 31 + 97 = 97.
        int hashThroughData = (data != null ? data.hashCode() : 0) * 31;
        String method = this.method;
        if (method != null) {
            methodHash = method.hashCode();
        }
        return hashThroughData + methodHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RiwayatRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }
}
