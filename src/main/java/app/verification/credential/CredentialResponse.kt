package app.verification.credential

import com.google.gson.annotations.SerializedName

/** Reply of the account calls (sign-up, password, personal data, logout). */
class CredentialResponse(
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("rc_message") val rcMessage: String? = null,
    @SerializedName("data") val data: UserModel? = null
)
