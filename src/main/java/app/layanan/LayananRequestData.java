/*
 * Holds the two ids sent under data in a LayananRequest, which Gson serializes as desa_id and
 * layanan_surat_id. The three-argument constructor drops any field whose mask bit is set. The
 * no-argument constructor relies on that to start both fields as null.
 */
package app.layanan;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LayananRequestData {
    @SerializedName("desa_id")
    public String desaId;
    @SerializedName("layanan_surat_id")
    public String layananSuratId;

    public LayananRequestData() {
        // Mask 3 sets bits 1 and 2, so both fields end up null.
        this(null, null, 3);
    }

    public LayananRequestData(String desaId, String layananSuratId, int mask) {
        // each set bit in mask leaves the matching field null
        this.desaId = (mask & 1) != 0 ? null : desaId;
        // Example: ("5", "9", 1) gives desaId null and layananSuratId "9", while ("5", "9", 0)
        // keeps both values.
        this.layananSuratId = (mask & 2) != 0 ? null : layananSuratId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayananRequestData) {
                LayananRequestData layananRequestData = (LayananRequestData) other;
                if (!Intrinsics.areEqual(this.desaId, layananRequestData.desaId) || !Intrinsics.areEqual(this.layananSuratId, layananRequestData.layananSuratId)) {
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
        String desaId = this.desaId;
        int lastHash = 0;
        // The result is desaId's hash times 31 plus layananSuratId's hash, with null counting as
        // 0. With only layananSuratId "a" set, the result is 97.
        int hashWithDesaId = (desaId != null ? desaId.hashCode() : 0) * 31;
        String layananSuratId = this.layananSuratId;
        if (layananSuratId != null) {
            lastHash = layananSuratId.hashCode();
        }
        return hashWithDesaId + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayananRequestData(desaId=");
        sb.append(this.desaId);
        sb.append(", layananSuratId=");
        sb.append(this.layananSuratId);
        sb.append(")");
        return sb.toString();
    }
}
