/*
 * Puts an InboxRequestData under the JSON key data, together with a method string, to form the
 * body Gson writes for an inbox query. Equality and hashing cover both fields and treat null as a
 * value.
 */
package app.inbox.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InboxRequest {
    @SerializedName("data")
    public InboxRequestData data;
    @SerializedName("method")
    public String method;

    public InboxRequest() {
        // Leaves both fields null. Gson omits null fields by default, so a request built here
        // serializes with neither key unless the fields are set later.
        this(null, null);
    }

    public InboxRequest(InboxRequestData data, String method) {
        this.data = data;
        this.method = method;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InboxRequest) {
                InboxRequest inboxRequest = (InboxRequest) other;
                if (!Intrinsics.areEqual(this.data, inboxRequest.data) || !Intrinsics.areEqual(this.method, inboxRequest.method)) {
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
        InboxRequestData data = this.data;
        int methodHash = 0;
        // The result is data's hash times 31 plus method's hash, with null counting as 0. For
        // example, data null and method "a" give 97.
        int hashWithData = (data != null ? data.hashCode() : 0) * 31;
        String method = this.method;
        if (method != null) {
            methodHash = method.hashCode();
        }
        return hashWithData + methodHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InboxRequest(data=");
        sb.append(this.data);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(")");
        return sb.toString();
    }
}
