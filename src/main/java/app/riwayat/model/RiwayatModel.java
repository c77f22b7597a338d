package app.riwayat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * The Parcel form is nineteen strings in one fixed order. That order is shared by writeToParcel,
 * createFromParcel and the full constructor's parameters. equals, hashCode and toString list the
 * fields in the same order.
 */
public final class RiwayatModel implements Parcelable {

    @SerializedName("code")
    public String code;

    @SerializedName("comm_diproses")
    public String commDiproses;

    @SerializedName("comm_selesai")
    public String commSelesai;

    @SerializedName("comm_warga")
    public String commWarga;

    @SerializedName("desa_id")
    public String desaId;

    @SerializedName("desa_name")
    public String desaName;

    @SerializedName("jenis_pengajuan")
    public String jenisPengajuan;

    @SerializedName("status")
    public String status;

    @SerializedName("status_flag")
    public String statusFlag;

    @SerializedName("tgl_diambil")
    public String tglDiambil;

    @SerializedName("tgl_diproses")
    public String tglDiproses;

    @SerializedName("tgl_pengajuan")
    public String tglPengajuan;

    @SerializedName("tgl_selesai")
    public String tglSelesai;

    @SerializedName("user_warga_id")
    public String userWargaId;

    @SerializedName("pengajuan_id")
    public String pengajuanId;

    @SerializedName("rating")
    public String rating;

    @SerializedName("tgl_failed")
    public String tglFailed;

    @SerializedName("comm_failed")
    public String commFailed;

    @SerializedName("comm_rating")
    public String commRating;

