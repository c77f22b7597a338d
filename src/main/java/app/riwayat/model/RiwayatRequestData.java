package app.riwayat.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * LIMIT and OFFSET are held as strings, not numbers. equals, hashCode and toString each cover all
 * four fields in declaration order.
 */
public final class RiwayatRequestData {

    @SerializedName("LIMIT")
    public String lIMIT;

    @SerializedName("OFFSET")
    public String oFFSET;

    @SerializedName("user_warga_id")
    public String userWargaId;

    @SerializedName("pengajuan_id")
    public String pengajuanId;

    // Each set bit of defaultsMask makes the matching argument fall back to null
    public RiwayatRequestData(String limitRiwayat, String offsetRiwayat, String userWargaIdRiwayat, String pengajuanId, int defaultsMask) {
        // Bits 1, 2, 4 and 8 match the four parameters in order. Mask 3 nulls lIMIT and oFFSET and
        // keeps userWargaId and pengajuanId.
        lIMIT = (defaultsMask & 1) != 0 ? null : limitRiwayat;
        oFFSET = (defaultsMask & 2) != 0 ? null : offsetRiwayat;
        userWargaId = (defaultsMask & 4) != 0 ? null : userWargaIdRiwayat;
        this.pengajuanId = (defaultsMask & 8) != 0 ? null : pengajuanId;
    }

    public RiwayatRequestData() {
        // 15 = 1 + 2 + 4 + 8, so every field is null.
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RiwayatRequestData) {
                RiwayatRequestData riwayatRequestData = (RiwayatRequestData) other;
                if (Intrinsics.areEqual((Object) this.lIMIT, (Object) riwayatRequestData.lIMIT) && Intrinsics.areEqual((Object) this.oFFSET, (Object) riwayatRequestData.oFFSET) && Intrinsics.areEqual((Object) this.userWargaId, (Object) riwayatRequestData.userWargaId) && Intrinsics.areEqual((Object) this.pengajuanId, (Object) riwayatRequestData.pengajuanId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.lIMIT;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.oFFSET;
        // With only oFFSET set to "a": ((0 * 31 + 97) * 31 + 0) * 31 + 0 = 93217.
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.userWargaId;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.pengajuanId;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RiwayatRequestData(lIMIT=");
        sb.append(this.lIMIT);
        sb.append(", oFFSET=");
        sb.append(this.oFFSET);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(", pengajuanId=");
        sb.append(this.pengajuanId);
        sb.append(")");
        return sb.toString();
    }
}
