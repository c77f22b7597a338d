/*
 * Carries the payload of a pengajuan request as seven nullable fields named by their JSON keys. A
 * bit mask in the constructor can force any subset of the arguments to null. equals, hashCode and
 * toString each walk the same seven fields in the same order, so objects that compare equal also
 * hash the same.
 */
package app.pengajuan.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PengajuanRequestData {

    @SerializedName("desa_id")
    public String desaId;

    @SerializedName("layanan_surat_id")
    public Integer layananSuratId;

    @SerializedName("status_flag")
    public String statusFlag;

    @SerializedName("user_warga_id")
    public String userWargaId;

    @SerializedName("comment")
    public String comment;

    @SerializedName("rating")
    public String rating;

    @SerializedName("pengajuan_id")
    public String pengajuanId;

    public PengajuanRequestData() {
        // Mask 127 is binary 1111111, one bit per field, so every field ends up null whatever the
        // seven arguments are.
        this(null, null, null, null, null, null, null, 127);
    }

    // Each set bit of defaultsMask makes the matching argument fall back to null
    public PengajuanRequestData(String desaId, Integer layananSuratId, String statusFlag, String userWargaId, String comment, String rating, String pengajuanId, int defaultsMask) {
        // The bits 1, 2, 4, 8, 16, 32 and 64 follow the parameter order. For example, mask 5 sets
        // bits 1 and 4, which nulls desaId and statusFlag, and the other five fields keep their
        // arguments. Mask 0 keeps all seven.
        this.desaId = (defaultsMask & 1) != 0 ? null : desaId;
        this.layananSuratId = (defaultsMask & 2) != 0 ? null : layananSuratId;
        this.statusFlag = (defaultsMask & 4) != 0 ? null : statusFlag;
        this.userWargaId = (defaultsMask & 8) != 0 ? null : userWargaId;
        this.comment = (defaultsMask & 16) != 0 ? null : comment;
        this.rating = (defaultsMask & 32) != 0 ? null : rating;
        this.pengajuanId = (defaultsMask & 64) != 0 ? null : pengajuanId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PengajuanRequestData) {
                PengajuanRequestData pengajuanRequestData = (PengajuanRequestData) other;
                // The && chain stops at the first field that differs. A null field matches only
                // another null.
                if (Intrinsics.areEqual(this.desaId, pengajuanRequestData.desaId) && Intrinsics.areEqual(this.layananSuratId, pengajuanRequestData.layananSuratId) && Intrinsics.areEqual(this.statusFlag, pengajuanRequestData.statusFlag) && Intrinsics.areEqual(this.userWargaId, pengajuanRequestData.userWargaId) && Intrinsics.areEqual(this.comment, pengajuanRequestData.comment) && Intrinsics.areEqual(this.rating, pengajuanRequestData.rating) && Intrinsics.areEqual(this.pengajuanId, pengajuanRequestData.pengajuanId)) {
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
        int pengajuanIdHash = 0;
        // Fields are folded in declaration order as h = h * 31 + fieldHash, with 0 for a null
        // field. int overflow wraps around silently instead of failing.
        int hashThroughLayananSuratId = ((desaId != null ? desaId.hashCode() : 0) * 31) + (this.layananSuratId != null ? this.layananSuratId.hashCode() : 0);
        String statusFlag = this.statusFlag;
        int hashThroughUserWargaId = (((hashThroughLayananSuratId * 31) + (statusFlag != null ? statusFlag.hashCode() : 0)) * 31) + (this.userWargaId != null ? this.userWargaId.hashCode() : 0);
        String comment = this.comment;
        int hashThroughRating = (((hashThroughUserWargaId * 31) + (comment != null ? comment.hashCode() : 0)) * 31) + (this.rating != null ? this.rating.hashCode() : 0);
        String pengajuanId = this.pengajuanId;
        if (pengajuanId != null) {
            pengajuanIdHash = pengajuanId.hashCode();
        }
        // Traced case: with only rating set to "a", the value reaching here is 97, so the result
        // is 97 * 31 + 0 = 3007.
        return (hashThroughRating * 31) + pengajuanIdHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields print as the text "null", because StringBuilder.append writes that for a
        // null reference.
        sb.append("PengajuanRequestData(desaId=");
        sb.append(this.desaId);
        sb.append(", layananSuratId=");
        sb.append(this.layananSuratId);
        sb.append(", statusFlag=");
        sb.append(this.statusFlag);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(", comment=");
        sb.append(this.comment);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", pengajuanId=");
        sb.append(this.pengajuanId);
        sb.append(")");
        return sb.toString();
    }
}
