/*
 * Receives a reply with a list of VillageOfficialModel entries under data plus rc and rc_message
 * strings, as Gson maps them. Declaration order differs from the order equals, hashCode and
 * toString use, which is data, rc, rcMessage; Gson matches fields by key, so declaration order
 * does not affect parsing.
 */
package village.official;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VillageOfficialResponse {
    @SerializedName("rc_message")
    public String rcMessage;
    @SerializedName("data")
    public List<VillageOfficialModel> data;
    @SerializedName("rc")
    public String rc;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VillageOfficialResponse) {
                VillageOfficialResponse other = (VillageOfficialResponse) o;
                if (Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.rc, other.rc) && Intrinsics.areEqual(this.rcMessage, other.rcMessage)) {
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
        List<VillageOfficialModel> dataValue = this.data;
        // Hash is (h(data)*31 + h(rc))*31 + h(rcMessage) with 0 for null; the list hash depends on
        // each VillageOfficialModel's six-field hash.
        int result = (dataValue != null ? dataValue.hashCode() : 0) * 31;
        String value = this.rc;
        result = (value != null ? value.hashCode() : 0) + result;
        result *= 31;
        value = this.rcMessage;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PerangkatDesaResponse(data=" + this.data + ", rc=" + this.rc + ", rcMessage=" + this.rcMessage + ")";
    }
}
