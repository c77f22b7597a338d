package app.desa.list

import com.google.gson.annotations.SerializedName

/** A village a resident can join. */
class ListDesaModel(
    @SerializedName("desa_id") var desaId: String? = null,
    @SerializedName("nama_desa") var namaDesa: String? = null,
    @SerializedName("provinsi") var provinsi: String? = null
)
