/*
 * Models a response envelope holding a result code, its message and an untyped data value, and
 * compares, hashes and prints them field by field.
 */
package app.pengajuan.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PengajuanResponse {

    @SerializedName("data")
    public Object data = null;

    @SerializedName("rc")
    public String rc = null;

    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PengajuanResponse) {
                PengajuanResponse pengajuanResponse = (PengajuanResponse) other;
                // All three fields must match, and two nulls count as equal.
                if (Intrinsics.areEqual(this.data, pengajuanResponse.data) && Intrinsics.areEqual(this.rc, pengajuanResponse.rc) && Intrinsics.areEqual(this.rcMessage, pengajuanResponse.rcMessage)) {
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
        int hashThroughData = (this.data != null ? this.data.hashCode() : 0) * 31;
        String rc = this.rc;
        // Example: with data null, rc "a" and rcMessage null, this line gives (0 + 97) * 31 =
        // 3007, and the method returns 3007.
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
        sb.append("PengajuanResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }
}
