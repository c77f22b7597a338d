/*
 * Carries the paging and lookup fields of a riwayat request: limit, offset, a user id and a
 * pengajuan id, all as strings. Any of them can be forced to null through a constructor bit mask.
 * equals, hashCode and toString walk the four fields in declaration order.
 */
package app.riwayat.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RiwayatRequestData {

    @SerializedName("LIMIT")
    public String limit;

    @SerializedName("OFFSET")
    public String offset;

    @SerializedName("user_warga_id")
    public String userWargaId;

    @SerializedName("pengajuan_id")
    public String pengajuanId;

    // Each set bit of defaultsMask makes the matching argument fall back to null
    public RiwayatRequestData(String limit, String offset, String userWargaId, String pengajuanId, int defaultsMask) {
        // Bits 1, 2, 4 and 8 match the four parameters in order. Mask 3 nulls limit and offset and
        // keeps userWargaId and pengajuanId.
        this.limit = (defaultsMask & 1) != 0 ? null : limit;
        // With mask 0, all four arguments are kept as given.
        this.offset = (defaultsMask & 2) != 0 ? null : offset;
        this.userWargaId = (defaultsMask & 4) != 0 ? null : userWargaId;
        this.pengajuanId = (defaultsMask & 8) != 0 ? null : pengajuanId;
    }

    public RiwayatRequestData() {
        // Mask 15 is binary 1111 and covers all four bits, so this constructor yields an object
        // whose fields are all null.
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RiwayatRequestData) {
                RiwayatRequestData riwayatRequestData = (RiwayatRequestData) other;
                // All four fields must match, and a null matches only a null.
                if (Intrinsics.areEqual(this.limit, riwayatRequestData.limit) && Intrinsics.areEqual(this.offset, riwayatRequestData.offset) && Intrinsics.areEqual(this.userWargaId, riwayatRequestData.userWargaId) && Intrinsics.areEqual(this.pengajuanId, riwayatRequestData.pengajuanId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String limit = this.limit;
        int pengajuanIdHash = 0;
        int hashThroughLimit = (limit != null ? limit.hashCode() : 0) * 31;
        String offset = this.offset;
        // With only offset set to "a": ((0 * 31 + 97) * 31 + 0) * 31 + 0 = 93217.
        int hashThroughOffset = (hashThroughLimit + (offset != null ? offset.hashCode() : 0)) * 31;
        String userWargaId = this.userWargaId;
        int hashThroughUserWargaId = (hashThroughOffset + (userWargaId != null ? userWargaId.hashCode() : 0)) * 31;
        String pengajuanId = this.pengajuanId;
        if (pengajuanId != null) {
            pengajuanIdHash = pengajuanId.hashCode();
        }
        // Traced case: with only pengajuanId set to "a", every earlier step is 0, so the method
        // returns 97.
        return hashThroughUserWargaId + pengajuanIdHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels "lIMIT" and "oFFSET" match neither the field names nor the JSON keys, so a
        // case-sensitive search of log text for "LIMIT" finds nothing.
        sb.append("RiwayatRequestData(lIMIT=");
        sb.append(this.limit);
        sb.append(", oFFSET=");
        sb.append(this.offset);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(", pengajuanId=");
        sb.append(this.pengajuanId);
        sb.append(")");
        return sb.toString();
    }
}
