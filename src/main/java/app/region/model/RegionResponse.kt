package app.region.model

import com.google.gson.annotations.SerializedName

/** Reply of the region lookup: the regions of the asked level. */
class RegionResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null,
    @SerializedName("data") val data: List<Region>? = null
)
