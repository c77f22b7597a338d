/*
 * Holds three strings that Gson writes under the keys "desa_id", "LIMIT" and "OFFSET". Limit and
 * offset are typed as strings here, so callers set them as text rather than as numbers. The
 * value-based equals and hashCode cover all three fields in that order.
 */
package app.desa.berita;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BeritaRequestData {
    @SerializedName("desa_id")
    public String desaId;
    @SerializedName("LIMIT")
    public String limit;
    @SerializedName("OFFSET")
    public String offset;

    public BeritaRequestData() {
        this(null, null, null);
    }

    public BeritaRequestData(String desaId, String limit, String offset) {
        this.desaId = desaId;
        this.limit = limit;
        this.offset = offset;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BeritaRequestData) {
                BeritaRequestData beritaRequestData = (BeritaRequestData) other;
                if (Intrinsics.areEqual(this.desaId, beritaRequestData.desaId) && Intrinsics.areEqual(this.limit, beritaRequestData.limit) && Intrinsics.areEqual(this.offset, beritaRequestData.offset)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String desaId = this.desaId;
        int offsetHash = 0;
        // For example, desaId "1" with the other two fields null gives 49 * 31 = 1519, then 1519 *
        // 31 = 47089, plus 0 for offset, for a result of 47089.
        int hashWithDesaId = (desaId != null ? desaId.hashCode() : 0) * 31;
        String limit = this.limit;
        int hashWithLimit = (hashWithDesaId + (limit != null ? limit.hashCode() : 0)) * 31;
        String offset = this.offset;
        if (offset != null) {
            offsetHash = offset.hashCode();
        }
        return hashWithLimit + offsetHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BeritaRequestData(desaId=");
        sb.append(this.desaId);
        // The printed labels "lIMIT" and "oFFSET" are literal text, unrelated to the JSON keys and
        // the field names, so renaming either field leaves this output as it is.
        sb.append(", lIMIT=");
        sb.append(this.limit);
        sb.append(", oFFSET=");
        sb.append(this.offset);
        sb.append(")");
        return sb.toString();
    }
}
