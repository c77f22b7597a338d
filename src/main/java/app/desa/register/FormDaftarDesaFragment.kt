/*
 * Runs a registration form with four text fields. On a submit click, the fields are checked in a
 * fixed order and only the first empty one is flagged. When all are filled, a coroutine shows a
 * progress dialog, builds a request from the field texts and awaits the API call. It then shows
 * either an OK dialog that finishes the activity or an error dialog. The layout is inflated in
 * onCreateView and the click listener is attached in onActivityCreated.
 */
package app.desa.register

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.desa.registration.DaftarDesaRequest
import app.desa.registration.DaftarDesaRequestData
import app.error.NoConnectivityException
import app.network.ApiService
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.util.showOkDialog
import com.google.android.material.textfield.TextInputEditText
import id.obtatra.dam.R
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class FormDaftarDesaFragment : BaseFragment(), KodeinAware {
    override val kodein by closestKodein()
    private val apiService: ApiService by instance()

    // Marks the first empty field as required; submits when all are filled
    private val submitClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnSubmit -> {
                // The list order decides which field gets flagged; for example, if both name and
                // email are empty, only the name field shows "Required" on this click.
                listOf(
                    R.id.etNamaDesa,
                    R.id.etAlamat,
                    R.id.etEmailDesa,
                    R.id.etNomorTelepon
                ).find {
                    // isNullOrEmpty treats whitespace-only text as filled, so such a field passes
                    // the check.
                    requireView().findViewById<TextInputEditText>(it).text.isNullOrEmpty()
                }
                    .also { id ->
                        if (id != null) {
                            requireView().findViewById<EditText>(id).error = "Required"
                        } else {
                            actionRegister()
                        }
                    }
            }
            else -> {
            }
        }
    }

    /**
     * Exceptions other than the two caught below go to exceptionHandler.
     */
    fun actionRegister() = launch(exceptionHandler) {
        val progressDialog =
            Dialog(activity!!, R.style.DialogBounceAnim).apply {
                setContentView(R.layout.progress_dialog)

            }
        // The dialog is shown before the try so that each handled branch below can dismiss it.
        progressDialog.show()
        try {

            val requestData = DaftarDesaRequestData().apply {
                desaAddress = requireView().findViewById<TextInputEditText>(R.id.etAlamat).text.toString()
                desaName = requireView().findViewById<TextInputEditText>(R.id.etNamaDesa).text.toString()
                desaMail = requireView().findViewById<TextInputEditText>(R.id.etEmailDesa).text.toString()
                desaPhoneNumber = requireView().findViewById<TextInputEditText>(R.id.etNomorTelepon).text.toString()
            }

            // await suspends the coroutine until the call finishes or throws, so the progress
            // dialog stays up while it runs.
            val response = apiService.registerDesa(
                DaftarDesaRequest(
                    data = requestData,
                    method = "POST"
                )
            ).await()
            // The progress dialog is dismissed before the result dialog is shown, so it cannot
            // cover it.
            progressDialog.dismiss()

            // Only rc "0000" counts as success here; any other code shows rcMessage as an error.
            if (response.rc == "0000") {
                activity!!.showOkDialog(response.rcMessage.toString(), onOkPressed = {
                    activity!!.finish()
                })
            } else {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            progressDialog.dismiss()
            Toast.makeText(requireActivity(), getString(R.string.koneksitidaktersedia), Toast.LENGTH_SHORT)
                .show()
        } catch (e: HttpException) {
            progressDialog.dismiss()
            Toast.makeText(requireActivity(), getString(R.string.terjadikesalahan), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
    * ONLOAD FRAGMENT
    * */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView has returned the inflated layout, so requireView finds
        // btnSubmit.
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener(submitClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_form_daftar_desa,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
