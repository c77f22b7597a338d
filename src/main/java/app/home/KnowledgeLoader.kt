/*
 * Loads the knowledge list from the API and publishes it to the fragment's view model. The request
 * always asks with the same fixed paging values. A response with rc "0000" supplies the data, any
 * other code is shown in a dialog, and each thrown error hides the knowledge progress bar and
 * shows a dialog.
 */
package app.home

import android.view.View
import android.widget.ProgressBar
import app.context.ViewIds
import app.error.NoConnectivityException
import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaRequestData
import app.util.showErrorDialog
import id.obtatra.dam.R
import retrofit2.HttpException

/**
 * Fills viewModel.pengetahuanData from the API. On any thrown error it hides the progress bar and
 * shows a dialog.
 */
internal suspend fun BerandaFragment.loadKnowledge() {

    try {
        val requestData = BeritaRequestData("00000", "5", "0")
        val request = BeritaRequest(requestData, "GET")
        val response = BerandaFragment.apiServiceOf(this).getPengetahuan(request).await()

        // Only an rc of exactly "0000" counts as success; a null response also falls into the else
        // branch.
        if (response?.rc == "0000") {
            response?.data?.let {
                // A success with null data leaves the previous value unchanged.
                viewModel.pengetahuanData.value = it
            }
        } else {
            activity!!.showErrorDialog(response?.rcMessage.toString())
        }

    } catch (e: NoConnectivityException) {
        // NoConnectivityException and HttpException are caught before the general Exception so
        // that their own handling is used; only the no-connection case gets its own message.
        val progressBar: ProgressBar = requireView().findViewById(ViewIds.progressPengetahuan)
        progressBar.visibility = View.GONE
        activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
    } catch (e: HttpException) {
        val progressBar: ProgressBar = requireView().findViewById(ViewIds.progressPengetahuan)
        progressBar.visibility = View.GONE
        activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
    } catch (e: Exception) {
        val progressBar: ProgressBar = requireView().findViewById(ViewIds.progressPengetahuan)
        progressBar.visibility = View.GONE
        activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
    }
}
