package app.net.connectivity.region

import com.google.gson.annotations.SerializedName

/** Request envelope of a region lookup. */
class ApiCall(
    @SerializedName("data") var data: RegionRequest? = null,
    @SerializedName("method") var method: String? = null
)
