/*
 * Holds the payload fields of a document request, each a string Gson writes under its own key,
 * including the upper-case LIMIT and OFFSET keys. The masked constructor lets a caller null out
 * any subset of the six fields in one call, and the no-arg constructor uses it to start with every
 * field null. equals and hashCode compare all six fields by value.
 */
package resident.document;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentRequestData {
    @SerializedName("LIMIT")
    public String limit;
    @SerializedName("list_dokumen_id")
    public String listDokumenId;
    @SerializedName("OFFSET")
    public String offset;
    @SerializedName("dokumen_id")
    public String dokumenId;
    @SerializedName("images")
    public String images;
    @SerializedName("user_warga_id")
    public String userWargaId;

    public DocumentRequestData() {
        // Mask 63 is 1+2+4+8+16+32, so every bit is set and all six fields end up null whatever
        // arguments are passed.
        this(null,
                null,
                null,
                null,
                null,
                null,
                63);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentRequestData) {
                DocumentRequestData other = (DocumentRequestData) o;
                if (Intrinsics.areEqual(this.limit, other.limit) && Intrinsics.areEqual(this.offset, other.offset) && Intrinsics.areEqual(this.userWargaId, other.userWargaId) && Intrinsics.areEqual(this.listDokumenId, other.listDokumenId) && Intrinsics.areEqual(this.images, other.images) && Intrinsics.areEqual(this.dokumenId, other.dokumenId)) {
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
        String value = this.limit;
        // Fields fold in the order limit, offset, userWargaId, listDokumenId, images, dokumenId
        // with factor 31 and 0 for null; with only dokumenId set to a string s, the result is just
        // s.hashCode().
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.offset;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.userWargaId;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.listDokumenId;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.images;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.dokumenId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DokumenRequestData(lIMIT=" + this.limit + ", oFFSET=" + this.offset + ", userWargaId=" + this.userWargaId + ", listDokumenId=" + this.listDokumenId + ", images=" + this.images + ", dokumenId=" + this.dokumenId + ")";
    }

    // Each set bit of defaultsMask (1, 2, 4, 8, 16, 32) replaces the matching argument with null.
    public DocumentRequestData(String limit, String offset, String userWargaId, String listDokumenId, String images, String dokumenId, int defaultsMask) {
        // Bit order follows parameter order: for example mask 5 (1+4) drops limit and userWargaId
        // and keeps the other four arguments.
        this.limit = (defaultsMask & 1) != 0 ? null : limit;
        this.offset = (defaultsMask & 2) != 0 ? null : offset;
        this.userWargaId = (defaultsMask & 4) != 0 ? null : userWargaId;
        this.listDokumenId = (defaultsMask & 8) != 0 ? null : listDokumenId;
        this.images = (defaultsMask & 16) != 0 ? null : images;
        this.dokumenId = (defaultsMask & 32) != 0 ? null : dokumenId;
    }
}
