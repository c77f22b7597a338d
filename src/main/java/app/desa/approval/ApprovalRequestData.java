/*
 * Carries the three strings Gson writes under "account_desa_status", "desa_id" and "user_warga_id"
 * inside an approval request. A mask-driven constructor lets a caller null out chosen arguments.
 * The equals, hashCode and toString methods all walk the same three fields in the same order, so
 * they stay consistent with each other.
 */
package app.desa.approval;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalRequestData {
    @SerializedName("account_desa_status")
    public String accountDesaStatus;
    @SerializedName("desa_id")
    public String desaId;
    @SerializedName("user_warga_id")
    public String userWargaId;

    public ApprovalRequestData() {
        // Mask 7 sets bits 1, 2 and 4, so every field ends up null whatever the arguments are.
        this(null, null, null, 7);
    }

    // Each set bit of mask replaces the matching argument with null
    public ApprovalRequestData(String accountDesaStatus, String desaId, String userWargaId, int mask) {
        // Bit 1 goes with accountDesaStatus, bit 2 with desaId and bit 4 with userWargaId. For
        // example, mask 2 keeps the first and third arguments and nulls desaId.
        accountDesaStatus = (mask & 1) != 0 ? null : accountDesaStatus;
        desaId = (mask & 2) != 0 ? null : desaId;
        userWargaId = (mask & 4) != 0 ? null : userWargaId;
        this.accountDesaStatus = accountDesaStatus;
        this.desaId = desaId;
        this.userWargaId = userWargaId;
    }




    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApprovalRequestData) {
                ApprovalRequestData approvalRequestData = (ApprovalRequestData) other;
                if (Intrinsics.areEqual(this.accountDesaStatus, approvalRequestData.accountDesaStatus) && Intrinsics.areEqual(this.desaId, approvalRequestData.desaId) && Intrinsics.areEqual(this.userWargaId, approvalRequestData.userWargaId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String accountDesaStatus = this.accountDesaStatus;
        int lastHash = 0;
        int hashThroughAccountDesaStatus = (accountDesaStatus != null ? accountDesaStatus.hashCode() : 0) * 31;
        String desaId = this.desaId;
        // Each step multiplies the running total by 31 before the next field's hash is added, so
        // field order changes the result. A null field adds 0, and int overflow simply wraps.
        int hashThroughDesaId = (hashThroughAccountDesaStatus + (desaId != null ? desaId.hashCode() : 0)) * 31;
        String userWargaId = this.userWargaId;
        if (userWargaId != null) {
            lastHash = userWargaId.hashCode();
        }
        return hashThroughDesaId + lastHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApprovalRequestData(accountDesaStatus=");
        sb.append(this.accountDesaStatus);
        sb.append(", desaId=");
        sb.append(this.desaId);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(")");
        return sb.toString();
    }
}
