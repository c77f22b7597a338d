/*
 * Fetches the document types from the API and binds them to the fragment's dropdown while a modal
 * progress dialog is shown. The suspend invoke operator must be called from a coroutine. Each path
 * closes the dialog before any error dialog opens, and failures are turned into messages by
 * exception type.
 */
package app.ui.dokumen

import android.app.Dialog
import android.widget.AutoCompleteTextView
import app.context.ViewIds
import app.error.NoConnectivityException
import app.ui.autocomplete.DokumenAdapter
import app.util.showErrorDialog
import id.obtatra.dam.R
import retrofit2.HttpException
import resident.document.DocumentRequest

// Loads the document types into the etJenisDokumen dropdown while a progress dialog is shown.
class JenisDokumenLoader (private val fragment: MasterDokumenFragment){

    suspend operator fun invoke() {
        val progressDialog = Dialog(fragment.activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        try {
            val response = fragment.apiService.getDocumentTypes(
                DocumentRequest(null, "GET")
            ).await()
            // Dismissed before the response code is checked, so the dialog closes whether the
            // server reports success or an error code.
            progressDialog.dismiss()
            // Only code "0000" counts as success; a successful response with null data leaves the
            // dropdown unchanged.
            if (response.rc.equals("0000")) {
                response.data?.let {
                    // addAll appends to the view model's list rather than replacing it, so
                    // repeated calls accumulate entries.
                    fragment.viewModel.documentTypes.addAll(it)
                    fragment.adapterJenis = DokumenAdapter(
                        fragment.activity!!,
                        R.layout.fragment_master_dokumen, R.id.lbl_name, fragment.viewModel.documentTypes
                    )
                    val etJenisDokumen = fragment.requireView().findViewById<AutoCompleteTextView>(
                        ViewIds.etJenisDokumen)
                    etJenisDokumen.setAdapter(fragment.adapterJenis)
                }
            } else {
                showErrorDialog(fragment.activity!!, response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            progressDialog.dismiss()
            showErrorDialog(fragment.activity!!, fragment.getString(R.string.koneksitidaktersedia))

        } catch (e: HttpException) {
            progressDialog.dismiss()
            val activity = fragment.activity!!
            // The raw HTTP status message is preferred, and the generic error string is used when
            // it is absent.
            val errMsg = e.response()?.raw()?.message()
            if (errMsg != null) {
                showErrorDialog(activity, errMsg)
            } else {
                showErrorDialog(activity, fragment.getString(R.string.terjadikesalahan))
            }
        } catch (e: Exception) {
            progressDialog.dismiss()
            showErrorDialog(fragment.activity!!, fragment.getString(R.string.terjadikesalahan))
        }
    }
}
