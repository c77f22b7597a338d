/*
 * Holds a Gson-decoded reply with a ProfileImage under data and the rc and rc_message strings.
 */
package app.profile.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileResponse {
    @com.google.gson.annotations.SerializedName("data")
    public ProfileImage data = null;
    @com.google.gson.annotations.SerializedName("rc")
    public String rc = null;
    @com.google.gson.annotations.SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ProfileResponse) {
            ProfileResponse other = (ProfileResponse) o;
            // ProfileImage defines no equals, so data matches only when both sides hold the same
            // instance or both are null.
            return Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.rc, other.rc) && Intrinsics.areEqual(this.rcMessage, other.rcMessage);
        }
        return false;
    }


    /**
     * Builds data*31*31 + rc*31 + rcMessage from the field hashes, with null counting as 0; for
     * example, with data and rc null only the rcMessage hash remains.
     */
    @Override
    public int hashCode() {
        ProfileImage data = this.data;
        int dataHash = data != null ? data.hashCode() : 0;
        int hashThroughData = dataHash * 31;
        String rc = this.rc;
        int hashThroughRc = (hashThroughData + (rc != null ? rc.hashCode() : 0)) * 31;
        String rcMessage = this.rcMessage;
        return hashThroughRc + (rcMessage != null ? rcMessage.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "ProfileResponse(data=" + this.data + ", rc=" + this.rc + ", rcMessage=" + this.rcMessage + ")";
    }

}
