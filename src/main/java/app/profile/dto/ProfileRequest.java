/*
 * Wraps a ProfileRequestData payload under a data key together with a method string, as a
 * Gson-serialised body with value equality over both fields.
 */
package app.profile.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRequest {
    @com.google.gson.annotations.SerializedName("data")
    public ProfileRequestData data = null;
    @com.google.gson.annotations.SerializedName("method")
    public String method = null;

    public ProfileRequest(ProfileRequestData data, String method) {
        this.data = data;
        this.method = method;
    }

    public ProfileRequest() {
        this(null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ProfileRequest) {
            ProfileRequest other = (ProfileRequest) o;
            // data is compared through ProfileRequestData.equals, which checks all four of its
            // strings.
            return Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.method, other.method);
        }
        return false;
    }


    /**
     * Hashes data first and method second as data*31 + method, with null as 0, so two requests
     * that are equal give the same result.
     */
    @Override
    public int hashCode() {
        ProfileRequestData data = this.data;
        int dataHash = data != null ? data.hashCode() : 0;
        int hashThroughData = dataHash * 31;
        String method = this.method;
        return hashThroughData + (method != null ? method.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "ProfileRequest(data=" + this.data + ", method=" + this.method + ")";
    }

}
