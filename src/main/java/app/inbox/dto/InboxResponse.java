/*
 * Receives the parsed reply to an inbox query: a list of InboxModel entries under data, plus the
 * rc and rc_message strings. Every field starts null, so when the reply has no such key the field
 * stays null, and callers must check before using it.
 */
package app.inbox.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InboxResponse {
    @SerializedName("data")
    public List<InboxModel> data = null;
    @SerializedName("rc")
    public String rc = null;
    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InboxResponse) {
                InboxResponse inboxResponse = (InboxResponse) other;
                if (!Intrinsics.areEqual(this.data, inboxResponse.data) || !Intrinsics.areEqual(this.rc, inboxResponse.rc) || !Intrinsics.areEqual(this.rcMessage, inboxResponse.rcMessage)) {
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
        List<InboxModel> data = this.data;

        // List.hashCode combines each InboxModel's hash in list order, and List.equals compares
        // element by element. The order of entries therefore matters for both hashing and
        // equality.
        int hashWithData = (data != null ? data.hashCode() : 0) * 31;
        String rc = this.rc;
        int hashWithRc = (hashWithData + (rc != null ? rc.hashCode() : 0)) * 31;
        String rcMessage = this.rcMessage;

        return hashWithRc + (rcMessage != null ? rcMessage.hashCode() : 0);

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InboxResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();
    }

}
