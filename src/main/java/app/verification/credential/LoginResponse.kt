package app.verification.credential

import com.google.gson.annotations.SerializedName

/** Reply to a login: code "0000" with the user, "1001" when the resident profile is not complete. */
class LoginResponse(
    @SerializedName("rc") val code: String? = null,
    @SerializedName("rc_message") val message: String? = null,
    @SerializedName("data") val data: UserModel? = null
)
