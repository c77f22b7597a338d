/*
 * Fetches news with fixed request values and puts it into the home view model's berita LiveData. A
 * result code other than "0000" shows the server's message in an error dialog. A thrown failure
 * hides the berita progress bar and shows a connectivity or generic error.
 */
package app.home

import android.view.View
import android.widget.ProgressBar
import app.context.ViewIds
import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaRequestData
import app.error.NoConnectivityException
import app.util.showErrorDialog
import id.obtatra.dam.R

class LoadHomeBeritaTask(private val homeFragment: BerandaFragment) {
     suspend fun invokeSuspend(){
        try {
            val beritaResponse = BerandaFragment.apiServiceOf(homeFragment).getBerita(
                BeritaRequest(BeritaRequestData("00000", "5", "0"),
                "GET"
            )).await()

            if (beritaResponse.resultCode != "0000") {
                showErrorDialog(homeFragment.activity!!, beritaResponse.resultMessage.toString())
            } else {
                // Null data on success leaves the LiveData unchanged, and this task hides the
                // progress bar only in its catch blocks.
                beritaResponse.data?.let {
                    BerandaFragment.viewModelOf(homeFragment).getBeritaData().value = it
                }
            }
        } catch (e: NoConnectivityException) {
            // requireView needs the fragment's view to still exist when the failure arrives.
            homeFragment.requireView().findViewById<ProgressBar>(ViewIds.progressBerita).visibility = View.GONE
            showErrorDialog(homeFragment.activity!!, homeFragment.getString(R.string.koneksitidaktersedia))
        } catch (e: Exception) { // Tangani error lain
            homeFragment.requireView().findViewById<ProgressBar>(ViewIds.progressBerita).visibility = View.GONE
            showErrorDialog(homeFragment.activity!!, homeFragment.getString(R.string.terjadikesalahan))
        }
    }
}