    /**
     * Android rebuilds Parcelable objects through this public static CREATOR field. Renaming it or
     * making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator CREATOR = new RiwayatModelCreator();


    public RiwayatModel() {
        // All nineteen fields start null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public final String getTglPengajuan() {
        return tglPengajuan;
    }

    public final String getRating() {
        return rating;
    }

    public final String getJenisPengajuan() {
        return jenisPengajuan;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            // Write order is read order. All fields are strings, so swapping two lines here
            // without swapping the matching constructor parameters silently moves values between
            // fields instead of failing.
            parcel.writeString(code);
            parcel.writeString(commDiproses);
            parcel.writeString(commSelesai);
            parcel.writeString(commWarga);
            parcel.writeString(desaId);
            parcel.writeString(desaName);
            parcel.writeString(jenisPengajuan);
            parcel.writeString(status);
            parcel.writeString(statusFlag);
            parcel.writeString(tglDiambil);
            parcel.writeString(tglDiproses);
            parcel.writeString(tglPengajuan);
            parcel.writeString(tglSelesai);
            parcel.writeString(userWargaId);
            parcel.writeString(pengajuanId);
            parcel.writeString(rating);
            parcel.writeString(tglFailed);
            parcel.writeString(commFailed);
            parcel.writeString(commRating);

            return;
        }
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // throw null raises a NullPointerException if the call before it returns, so a null parcel
        // never returns normally.
        throw null;
    }

    public static final class RiwayatModelCreator implements Parcelable.Creator {

        @Override
        final public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Java evaluates arguments left to right. Each readString therefore takes the next
                // written value, and the n-th read fills the n-th constructor parameter. The
                // nineteen reads must match the nineteen writes.
                return new RiwayatModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString());
            }
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // As in writeToParcel, a null parcel ends in an exception rather than a normal return.
            throw null;
        }

        @Override
        final public Object[] newArray(int i) {
            // The array starts filled with nulls. A negative i throws NegativeArraySizeException.
            return new RiwayatModel[i];
        }
    }

    /**
     * Parameter order here is the Parcel layout that createFromParcel reads back.
     */
    public RiwayatModel(String code, String commDiproses, String commSelesai, String commWarga, String desaId, String desaName, String jenisPengajuan, String status, String statusFlag, String tglDiambil, String tglDiproses, String tglPengajuan, String tglSelesai, String userWargaId, String pengajuanId, String rating, String tglFailed,String commFailed,String commRating) {
        this.code = code;
        this.commDiproses = commDiproses;
        this.commSelesai = commSelesai;
        this.commWarga = commWarga;
        this.desaId = desaId;
        this.desaName = desaName;
        this.jenisPengajuan = jenisPengajuan;
        this.status = status;
        this.statusFlag = statusFlag;
        this.tglDiambil = tglDiambil;
        this.tglDiproses = tglDiproses;
        this.tglPengajuan = tglPengajuan;
        this.tglSelesai = tglSelesai;
        this.userWargaId = userWargaId;
        this.pengajuanId = pengajuanId;
        this.rating = rating;
        this.tglFailed = tglFailed;
        this.commFailed = commFailed;
        this.commRating = commRating;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RiwayatModel) {
                RiwayatModel riwayatModel = (RiwayatModel) other;
                if (Intrinsics.areEqual(this.code, riwayatModel.code) && Intrinsics.areEqual(this.commDiproses, riwayatModel.commDiproses) && Intrinsics.areEqual(this.commSelesai, riwayatModel.commSelesai) && Intrinsics.areEqual(this.commWarga, riwayatModel.commWarga) && Intrinsics.areEqual(this.desaId, riwayatModel.desaId) && Intrinsics.areEqual(this.desaName, riwayatModel.desaName) && Intrinsics.areEqual(this.jenisPengajuan, riwayatModel.jenisPengajuan) && Intrinsics.areEqual(this.status, riwayatModel.status) && Intrinsics.areEqual(this.statusFlag, riwayatModel.statusFlag) && Intrinsics.areEqual(this.tglDiambil, riwayatModel.tglDiambil) && Intrinsics.areEqual(this.tglDiproses, riwayatModel.tglDiproses) && Intrinsics.areEqual(this.tglPengajuan, riwayatModel.tglPengajuan) && Intrinsics.areEqual(this.tglSelesai, riwayatModel.tglSelesai) && Intrinsics.areEqual(this.userWargaId, riwayatModel.userWargaId) && Intrinsics.areEqual(this.pengajuanId, riwayatModel.pengajuanId) && Intrinsics.areEqual(this.rating, riwayatModel.rating) && Intrinsics.areEqual(this.tglFailed, riwayatModel.tglFailed) && Intrinsics.areEqual(this.commFailed, riwayatModel.commFailed) && Intrinsics.areEqual(this.commRating, riwayatModel.commRating)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.code;
        int i = 0;
        // Each field adds its hash, with null counting as 0, and the running sum is then
        // multiplied by 31. With only commRating set to "a" the result is 97. With only commFailed
        // set to "a" it is 97 * 31 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.commDiproses;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.commSelesai;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.commWarga;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.desaId;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.desaName;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.jenisPengajuan;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.status;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.statusFlag;
        int hashCode9 = (hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.tglDiambil;
        int hashCode10 = (hashCode9 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.tglDiproses;
        int hashCode11 = (hashCode10 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.tglPengajuan;
        int hashCode12 = (hashCode11 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = this.tglSelesai;
        int hashCode13 = (hashCode12 + (str13 != null ? str13.hashCode() : 0)) * 31;
        String str14 = this.userWargaId;
        int hashCode14 = (hashCode13 + (str14 != null ? str14.hashCode() : 0)) * 31;
        String str15 = this.pengajuanId;
        int hashCode15 = (hashCode14 + (str15 != null ? str15.hashCode() : 0)) * 31;
        String str16 = this.rating;
        int hashCode16 = (hashCode15 + (str16 != null ? str16.hashCode() : 0)) * 31;
        String str17 = this.tglFailed;
        int hashCode17 = (hashCode16 + (str17 != null ? str17.hashCode() : 0)) * 31;
        String str18 = this.commFailed;
        int hashCode18 = (hashCode17 + (str18 != null ? str18.hashCode() : 0)) * 31;
        String str19 = this.commRating;
        if (str19 != null) {
            i = str19.hashCode();
        }
        return hashCode18 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RiwayatModel(code=");
        sb.append(this.code);
        sb.append(", commDiproses=");
        sb.append(this.commDiproses);
        sb.append(", commSelesai=");
        sb.append(this.commSelesai);
        sb.append(", commWarga=");
        sb.append(this.commWarga);
        sb.append(", desaId=");
        sb.append(this.desaId);
        sb.append(", desaName=");
        sb.append(this.desaName);
        sb.append(", jenisPengajuan=");
        sb.append(this.jenisPengajuan);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", statusFlag=");
        sb.append(this.statusFlag);
        sb.append(", tglDiambil=");
        sb.append(this.tglDiambil);
        sb.append(", tglDiproses=");
        sb.append(this.tglDiproses);
        sb.append(", tglPengajuan=");
        sb.append(this.tglPengajuan);
        sb.append(", tglSelesai=");
        sb.append(this.tglSelesai);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(", pengajuanId=");
        sb.append(this.pengajuanId);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", tglFailed=");
        sb.append(this.tglFailed);
        sb.append(", commFailed=");
        sb.append(this.commFailed);
        sb.append(", commRating=");
        sb.append(this.commRating);
        sb.append(")");
        return sb.toString();
    }
}
