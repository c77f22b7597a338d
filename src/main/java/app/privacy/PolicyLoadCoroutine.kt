/*
 * Fetches the privacy policy through the activity's API service. On success it renders the first
 * returned item as HTML; otherwise it dismisses the progress dialog and shows an error.
 * PolicyLoadCoroutine wraps the fetch as a suspend function of a CoroutineScope.
 */
package app.privacy

import app.error.NoConnectivityException
import app.util.showErrorDialog
import app.verification.model.VerifikasiRequest
import id.obtatra.dam.R
import id.obtatra.dam.ui.privacy.PrivacyPoliceActivity
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope

internal suspend fun PrivacyPoliceActivity.loadKebijakan() {
    try {
        val response = PrivacyPoliceActivity.getApiService(this).getKebijakanAsync(VerifikasiRequest(null, "GET", 1)).await()
        // Only "0000" counts as success. A null data list does nothing, while an empty one makes
        // first() throw and falls into the generic Exception branch.
        if (response.rc == "0000") {
            response.data?.let { modelList ->
                PrivacyPoliceActivity.loadHtml(this, modelList.first().content.toString())
            }
        } else {
            progressDialog?.dismiss()
            this.showErrorDialog(response.rcMessage.toString())
        }
    } catch (e: NoConnectivityException) {
        progressDialog?.dismiss()
        this.showErrorDialog(getString(R.string.koneksitidaktersedia))
    } catch (e: HttpException) {
        progressDialog?.dismiss()
        // message of the raw HTTP response, if any
        this.showErrorDialog(e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
    } catch (e: Exception) {
        progressDialog?.dismiss()
        this.showErrorDialog(getString(R.string.terjadikesalahan))
    }
}

/**
 * The coroutine that PrivacyPoliceActivity launches: it loads the policy into that activity.
 */
class PolicyLoadCoroutine(private val activity: PrivacyPoliceActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is unused; the call just suspends until the load finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.loadKebijakan()
}
