package app.desa.registration

import com.google.gson.annotations.SerializedName

/** Request envelope proposing a new village. */
class DaftarDesaRequest(
    @SerializedName("data") var data: DaftarDesaRequestData? = null,
    @SerializedName("method") var method: String? = null
)

/** The proposed village. */
class DaftarDesaRequestData(
    @SerializedName("desa_address") var desaAddress: String? = null,
    @SerializedName("desa_name") var desaName: String? = null,
    @SerializedName("desa_mail") var desaMail: String? = null,
    @SerializedName("desa_phone_number") var desaPhoneNumber: String? = null
)

/** Reply to a village proposal. */
class DaftarDesaResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null
)
