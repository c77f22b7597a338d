/*
 * Receives a reply from Gson: a list of DocumentModel entries under data, plus the rc and
 * rc_message strings. Equality compares the list, then rc, then rcMessage, so two replies match
 * only when their lists hold equal entries in the same order.
 */
package resident.document;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentResponse {
    @SerializedName("data")
    public List<DocumentModel> data;
    @SerializedName("rc")
    public String rc;
    @SerializedName("rc_message")
    public String rcMessage;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentResponse) {
                DocumentResponse other = (DocumentResponse) o;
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
        List<DocumentModel> dataValue = this.data;
        // Hash is (h(data)*31 + h(rc))*31 + h(rcMessage), null fields counting 0; the list hash
        // itself combines each entry's hashCode.
        int result = (dataValue != null ? dataValue.hashCode() : 0) * 31;
        String value = this.rc;
        result = (value != null ? value.hashCode() : 0) + result;
        result *= 31;
        value = this.rcMessage;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DokumenResponse(data=" + this.data + ", rc=" + this.rc + ", rcMessage=" + this.rcMessage + ")";
    }
}
