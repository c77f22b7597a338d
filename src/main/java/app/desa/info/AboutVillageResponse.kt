package app.desa.info

import app.kebijakan.KebijakanModel
import com.google.gson.annotations.SerializedName

/** Reply with the village's "about" text (data.tentangDesa, HTML). */
class AboutVillageResponse(
    @SerializedName("rc") val resultCode: String? = null,
    @SerializedName("rc_message") val resultMessage: String? = null,
    @SerializedName("data") val data: KebijakanModel? = null
)
