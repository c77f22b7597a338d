/*
 * Holds the paging values and user id that go under data in an InboxRequest, which Gson serializes
 * with the keys LIMIT, OFFSET and user_warga_id. The four-argument constructor takes a mask that
 * blanks chosen fields, and the no-argument constructor uses it to start every field as null. All
 * three fields are strings, so LIMIT and OFFSET travel as JSON strings even when they hold
 * numbers.
 */
package app.inbox.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InboxRequestData {
    @SerializedName("LIMIT")
    public String limit;
    @SerializedName("OFFSET")
    public String offset;
    @SerializedName("user_warga_id")
    public String userWargaId;

    public InboxRequestData() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields end up null whatever the arguments are.
        this(null, null, null, 7);
    }

    public InboxRequestData(String limit, String offset, String userWargaId, int mask) {
        // each set bit in mask leaves the matching field null
        this.limit = (mask & 1) != 0 ? null : limit;
        // Example: ("10", "0", "u", 2) keeps limit "10" and userWargaId "u" but leaves offset
        // null. Mask 0 keeps all three arguments.
        this.offset = (mask & 2) != 0 ? null : offset;
        this.userWargaId = (mask & 4) != 0 ? null : userWargaId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InboxRequestData) {
                InboxRequestData inboxRequestData = (InboxRequestData) other;
                if (!Intrinsics.areEqual(this.limit, inboxRequestData.limit) || !Intrinsics.areEqual(this.offset, inboxRequestData.offset) || !Intrinsics.areEqual(this.userWargaId, inboxRequestData.userWargaId)) {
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
        String limit = this.limit;
        int userWargaIdHash = 0;
        int hashWithLimit = (limit != null ? limit.hashCode() : 0) * 31;
        String offset = this.offset;
        int hashWithOffset = (hashWithLimit + (offset != null ? offset.hashCode() : 0)) * 31;
        String userWargaId = this.userWargaId;
        if (userWargaId != null) {
            userWargaIdHash = userWargaId.hashCode();
        }
        return hashWithOffset + userWargaIdHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InboxRequestData(lIMIT=");
        sb.append(this.limit);
        sb.append(", oFFSET=");
        sb.append(this.offset);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(")");
        return sb.toString();
    }
}
