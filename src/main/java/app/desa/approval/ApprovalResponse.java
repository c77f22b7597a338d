/*
 * Receives a reply that Gson fills from the JSON keys "data", "rc" and "rc_message", with the
 * "data" payload parsed as a UserModel. The fields start null and stay null for any key the JSON
 * lacks.
 */
package app.desa.approval;

import app.verification.credential.UserModel;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalResponse {
    @SerializedName("data")
    public UserModel data = null;
    @SerializedName("rc")
    public String resultCode = null;
    @SerializedName("rc_message")
    public String resultMessage = null;


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApprovalResponse) {
                ApprovalResponse approvalResponse = (ApprovalResponse) other;
                // The data comparison relies on UserModel.equals. The two strings compare by
                // value, and null matches only null.
                if (Intrinsics.areEqual(this.data, approvalResponse.data) && Intrinsics.areEqual(this.resultCode, approvalResponse.resultCode) && Intrinsics.areEqual(this.resultMessage, approvalResponse.resultMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        UserModel userModel = this.data;
        int lastHash = 0;
        int hashThroughData = (userModel != null ? userModel.hashCode() : 0) * 31;
        String resultCode = this.resultCode;
        // Uses the same fold by 31 as the request classes, with a null field contributing 0 at its
        // position.
        int hashThroughResultCode = (hashThroughData + (resultCode != null ? resultCode.hashCode() : 0)) * 31;
        String resultMessage = this.resultMessage;
        if (resultMessage != null) {
            lastHash = resultMessage.hashCode();
        }
        return hashThroughResultCode + lastHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApprovalResponse(data=");
        sb.append(this.data);
        // The labels "rc" and "rcMessage" are fixed text that does not follow the Java field
        // names, so renaming a field leaves the printed output unchanged.
        sb.append(", rc=");
        sb.append(this.resultCode);
        sb.append(", rcMessage=");
        sb.append(this.resultMessage);
        sb.append(")");
        return sb.toString();
    }
}
