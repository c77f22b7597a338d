/*
 * Wraps a request for Gson: a method string and a VillageOfficialRequestData payload under the
 * keys method and data. Unlike the masked payload constructor, both constructors here set fields
 * directly, the no-arg one to null. Equality and hashing combine the payload's own value equality
 * with the method string.
 */
package village.official;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VillageOfficialRequest {
    @SerializedName("method")
    public String method;
    @SerializedName("data")
    public VillageOfficialRequestData data;

    public VillageOfficialRequest() {
        this(null, null);
    }

    public VillageOfficialRequest(VillageOfficialRequestData data, String method) {
        this.data = data;
        this.method = method;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VillageOfficialRequest) {
                VillageOfficialRequest other = (VillageOfficialRequest) o;
                if (Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.method, other.method)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        VillageOfficialRequestData dataValue = this.data;
        // Hash is h(data)*31 + h(method), a null field counting 0, which matches the two fields
        // equals checks.
        int result = (dataValue != null ? dataValue.hashCode() : 0) * 31;
        String methodValue = this.method;
        return result + (methodValue != null ? methodValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PerangkatDesaRequest(data=" + this.data + ", method=" + this.method + ")";
    }
}
