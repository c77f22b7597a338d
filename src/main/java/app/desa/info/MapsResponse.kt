package app.desa.info

import com.google.gson.annotations.SerializedName

/** Reply with the village's map link; rc "0081" when the village has none. */
class MapsResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null,
    @SerializedName("data") val data: MapsModel? = null
)

class MapsModel(@SerializedName("maps_url") val mapsUrl: String? = null)
