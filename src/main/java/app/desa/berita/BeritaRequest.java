/*
 * Wraps a BeritaRequestData under the JSON key "data" together with a "method" string, forming a
 * request body for Gson to serialize. Equality, hashing and printing cover both fields, and data
 * is compared through BeritaRequestData.equals.
 */
package app.desa.berita;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BeritaRequest {
    @SerializedName("data")
    public BeritaRequestData data;
    @SerializedName("method")
    public String method;

    /**
     * Both fields start null. By default Gson skips null fields, so a field left unset is omitted
     * from the JSON.
     */
    public BeritaRequest() {
        this(null, null);
    }

    public BeritaRequest(BeritaRequestData data, String method) {
        this.data = data;
        this.method = method;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BeritaRequest) {
                BeritaRequest beritaRequest = (BeritaRequest) other;
                if (Intrinsics.areEqual(this.data, beritaRequest.data) && Intrinsics.areEqual(this.method, beritaRequest.method)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        BeritaRequestData data = this.data;
        int methodHash = 0;
        // With two fields, the hash is data's hash times 31 plus method's hash, with each null
        // counting as 0.
        int hashWithData = (data != null ? data.hashCode() : 0) * 31;
        String method = this.method;
        if (method != null) {
            methodHash = method.hashCode();
        }
        return hashWithData + methodHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BeritaRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }
}
