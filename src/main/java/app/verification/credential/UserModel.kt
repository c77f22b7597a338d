package app.verification.credential

import com.google.gson.annotations.SerializedName

/**
 * The signed-in resident as the server sends it (the data of login, approval and credential replies)
 * and as it is stored, in JSON, under the userModel preference key. It is also the data of a
 * CredentialRequest. Every field may be null; status is the village membership: "0" none, "1"
 * active, "3" waiting for the village's approval.
 */
data class UserModel(
    @JvmField @SerializedName("user_warga_id") var userWargaId: String? = null,
    @JvmField @SerializedName("desa_id") var desaId: String? = null,
    @JvmField @SerializedName("status") var status: String? = null,
    @JvmField @SerializedName("nama") var nama: String? = null,
    @JvmField @SerializedName("email") var email: String? = null,
    @JvmField @SerializedName("photo") var photo: String? = null,
    @JvmField @SerializedName("password") var password: String? = null,
    @JvmField @SerializedName("p") var accountEmail: String? = null,
    @JvmField @SerializedName("dp") var newPasswordHash: String? = null,
    @JvmField @SerializedName("device_id") var deviceId: String? = null,
    @JvmField @SerializedName("device_info") var deviceInfo: String? = null,
    @JvmField @SerializedName("status_login") var statusLogin: String? = null,
    @JvmField @SerializedName("version_app") var versionApp: String? = null,
    @JvmField @SerializedName("nik") var nik: String? = null,
    @JvmField @SerializedName("jenis_kelamin") var jenisKelamin: String? = null,
    @JvmField @SerializedName("tanggal_lahir") var tanggalLahir: String? = null,
    @JvmField @SerializedName("no_hp") var noHp: String? = null,
    @JvmField @SerializedName("provinsi") var provinsi: String? = null,
    @JvmField @SerializedName("kota") var kota: String? = null,
    @JvmField @SerializedName("kecamatan") var kecamatan: String? = null,
    @JvmField @SerializedName("kelurahan") var kelurahan: String? = null,
    @JvmField @SerializedName("alamat") var alamat: String? = null,
    @JvmField @SerializedName("alamat2") var alamat2: String? = null,
    @JvmField @SerializedName("nama_desa") var namaDesa: String? = null,
    @JvmField @SerializedName("alamat_desa") var alamatDesa: String? = null,
    @JvmField @SerializedName("image_url") var imageUrl: String? = null
)
