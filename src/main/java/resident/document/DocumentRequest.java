/*
 * Wraps a request body for Gson: a method string beside a DocumentRequestData payload, serialised
 * under the keys method and data. Equality and hashing follow both fields, so the payload's own
 * value equality decides whether two requests match.
 */
package resident.document;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentRequest {
    @SerializedName("method")
    public String method;
    @SerializedName("data")
    public DocumentRequestData data;

    public DocumentRequest() {
        // Leaves both fields null, ready for Gson or for the fields to be set directly.
        this(null,
                null);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentRequest) {
                DocumentRequest other = (DocumentRequest) o;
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
        DocumentRequestData dataValue = this.data;
        // Hash is h(data)*31 + h(method), with 0 for a null field.
        int result = (dataValue != null ? dataValue.hashCode() : 0) * 31;
        String methodValue = this.method;
        return result + (methodValue != null ? methodValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DokumenRequest(data=" + this.data + ", method=" + this.method + ")";
    }

    public DocumentRequest(DocumentRequestData data,
                           String method) {
        this.data = data;
        this.method = method;
    }
}
