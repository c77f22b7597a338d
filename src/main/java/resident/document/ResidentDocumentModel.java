/*
 * Describes one entry with created_at, images, jenis_dokumen and code strings that Gson maps by
 * those keys. Only jenisDokumen has a getter; the other fields are read directly. equals, hashCode
 * and toString cover all four fields, so entries that differ in any one of them, including null
 * against a value, are unequal.
 */
package resident.document;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResidentDocumentModel {
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("images")
    public String images;
    @SerializedName("jenis_dokumen")
    public String jenisDokumen;
    @SerializedName("code")
    public String code;

    public final String getJenisDokumen() {
        return this.jenisDokumen;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ResidentDocumentModel) {
                ResidentDocumentModel other = (ResidentDocumentModel) o;
                if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.createdAt, other.createdAt) && Intrinsics.areEqual(this.images, other.images) && Intrinsics.areEqual(this.jenisDokumen, other.jenisDokumen)) {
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
        // Folds code, createdAt, images, jenisDokumen in that order with factor 31 and 0 for null;
        // the order differs from the field declarations but matches the fields equals checks,
        // which is all consistency needs.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.createdAt;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.images;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.jenisDokumen;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DokumenWargaModel(code=" + this.code + ", createdAt=" + this.createdAt + ", images=" + this.images + ", jenisDokumen=" + this.jenisDokumen + ")";
    }
}
