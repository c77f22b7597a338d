/*
 * Loads news for the stored user's desa into the fragment's featured-data LiveData and shows a
 * loading dialog while the request runs. The user comes from Hawk as JSON, so when nothing is
 * stored the desa id sent is null. Every exit path dismisses the dialog before any error dialog
 * appears. Failures are split into no connectivity, HTTP errors and any other exception, and each
 * gets its own message.
 */
package app.home

import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaRequestData
import app.error.NoConnectivityException
import com.orhanobut.hawk.Hawk
import app.util.showErrorDialog
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import retrofit2.HttpException

class LoadDesakuBeritaTask(private val fragment: DesakuFragment) {
    suspend fun invokeSuspend(){
        fragment.loadingDialog?.show()

        try {
            val userJson = Hawk.get(fragment.getString(R.string.userModel), "")
            val userModel = if (userJson == "") null else Gson().fromJson(userJson, UserModel::class.java)

            val beritaResponse = DesakuFragment.getApiService(fragment)
                .getBerita(
                    BeritaRequest(BeritaRequestData(userModel?.desaId, "5", "0"),
                    "GET"
                )
            ).await()
            fragment.loadingDialog?.dismiss()

            if (beritaResponse.resultCode != "0000") {
                showErrorDialog(fragment.activity!!, beritaResponse.resultMessage.toString())
            } else {
                // A success response with null data leaves the featured value unchanged.
                beritaResponse.data?.let {
                    fragment.viewModel.getFeaturedData()
                        .value = it
                }
            }
        } catch (e: NoConnectivityException) {
            fragment.loadingDialog?.dismiss()
            showErrorDialog(fragment.activity!!, fragment.getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            fragment.loadingDialog?.dismiss()
            // Uses the raw HTTP status message when the response carries one, else the generic
            // error string.
            val formattedError = e.response()?.raw()?.message() ?: fragment.getString(R.string.terjadikesalahan)
            showErrorDialog(fragment.activity!!, formattedError)
        } catch (e: Exception) { // Tangani error lain
            fragment.loadingDialog?.dismiss()
            showErrorDialog(fragment.activity!!, fragment.getString(R.string.terjadikesalahan))
        }
    }
}
