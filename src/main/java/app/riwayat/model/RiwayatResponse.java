/*
 * Response envelope carrying a list of RiwayatModel entries with a result code and message.
 * Equality and hashing on the list go through List semantics and therefore through RiwayatModel's
 * own equals and hashCode.
 */
package app.riwayat.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RiwayatResponse {

    @SerializedName("data")
    public List<RiwayatModel> data = null;

    @SerializedName("rc")
    public String rc = null;

    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RiwayatResponse) {
                RiwayatResponse riwayatResponse = (RiwayatResponse) other;
                if (Intrinsics.areEqual(this.data, riwayatResponse.data) && Intrinsics.areEqual(this.rc, riwayatResponse.rc) && Intrinsics.areEqual(this.rcMessage, riwayatResponse.rcMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<RiwayatModel> data = this.data;
        int rcMessageHash = 0;
        // A null list contributes 0, while an empty list's List.hashCode() is 1. So with rc and
        // rcMessage null, null data returns 0 and empty data returns (31 + 0) * 31 + 0 = 961.
        int hashThroughData = (data != null ? data.hashCode() : 0) * 31;
        String rc = this.rc;
        int hashThroughRc = (hashThroughData + (rc != null ? rc.hashCode() : 0)) * 31;
        String rcMessage = this.rcMessage;
        if (rcMessage != null) {
            rcMessageHash = rcMessage.hashCode();
        }
        return hashThroughRc + rcMessageHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RiwayatResponse(data=");
        // The list prints through its own toString, which prints each RiwayatModel in full.
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }
}
