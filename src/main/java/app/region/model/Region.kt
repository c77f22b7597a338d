package app.region.model

import com.google.gson.annotations.SerializedName

/** A province, city, kecamatan or kelurahan as the region lookup returns it. */
class Region(
    @JvmField @SerializedName("id") var id: String? = null,
    @JvmField @SerializedName("name") var name: String? = null
)
