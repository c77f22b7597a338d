/*
 * Receives a parsed reply that carries a list of LayananModel items under data, along with the rc
 * and rc_message strings. Every field starts null, so a key missing from the JSON shows up as
 * null.
 */
package app.layanan;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LayananResponse {
    @SerializedName("data")
    public List<LayananModel> data = null;
    @SerializedName("rc")
    public String rc = null;
    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayananResponse) {
                LayananResponse layananResponse = (LayananResponse) other;
                if (!Intrinsics.areEqual(this.data, layananResponse.data) || !Intrinsics.areEqual(this.rc, layananResponse.rc) || !Intrinsics.areEqual(this.rcMessage, layananResponse.rcMessage)) {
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
        List<LayananModel> list = this.data;
        int lastHash = 0;
        // Combines data, rc and rcMessage with a factor of 31 between each. The list's hash folds
        // in every LayananModel's hash in order, so the same items in a different order usually
        // give a different value.
        int hashWithData = (list != null ? list.hashCode() : 0) * 31;
        String rc = this.rc;
        int hashWithRc = (hashWithData + (rc != null ? rc.hashCode() : 0)) * 31;
        String rcMessage = this.rcMessage;
        if (rcMessage != null) {
            lastHash = rcMessage.hashCode();
        }
        return hashWithRc + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayananResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }
}
