package app.desa.info

import com.google.gson.annotations.SerializedName

/** Reply with the village's WhatsApp number; rc "0081" when the village has none. */
class WhatsappResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null,
    @SerializedName("data") val data: WhatsappModel? = null
)

class WhatsappModel(@SerializedName("whatsapp_number") val whatsappNumber: String? = null)
