package app.desa.list

import com.google.gson.annotations.SerializedName

/** Request envelope of the village list. */
class ListDesaRequest(
    @SerializedName("data") var data: ListDesaRequestData? = null,
    @SerializedName("method") var method: String? = null
)

/** Page of the village list. */
class ListDesaRequestData(
    @SerializedName("LIMIT") var limit: String? = null,
    @SerializedName("OFFSET") var offset: String? = null
)

/** Reply of the village list. */
class ListDesaResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null,
    @SerializedName("data") val data: List<ListDesaModel>? = null
)
