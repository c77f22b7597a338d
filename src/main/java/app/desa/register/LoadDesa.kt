/*
 * Fetches the first 1000 desa entries, copies them into the fragment's desaList and attaches a
 * DesaAdapter over that list to the etKel autocomplete field. A progress dialog shows while the
 * request runs and is dismissed once it returns or fails. A non-"0000" code or any exception shows
 * an error dialog instead.
 */
package app.desa.register

import android.app.Dialog
import android.widget.AutoCompleteTextView
import app.context.ViewIds
import app.desa.list.ListDesaRequest
import app.desa.list.ListDesaRequestData
import app.error.NoConnectivityException
import app.ui.autocomplete.DesaAdapter
import app.util.showErrorDialog
import id.obtatra.dam.R
import retrofit2.HttpException

internal suspend fun loadDesa(fragment: DaftarkanDesaFragment) {
    val context = fragment.activity!!
    val progressDialog = Dialog(context, R.style.DialogBounceAnim)
    progressDialog.setContentView(R.layout.progress_dialog)
    progressDialog.show()
    try {
        val requestData = ListDesaRequestData()
        // A single request with offset 0, so entries past the first 1000 are never loaded.
        requestData.limit = "1000"
        requestData.offset = "0"
        val body = ListDesaRequest(data = requestData, method = "GET")
        val response = fragment.apiService.getDesaList(body).await()
        progressDialog.dismiss()
        if (response.rc == "0000"){
            // Null data leaves the list and adapter unchanged and shows no error.
            response.data?.let{
                // Clearing first makes each call replace the list rather than append to it.
                fragment.desaList.clear()
                fragment.desaList.addAll(it)
                fragment.desaAdapter = DesaAdapter(fragment.activity!!, R.layout.fragment_daftarkan_desa, R.id.lbl_name, fragment.desaList)
                fragment.requireView().findViewById<AutoCompleteTextView>(ViewIds.etKel).setAdapter(
                    fragment.desaAdapter
                )
            }
        }
        else {
            fragment.activity!!.showErrorDialog(response.rcMessage.toString())
        }
    } catch (ex: NoConnectivityException){
        progressDialog.dismiss()
        fragment.activity!!.showErrorDialog(fragment.getString(R.string.koneksitidaktersedia))
    } catch (ex: HttpException){
        progressDialog.dismiss()
        // Uses the HTTP reason phrase when present, otherwise the generic error string.
        fragment.activity!!.showErrorDialog(ex.response()?.raw()?.message()?:fragment.getString(R.string.terjadikesalahan))
    } catch (ex: Exception){
        progressDialog.dismiss()
        fragment.activity!!.showErrorDialog(fragment.getString(R.string.terjadikesalahan))
    }
}
