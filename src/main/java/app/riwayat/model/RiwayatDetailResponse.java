/*
 * Response envelope whose data is a single RiwayatModel, plus a result code and message. Its
 * equals and hashCode delegate to RiwayatModel for the data field, so any change to RiwayatModel's
 * equality or hashing changes these results as well.
 */
package app.riwayat.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RiwayatDetailResponse {

    @SerializedName("data")
    public RiwayatModel data = null;

    @SerializedName("rc")
    public String rc = null;

    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RiwayatDetailResponse) {
                RiwayatDetailResponse riwayatDetailResponse = (RiwayatDetailResponse) other;
                // data is compared with RiwayatModel.equals, which checks all nineteen of its
                // fields.
                if (Intrinsics.areEqual(this.data, riwayatDetailResponse.data) && Intrinsics.areEqual(this.rc, riwayatDetailResponse.rc) && Intrinsics.areEqual(this.rcMessage, riwayatDetailResponse.rcMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int rcMessageHash = 0;
        // Example: with data and rcMessage null and rc "1", "1".hashCode() is 49, so the result is
        // (0 + 49) * 31 + 0 = 1519.
        int hashThroughData = (this.data != null ? this.data.hashCode() : 0) * 31;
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
        sb.append("RiwayatDetailResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }
}
