package app.net.connectivity.region

import com.google.gson.annotations.SerializedName

/**
 * Which regions to list: type is PROVINSI, KOTA_KABUPATEN, KECAMATAN or KELURAHAN_DESA; parent is
 * the name or the id of the region one level up (none for provinces).
 */
class RegionRequest {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("parent")
    var parent: String? = null
}
