/*
 * Carries one document entry whose three strings Gson fills from the JSON keys subject, content
 * and code, and compares, hashes and prints it by those values alone.
 */
package resident.document;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentModel {
    @SerializedName("subject")
    public String subject;
    @SerializedName("content")
    public String content;
    @SerializedName("code")
    public String code;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentModel) {
                DocumentModel other = (DocumentModel) o;
                if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.content, other.content) && Intrinsics.areEqual(this.subject, other.subject)) {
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
        String value = this.code;
        // Folds the three strings with factor 31, a null adding 0: the result is (h(code)*31 +
        // h(content))*31 + h(subject), so an all-null entry hashes to 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.content;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.subject;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DokumenModel(code=" + this.code + ", content=" + this.content + ", subject=" + this.subject + ")";
    }
}
