package app.desa.knowledge

import app.desa.berita.BeritaModel
import com.google.gson.annotations.SerializedName

/** Reply of the knowledge list; a knowledge item has the shape of a news item. */
class PengetahuanResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null,
    @SerializedName("data") val data: List<BeritaModel>? = null
)
