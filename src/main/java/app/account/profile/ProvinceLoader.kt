/*
 * Fetches the province list for the address fragment and stores it in the fragment's view model,
 * showing a progress dialog while the request runs. A region request of type "PROVINSI" is sent
 * through the fragment's apiService and awaited. A non-success code shows the response message in
 * an error dialog.
 */
package app.account.profile

import android.app.Dialog
import app.error.NoConnectivityException
import app.net.connectivity.region.ApiCall
import app.net.connectivity.region.RegionRequest
import app.util.showErrorDialog
import id.obtatra.dam.R
import retrofit2.HttpException

class ProvinceLoader(private val fragment: AlamatDomisiliFragment) {
    suspend operator fun invoke() {
        // Needs the fragment attached to an activity; built outside the try, so a failure here
        // reaches the caller.
        val progressDialog = Dialog(fragment.activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        try {
            val body = RegionRequest()
            body.type = "PROVINSI"
            val call = fragment.apiService.getRegion(ApiCall(body, "GET"))
            val response = call.await()
            // Dismissed before checking the result so both branches continue with the dialog
            // closed.
            progressDialog.dismiss()
            // "0000" marks a successful response
            if (response.rc == "0000") {
                // Null data leaves the previous province list untouched.
                response.data?.let { fragment.viewModel.provinsiOptions.value = it }
            } else {
                fragment.activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            progressDialog.dismiss()
            fragment.activity!!.showErrorDialog(fragment.getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            progressDialog.dismiss()
            // Uses the raw HTTP status message, with the generic error text as fallback when that
            // message is null.
            fragment.activity!!.showErrorDialog(e.response()!!.raw().message() ?: fragment.getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            progressDialog.dismiss()
            fragment.activity!!.showErrorDialog(fragment.getString(R.string.terjadikesalahan))
        }
    }
}
