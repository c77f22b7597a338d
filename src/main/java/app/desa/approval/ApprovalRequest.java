/*
 * Holds a request body that Gson maps to a JSON object with the keys "data" and "method", with an
 * ApprovalRequestData nested under "data". Equality, hashing and printing all use both fields and
 * treat null as an ordinary value.
 */
package app.desa.approval;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalRequest {
    @SerializedName("data")
    public ApprovalRequestData data;
    @SerializedName("method")
    public String method;

    /**
     * Leaves both fields null, so the object can be built first and its public fields set
     * afterwards.
     */
    public ApprovalRequest() {
        this(null, null);
    }

    public ApprovalRequest(ApprovalRequestData data, String method) {
        this.data = data;
        this.method = method;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApprovalRequest) {
                ApprovalRequest approvalRequest = (ApprovalRequest) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value, so a null field never throws here.
                if (Intrinsics.areEqual(this.data, approvalRequest.data) && Intrinsics.areEqual(this.method, approvalRequest.method)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        ApprovalRequestData approvalRequestData = this.data;
        int lastHash = 0;
        // A null field adds 0. For example, data null and method "a" gives 0 * 31 + 97 = 97.
        int hashCode = (approvalRequestData != null ? approvalRequestData.hashCode() : 0) * 31;
        String method = this.method;
        if (method != null) {
            lastHash = method.hashCode();
        }
        return hashCode + lastHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApprovalRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }
}
