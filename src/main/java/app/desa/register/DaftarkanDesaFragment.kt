/*
 * Lets the user pick a desa to register with, re-submit after a rejection, or cancel a pending
 * registration, switching between a picker panel and a verification panel. When fragment arguments
 * are present, their model value chooses the panel. Every request reads the user JSON stored in
 * Hawk under the userModel key to get userWargaId. Each successful response is written back there
 * and pushed into the activity-scoped HomeViewModel. The waitingApproval flag in Hawk is set on
 * submit and cleared on approval, on re-submit and on cancel.
 */
package app.desa.register

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import app.ui.autocomplete.DesaAdapter
import app.network.ApiService
import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalRequestData
import app.desa.list.ListDesaModel
import app.verification.credential.UserModel
import app.error.NoConnectivityException
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.util.showOkDialog
import app.util.showYesNoDialog
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import kotlinx.android.synthetic.main.fragment_daftarkan_desa.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

/**
 * Dependencies come from the closest Kodein container, so the enclosing activity or application
 * must provide ApiService and HomeViewModelFactory.
 */
class DaftarkanDesaFragment : BaseFragment(), KodeinAware {

    override val kodein by closestKodein()
    internal val apiService: ApiService by instance()
    private val viewModelFactory: HomeViewModelFactory by instance()
    private lateinit var viewModel: HomeViewModel

    /**
     * The click handler on etKel indexes desaList by adapter position, so this list must hold the
     * same items in the same order as the picker shows.
     */
    internal lateinit var desaAdapter: DesaAdapter

    internal var desaList = mutableListOf<ListDesaModel>()

    /**
     * Set to true whenever arguments exist, which makes btnRegister open RegistrasiDesaActivity
     * instead of the form fragment.
     */
    private var isEditMode: Boolean = false
    /**
     * Becomes false only for model "3", and then neither the credential check nor the village load
     * starts.
     */
    private var needsCheck = true

