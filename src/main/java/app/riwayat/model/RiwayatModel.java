/*
 * Represents one riwayat entry as nineteen nullable String fields. The fields are filled from JSON
 * through their @SerializedName keys, and the object can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed order, and RiwayatModelCreator reads
 * them back in that same order into the nineteen-argument constructor, so the write order, the
 * read order and the parameter order must stay aligned. equals, hashCode and toString also cover
 * all nineteen fields in that order.
 */
package app.riwayat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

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

    /**
     * The tgl fields hold the date text exactly as received. Nothing in this class parses or
     * checks its format.
     */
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
     * Android finds this creator through the static field named CREATOR when it rebuilds the
     * object from a Parcel. Because the raw Parcelable.Creator type is used, createFromParcel
     * returns Object and callers must cast the result.
     */
    public static final Parcelable.Creator CREATOR = new RiwayatModelCreator();


    public RiwayatModel() {
        // Passes nineteen nulls, one per field, so every field starts null until Gson or a caller
        // sets it.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Only these three fields have getters, and each returns the public field directly. Other code
     * reads the remaining fields straight from the public fields.
     */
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
        // Returning 0 reports that the parcel holds no file descriptors, which is true because
        // only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null and readString returns it as null, so fields that were never
        // set survive a round trip through the parcel.
        if (parcel != null) {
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
            // commRating is written last. A new field must be appended here and read at the same
            // position in createFromParcel, or every later value would shift into the wrong field.
            parcel.writeString(commRating);

            return;
        }
        // Only a null parcel reaches this line. checkParameterIsNotNull throws for it, and even if
        // it returned, throw null would raise a NullPointerException.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw null;
    }

    /**
     * Rebuilds RiwayatModel instances from a Parcel and creates typed arrays of them, as
     * Parcelable.Creator requires.
     */
    public static final class RiwayatModelCreator implements Parcelable.Creator {

        @Override
        final public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Java evaluates arguments left to right, so the nineteen readString calls fill
                // the constructor parameters in the same order writeToParcel wrote them.
                // Reordering the parameters or the writes would break this mapping.
                return new RiwayatModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString());
            }
            // A null parcel fails here in the same way as in writeToParcel.
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            throw null;
        }

        @Override
        final public Object[] newArray(int size) {
            // The array starts filled with nulls. A negative size throws NegativeArraySizeException.
            return new RiwayatModel[size];
        }
    }

    /**
     * Stores each argument unchanged, in the same order writeToParcel uses, with no copying or
     * validation.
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
                // Every one of the nineteen fields must match for equality. The chain stops at the
                // first mismatch, and nulls match only nulls.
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
        String code = this.code;
        int commRatingHash = 0;
        // Each step adds one field's hash, or 0 for null, and multiplies by 31, following
        // declaration order. Overflow wraps around without error.
        int hashThroughCode = (code != null ? code.hashCode() : 0) * 31;
        String commDiproses = this.commDiproses;
        int hashThroughCommDiproses = (hashThroughCode + (commDiproses != null ? commDiproses.hashCode() : 0)) * 31;
        String commSelesai = this.commSelesai;
        int hashThroughCommSelesai = (hashThroughCommDiproses + (commSelesai != null ? commSelesai.hashCode() : 0)) * 31;
        String commWarga = this.commWarga;
        int hashThroughCommWarga = (hashThroughCommSelesai + (commWarga != null ? commWarga.hashCode() : 0)) * 31;
        String desaId = this.desaId;
        int hashThroughDesaId = (hashThroughCommWarga + (desaId != null ? desaId.hashCode() : 0)) * 31;
        String desaName = this.desaName;
        int hashThroughDesaName = (hashThroughDesaId + (desaName != null ? desaName.hashCode() : 0)) * 31;
        String jenisPengajuan = this.jenisPengajuan;
        int hashThroughJenisPengajuan = (hashThroughDesaName + (jenisPengajuan != null ? jenisPengajuan.hashCode() : 0)) * 31;
        String status = this.status;
        int hashThroughStatus = (hashThroughJenisPengajuan + (status != null ? status.hashCode() : 0)) * 31;
        String statusFlag = this.statusFlag;
        int hashThroughStatusFlag = (hashThroughStatus + (statusFlag != null ? statusFlag.hashCode() : 0)) * 31;
        String tglDiambil = this.tglDiambil;
        int hashThroughTglDiambil = (hashThroughStatusFlag + (tglDiambil != null ? tglDiambil.hashCode() : 0)) * 31;
        String tglDiproses = this.tglDiproses;
        int hashThroughTglDiproses = (hashThroughTglDiambil + (tglDiproses != null ? tglDiproses.hashCode() : 0)) * 31;
        String tglPengajuan = this.tglPengajuan;
        int hashThroughTglPengajuan = (hashThroughTglDiproses + (tglPengajuan != null ? tglPengajuan.hashCode() : 0)) * 31;
        String tglSelesai = this.tglSelesai;
        int hashThroughTglSelesai = (hashThroughTglPengajuan + (tglSelesai != null ? tglSelesai.hashCode() : 0)) * 31;
        String userWargaId = this.userWargaId;
        int hashThroughUserWargaId = (hashThroughTglSelesai + (userWargaId != null ? userWargaId.hashCode() : 0)) * 31;
        String pengajuanId = this.pengajuanId;
        int hashThroughPengajuanId = (hashThroughUserWargaId + (pengajuanId != null ? pengajuanId.hashCode() : 0)) * 31;
        String rating = this.rating;
        int hashThroughRating = (hashThroughPengajuanId + (rating != null ? rating.hashCode() : 0)) * 31;
        String tglFailed = this.tglFailed;
        int hashThroughTglFailed = (hashThroughRating + (tglFailed != null ? tglFailed.hashCode() : 0)) * 31;
        String commFailed = this.commFailed;
        // Traced case: with only commFailed set to "a", this line gives (0 + 97) * 31 = 3007, and
        // the method returns 3007 + 0.
        int hashThroughCommFailed = (hashThroughTglFailed + (commFailed != null ? commFailed.hashCode() : 0)) * 31;
        String commRating = this.commRating;
        if (commRating != null) {
            commRatingHash = commRating.hashCode();
        }
        return hashThroughCommFailed + commRatingHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints every field under its Java name. Null values appear as "null".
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
