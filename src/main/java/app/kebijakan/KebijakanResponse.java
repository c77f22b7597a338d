/*
 * Receives a parsed reply whose data key holds a list of KebijakanModel items, alongside the rc
 * and rc_message strings. Each field stays null when its key is absent from the JSON.
 */
package app.kebijakan;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class KebijakanResponse {
    @SerializedName("data")
    public List<KebijakanModel> data = null;
    @SerializedName("rc")
    public String rc = null;
    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof KebijakanResponse) {
                KebijakanResponse kebijakanResponse = (KebijakanResponse) other;
                if (!Intrinsics.areEqual(this.data, kebijakanResponse.data) || !Intrinsics.areEqual(this.rc, kebijakanResponse.rc) || !Intrinsics.areEqual(this.rcMessage, kebijakanResponse.rcMessage)) {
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
        List<KebijakanModel> data = this.data;
        int rcMessageHash = 0;
        // Folds in data, rc and rcMessage in that order, with a factor of 31 between them.
        // KebijakanModel's hash includes isOpened, so toggling that flag on a listed item changes
        // this response's hash and its equality too.
        int hashWithData = (data != null ? data.hashCode() : 0) * 31;
        String rc = this.rc;
        int hashWithRc = (hashWithData + (rc != null ? rc.hashCode() : 0)) * 31;
        String rcMessage = this.rcMessage;
        if (rcMessage != null) {
            rcMessageHash = rcMessage.hashCode();
        }
        return hashWithRc + rcMessageHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KebijakanResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }
}