    /**
     * Shows a progress dialog, sends a POST, and on success marks the account as waiting for
     * approval. After the user taps OK, it flags the desa as activated in the view model. Every
     * failure branch dismisses the dialog before showing its error.
     */
    private fun postDesa(desa: ListDesaModel) = launch(exceptionHandler) {
        val loading = Dialog(activity!!, R.style.DialogBounceAnim)
        loading.setContentView(R.layout.progress_dialog)
        loading.show()

        try {
            val userJson = Hawk.get(getString(R.string.userModel), "")
            // Hawk returns the empty-string default when nothing is stored; then user is null and
            // the request carries a null userWargaId.
            val user = if (userJson == "") null else Gson().fromJson(userJson, UserModel::class.java)

            val requestData = ApprovalRequestData()

            requestData.userWargaId = user?.userWargaId
            requestData.desaId = desa.desaId
            // This is the same value that, passed as the model argument, opens the pending panel
            // with its cancel button.
            requestData.accountDesaStatus = "3"

            val response = apiService.postAccountDesa(ApprovalRequest(requestData, "POST")).await()
            loading.dismiss()

            // "0000" is the success result code
            if (response.resultCode == "0000") {
                Hawk.put(getString(R.string.waitingApproval), true)

                // When the server returns a user, it replaces the stored one. When data is null,
                // checkCredential fetches the user from the server instead.
                response.data?.let {
                    Hawk.put(getString(R.string.userModel), Gson().toJson(response.data))
                    viewModel.setUser(response.data)
                } ?: run {
                    checkCredential()
                }

                showOkDialog(activity!!, response.resultMessage.toString()) {
                    viewModel.markDesaActivated(true)
                }
            } else {
                showErrorDialog(activity!!, response.resultMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            loading.dismiss()
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            loading.dismiss()
            // Uses the HTTP status message of the raw response, or the generic error text when
            // there is none.
            showErrorDialog(activity!!, e.response().raw().message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            loading.dismiss()
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the user and loading state set here are shared with anything
        // else that gets HomeViewModel from the same activity.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(HomeViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Listeners are attached before the panel is chosen, and each handler checks the view id
        // to know which button was pressed.
        btnRegister.setOnClickListener(this.onClickListener)
        btnAjukanKembali.setOnClickListener(this.onClickListener)
        btnBatalkan.setOnClickListener(this.onClickListener)

        arguments?.let {
            isEditMode = true
            val user = viewModel.getUser()

            Glide.with(this)
                .load(user?.imageUrl)
                .apply(RequestOptions().error(R.drawable.ic_compass))
                .into(imgCompass)
            txtNamaDesa.text = user?.namaDesa
            txtAlamatDesa.text = user?.alamatDesa

            // Model "3" means a request is pending: the verification panel shows with only the
            // cancel button.
            if (it.getString("model") == "3") {
                needsCheck = false
                layoutDaftarkan.visibility = View.GONE
                layoutVerifikasi.visibility = View.VISIBLE
                btnBatalkan.visibility = View.VISIBLE
                btnAjukanKembali.visibility = View.GONE
            } else if (it.getString("model") == "0" && Hawk.get(getString(R.string.waitingApproval), false)) {
                layoutDaftarkan.visibility = View.GONE
                layoutVerifikasi.visibility = View.VISIBLE
                btnBatalkan.visibility = View.GONE
                btnAjukanKembali.visibility = View.VISIBLE
                textKonfirmasi.text = getString(R.string.permohonanandaditolakdesa)
                btnAjukanKembali.visibility = View.VISIBLE
            } else {
                layoutDaftarkan.visibility = View.VISIBLE
                layoutVerifikasi.visibility = View.GONE
            }
        }

        // Picking an entry asks for confirmation first. Only the "yes" branch calls postDesa with
        // the item at that position.
        etKel.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val desa = desaList[position]

            showYesNoDialog(
                activity!!,
                "Anda memilih Desa/Kelurahan ${desa.namaDesa}, " +
                        "Lanjutkan?"
            ) {
                postDesa(desa)
            }
        }

        // checkCredential launches its own coroutine, so this outer launch only starts it.
        if (needsCheck) {
            launch(exceptionHandler) {
                checkCredential()
            }
        }

        // The picker's villages come from the server; only the pending panel has no picker.
        if (needsCheck) {
            launch(exceptionHandler) {
                loadDesa(this@DaftarkanDesaFragment)
            }
        }
    }

    /**
     * Sends a GET for the approval state of the stored userWargaId. Status "1" clears
     * waitingApproval. On any success the stored user is overwritten with response.data.
     * Exceptions are caught and nothing is shown, so stored state stays as it was.
     */
    private fun checkCredential() = launch(exceptionHandler) {
        try {
            val userJson = Hawk.get(getString(R.string.userModel), "")
            val userModel = if (userJson == "") null else Gson().fromJson(userJson, UserModel::class.java)

            val request = ApprovalRequest(
                ApprovalRequestData(userWargaId = userModel?.userWargaId),
                "GET"
            )

            val response = apiService.getApproval(request).await()

            if (response.resultCode == "0000") {
                if (response.data?.status == "1") {
                    Hawk.put(getString(R.string.waitingApproval), false)
                }

                Hawk.put(getString(R.string.userModel), Gson().toJson(response.data))

                val savedJson = Hawk.get(getString(R.string.userModel), "")
                // The view model receives the object parsed back from the stored JSON, not
                // response.data itself.
                viewModel.setUser(if (savedJson == "") null else Gson().fromJson(savedJson, UserModel::class.java))
            }
        } catch (e: Exception) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_daftarkan_desa, container, false)
    }

    /**
     * One listener serves all three buttons and branches on the clicked view's id.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnRegister -> {
                if (isEditMode) {
                    val model = "yayayaya"
                    startActivity(
                        Intent(requireActivity(), RegistrasiDesaActivity::class.java).putExtra(
                            "model",
                            model
                        )
                    )
                } else {
                    // The form replaces frameRegisterDesa and is added to the back stack, so Back
                    // returns to this fragment.
                    val fragment = FormDaftarDesaFragment()
                    activity!!.supportFragmentManager.beginTransaction()
                        .replace(R.id.frameRegisterDesa, fragment).addToBackStack(null).commit()
                }
            }

            // Works locally without a server call. It clears waitingApproval so that a later model
            // "0" no longer shows the rejection panel. It then shows the picker controls with
            // their not-registered texts.
            R.id.btnAjukanKembali -> {
                Hawk.put(getString(R.string.waitingApproval), false)
                layoutDaftarkan.visibility = View.VISIBLE
                btnRegister.visibility = View.VISIBLE
                layoutKel.visibility = View.VISIBLE
                textBelumDaftar.text = getString(R.string.desabelumdaftar)
                textObtaTra.text = getString(R.string.desamasakiniidtandatanya)
                btnAjukanKembali.visibility = View.GONE
            }

            R.id.btnBatalkan -> {
                // Cancelling needs a confirmation. cancelRequest runs only from the "yes"
                // callback.
                showYesNoDialog(activity!!, getString(R.string.yakinbatalkanpengajuan)) {
                    cancelRequest()
                }
            }
        }
    }

    /**
     * Sends a PATCH for the stored userWargaId behind a progress dialog. On success it clears
     * waitingApproval, sets checkUserModel to true, stores and publishes the returned user, and
     * after OK resets the compass image to its default drawable.
     */
    private fun cancelRequest() = launch(exceptionHandler) {
        val loading = Dialog(activity!!, R.style.DialogBounceAnim)
        loading.setContentView(R.layout.progress_dialog)
        loading.show()

        try {
            val userJson = Hawk.get(getString(R.string.userModel), "")
            val user = if (userJson == "") null else Gson().fromJson(userJson, UserModel::class.java)

            val request = ApprovalRequest(
                ApprovalRequestData(userWargaId = user?.userWargaId),
                "PATCH"
            )

            val response = apiService.patchAccountDesa(request).await()
            loading.dismiss()

            if (response.resultCode == "0000") {
                Hawk.put(getString(R.string.waitingApproval), false)
                Hawk.put(getString(R.string.checkUserModel), true)
                Hawk.put(getString(R.string.userModel), Gson().toJson(response.data))

                val savedJson = Hawk.get(getString(R.string.userModel), "")
                // Like checkCredential, this passes the object re-read from Hawk to the view model
                // rather than response.data.
                viewModel.setUser(if (savedJson == "") null else Gson().fromJson(savedJson, UserModel::class.java))

                showOkDialog(activity!!, response.resultMessage.toString()) {
                    // desaActivated is set back to false here, while a successful registration sets it
                    // to true.
                    viewModel.markDesaActivated(false)
                    imgCompass.setImageDrawable(
                        ContextCompat.getDrawable(activity!!, R.drawable.ic_compass)
                    )
                }
            } else {
                // A non-"0000" result leaves waitingApproval and the stored user unchanged and
                // shows the server's message.
                showErrorDialog(activity!!, response.resultMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            loading.dismiss()
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            loading.dismiss()
            // Same error mapping as postDesa: HTTP status message first, generic text as fallback.
            showErrorDialog(activity!!, e.response().raw().message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            loading.dismiss()
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }
}
