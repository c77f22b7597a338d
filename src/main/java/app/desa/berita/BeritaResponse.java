/*
 * Receives a reply that Gson fills from "data", "rc" and "rc_message", with "data" parsed as a
 * list of BeritaModel items. The fields start null and stay null when the JSON lacks the key, so
 * data can be null and not merely empty.
 */
package app.desa.berita;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BeritaResponse {
    @SerializedName("data")
    public List<BeritaModel> data = null;
    @SerializedName("rc")
    public String resultCode = null;
    @SerializedName("rc_message")
    public String resultMessage = null;


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BeritaResponse) {
                BeritaResponse beritaResponse = (BeritaResponse) other;
                // List equality compares the sizes and then each element in order through
                // BeritaModel.equals, so the same items in a different order are unequal.
                if (Intrinsics.areEqual(this.data, beritaResponse.data) && Intrinsics.areEqual(this.resultCode, beritaResponse.resultCode) && Intrinsics.areEqual(this.resultMessage, beritaResponse.resultMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        List<BeritaModel> data = this.data;
        int resultMessageHash = 0;
        // The list's hash is built from every item's hashCode, so hashing a long list walks all of
        // it.
        int hashWithData = (data != null ? data.hashCode() : 0) * 31;
        String resultCode = this.resultCode;
        int hashWithResultCode = (hashWithData + (resultCode != null ? resultCode.hashCode() : 0)) * 31;
        String resultMessage = this.resultMessage;
        if (resultMessage != null) {
            resultMessageHash = resultMessage.hashCode();
        }
        return hashWithResultCode + resultMessageHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BeritaResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.resultCode);
        sb.append(", rcMessage=");
        sb.append(this.resultMessage);
        sb.append(")");
        return sb.toString();
    }
}
