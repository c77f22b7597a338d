/*
 * Shows and edits the stored user's personal data: identity number, name, gender, birth date,
 * phone, four region levels and two address lines. The form is filled from the activity-scoped
 * view model's user LiveData, and each user emission starts a chain of region lookups. Each lookup
 * posts its list into a view model LiveData, whose observer installs a dropdown adapter and
 * requests the next level for the entry whose name matches the stored profile. Picking a dropdown
 * item instead requests the next level by that item's id. The update button validates the form,
 * asks for confirmation, sends it as a PATCH profile request and caches the returned data in Hawk
 * on success.
 */
package app.ui.akun

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.account.profile.ProfileViewModel
import app.account.profile.ProfileViewModelFactory
import app.context.ViewIds
import app.error.NoConnectivityException
import app.network.ApiService
import app.ui.autocomplete.WilayahAdapter
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.util.showYesNoDialog
import app.verification.credential.CredentialRequest
import app.verification.credential.UserModel
import app.net.connectivity.region.ApiCall
import app.net.connectivity.region.RegionRequest
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import id.obtatra.dam.R
import java.util.Calendar
import java.util.TimeZone
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

/**
 * Dependencies come from the closest Kodein container. apiService makes all the network calls
 * here, and viewModelFactory builds the shared ProfileViewModel.
 */
class DataPribadiFragment : BaseFragment(), KodeinAware {
    override val kodein by closestKodein()
    private val apiService: ApiService by instance()
    private val viewModelFactory: ProfileViewModelFactory by instance()
    /**
     * Set in onCreate. Every observer and actionUbah read it, so nothing may touch it before
     * onCreate has run.
     */
    lateinit var viewModel: ProfileViewModel
    /**
     * Null until onActivityCreated builds it, so show or dismiss calls made before then do nothing
     * through the safe call.
     */
    private var progressDialog: Dialog? = null
    /**
     * Each region adapter is replaced whenever its LiveData emits. The item click listeners read
     * the current adapter to turn a clicked position into a region id.
     */
    lateinit var adapterProv: WilayahAdapter
    lateinit var adapterKota: WilayahAdapter
    lateinit var adapterKec: WilayahAdapter
    private lateinit var adapterKel: WilayahAdapter
    /**
     * Shared by the date field and the update button, and dispatched on the clicked view's id.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnUbah -> {
                // Fields are checked one at a time in form order: identity number, name, phone,
                // province, city, kecamatan, kelurahan, address, address 2. The first empty one
                // gets "Required" and the rest are not checked, so at most one error appears per
                // tap. Birth date and gender are not checked here.
                val etNoKtp = view?.findViewById<TextInputEditText>(ViewIds.etNoKtp)
                if (etNoKtp?.text.isNullOrEmpty()) {
                    etNoKtp?.error = "Required"
                } else {
                    val etNama = view?.findViewById<TextInputEditText>(ViewIds.etNama)
                    if (etNama?.text.isNullOrEmpty()) {
                        etNama?.error = "Required"
                    } else {
                        val etNomorHp = view?.findViewById<TextInputEditText>(ViewIds.etNomorHp)
                        if (etNomorHp?.text.isNullOrEmpty()) {
                            etNomorHp?.error = "Required"
                        } else {
                            val etProvinsi =
                                view?.findViewById<AutoCompleteTextView>(ViewIds.etProvinsi)
                            if (etProvinsi?.text.isNullOrEmpty()) {
                                etProvinsi?.error = "Required"
                            } else {
                                val etKota =
                                    view?.findViewById<AutoCompleteTextView>(ViewIds.etKota)
                                if (etKota?.text.isNullOrEmpty()) {
                                    etKota?.error = "Required"
                                } else {
                                    val etKec =
                                        view?.findViewById<AutoCompleteTextView>(ViewIds.etKec)
                                    if (etKec?.text.isNullOrEmpty()) {
                                        etKec?.error = "Required"
                                    } else {
                                        val etKel =
                                            view?.findViewById<AutoCompleteTextView>(ViewIds.etKel)
                                        if (etKel?.text.isNullOrEmpty()) {
                                            etKel?.error = "Required"
                                        } else {
                                            val etAlamat =
                                                view?.findViewById<TextInputEditText>(ViewIds.etAlamat)
                                            if (etAlamat?.text.isNullOrEmpty()) {
                                                etAlamat?.error = "Required"
                                            } else {
                                                val etAlamat2 =
                                                    view?.findViewById<TextInputEditText>(ViewIds.etAlamat2)
                                                if (etAlamat2?.text.isNullOrEmpty()) {
                                                    etAlamat2?.error = "Required"
                                                } else {
                                                    // Reached only when all nine checked fields have
                                                    // text. The request is sent only if the user
                                                    // confirms this dialog.
                                                    showYesNoDialog(
                                                        activity!!,
                                                        getString(R.string.ubahdata)
                                                    ) {
                                                        actionUbah()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The date field opens a picker on click rather than relying on typed input.
            R.id.etTanggal -> {
                showDatePicker()
            }
        }
    }

    /**
     * Writes the picked date as year-MM-DD. DatePickerDialog months are zero-based, which is why 1
     * is added before formatting.
     */
    @SuppressLint("SetTextI18n")
    private val onDateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val monthNumber = (monthOfYear + 1).toString()
            // A one-digit value gets a leading zero. For example, monthOfYear 2 becomes "3" and
            // then "03", and dayOfMonth 5 becomes "05", giving the suffix -03-05. Two-digit values
            // pass unchanged.
            val monthString = if (monthNumber.length == 1) {
                "0$monthNumber"
            } else {
                monthNumber
            }

            val day = if (dayOfMonth.toString().length == 1) {
                "0$dayOfMonth"
            } else {
                dayOfMonth
            }

            view?.findViewById<TextInputEditText>(ViewIds.etTanggal)
                ?.setText("$year-$monthString-$day")
        }

    /**
     * Builds the UserModel from what is currently in the form, not from the view model. The one
     * exception is userWargaId, which is copied from the stored user so the server can identify
     * the record. The progress dialog is shown before the request and dismissed once a response
     * arrives or a catch branch runs.
     */
    private fun actionUbah() = launch(exceptionHandler) {
        progressDialog?.show()
        // The catch branches run from specific to general. If Exception came first, it would
        // swallow the connectivity and HTTP cases and their more specific messages.
        try {
            view?.let {
                val user = UserModel()
                user.userWargaId = viewModel.user.value?.userWargaId
                user.nama = it.findViewById<TextInputEditText>(ViewIds.etNama).text.toString()
                // Gender is "L" when rbPria is checked and "P" otherwise, so a form with neither
                // button checked sends "P".
                user.jenisKelamin = if (it.findViewById<RadioButton>(ViewIds.rbPria).isChecked) {
                    "L"
                } else {
                    "P"
                }
                user.noHp = it.findViewById<TextInputEditText>(ViewIds.etNomorHp).text.toString()
                user.nik = it.findViewById<TextInputEditText>(ViewIds.etNoKtp).text.toString()
                // Sent exactly as shown in the field: either the year-MM-DD text written by
                // onDateSetListener or whatever the stored profile held.
                user.tanggalLahir =
                    it.findViewById<TextInputEditText>(ViewIds.etTanggal).text.toString()
                user.provinsi =
                    it.findViewById<AutoCompleteTextView>(ViewIds.etProvinsi).text.toString()
                user.kota = it.findViewById<AutoCompleteTextView>(ViewIds.etKota).text.toString()
                user.kecamatan =
                    it.findViewById<AutoCompleteTextView>(ViewIds.etKec).text.toString()
                user.kelurahan =
                    it.findViewById<AutoCompleteTextView>(ViewIds.etKel).text.toString()
                user.alamat =
                    it.findViewById<TextInputEditText>(ViewIds.etAlamat).text.toString()
                user.alamat2 =
                    it.findViewById<TextInputEditText>(ViewIds.etAlamat2).text.toString()

                // The user is wrapped in a CredentialRequest with method "PATCH". await suspends
                // until the response arrives, or throws the failure into the catch branches below.
                val response = apiService.patchProfile(
                    CredentialRequest(
                        user,
                        "PATCH"
                    )
                ).await()
                // Dismissed before the rc check, so the progress dialog is gone before the result
                // dialog appears.
                progressDialog?.dismiss()

                // Only rc "0000" passes the returned data, as JSON, to Hawk.put together with the
                // userModel string. Any other rc leaves it untouched.
                if (response.rc == "0000") {
                    Hawk.put(getString(R.string.userModel),
                        Gson().toJson(response.data))
                }
                // The server message is shown whether or not the update succeeded
                showErrorDialog(activity!!, response.rcMessage.toString())
            }

        } catch (fail: NoConnectivityException) {
            progressDialog?.dismiss()
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (fail: HttpException) {
            progressDialog?.dismiss()
            // Uses the message carried by the HttpException failure, falling back to the generic error text
            // when it is null.
            showErrorDialog(activity!!, fail.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (ex: Exception) {
            progressDialog?.dismiss()
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    /**
     * Starts the region chain. The province list feeds provinsiOptions, whose observer loads
     * cities, and cities lead on to kecamatan and then kelurahan. A non-"0000" rc shows the server
     * message. Null data with rc "0000" does nothing.
     */
    private fun loadProvinsi() = launch(exceptionHandler) {
        try {
            val params = RegionRequest()
            params.type = "PROVINSI"
            val response = apiService.getRegion(
                ApiCall(
                    params,
                    "GET"
                )
            ).await()
            if (response.rc == "0000") {
                response.data?.let { viewModel.provinsiOptions.setValue(it) }
            } else {
                showErrorDialog(activity!!, response.rcMessage.toString())
            }
        } catch (fail: NoConnectivityException) {
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (fail: HttpException) {
            showErrorDialog(activity!!, fail.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (ex: Exception) {
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    /**
     * Follows the same flow as loadProvinsi, with type KOTA_KABUPATEN and parentCode as the
     * parent. A success fills kotaOptions, whose observer may go on to call loadKecamatan.
     */
    private fun loadKota(parentCode: String) = launch(exceptionHandler) {
        try {
            val params = RegionRequest()
            params.type = "KOTA_KABUPATEN"
            params.parent = parentCode
            val response = apiService.getRegion(
                ApiCall(
                    params,
                    "GET"
                )
            ).await()
            if (response.rc == "0000") {
                response.data?.let { viewModel.kotaOptions.setValue(it) }
            } else {
                showErrorDialog(activity!!, response.rcMessage.toString())
            }
        } catch (fail: NoConnectivityException) {
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (fail: HttpException) {
            showErrorDialog(activity!!, fail.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (ex: Exception) {
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    /**
     * Same flow for type KECAMATAN under parentCode. Results land in kecamatanOptions, whose
     * observer may call loadKelurahan.
     */
    private fun loadKecamatan(parentCode: String) = launch(exceptionHandler) {
        try {
            val params = RegionRequest()
            params.type = "KECAMATAN"
            params.parent = parentCode
            val response = apiService.getRegion(
                ApiCall(
                    params,
                    "GET"
                )
            ).await()
            if (response.rc == "0000") {
                response.data?.let { viewModel.kecamatanOptions.setValue(it) }
            } else {
                showErrorDialog(activity!!, response.rcMessage.toString())
            }
        } catch (fail: NoConnectivityException) {
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (fail: HttpException) {
            showErrorDialog(activity!!, fail.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (ex: Exception) {
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    /**
     * Last level of the chain, type KELURAHAN_DESA. Its observer installs the adapter but starts
     * no further lookup.
     */
    private fun loadKelurahan(parentCode: String) = launch(exceptionHandler) {
        try {
            val params = RegionRequest()
            params.type = "KELURAHAN_DESA"
            params.parent = parentCode
            val response = apiService.getRegion(
                ApiCall(
                    params,
                    "GET"
                )
            ).await()
            if (response.rc == "0000") {
                response.data?.let { viewModel.kelurahanOptions.setValue(it) }
            } else {
                showErrorDialog(activity!!, response.rcMessage.toString())
            }
        } catch (fail: NoConnectivityException) {
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (fail: HttpException) {
            showErrorDialog(activity!!, fail.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (ex: Exception) {
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built here once per onActivityCreated, using the progress_dialog layout and the
        // DialogBounceAnim style.
        progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog?.setContentView(R.layout.progress_dialog)

        // Each non-null user emission overwrites the form fields and calls loadProvinsi. This
        // replaces any unsaved edits and restarts the region chain from the top. Using the
        // fragment as the lifecycle owner stops delivery once it is destroyed.
        viewModel.user.observe(this, Observer {
            if (it != null) {
                view?.findViewById<TextInputEditText>(ViewIds.etNoKtp)?.setText(it.nik)
                view?.findViewById<TextInputEditText>(ViewIds.etNama)?.setText(it.nama)
                // Both gender buttons are set from jenisKelamin, so any value other than "L" or
                // "P" leaves both unchecked.
                view?.findViewById<RadioButton>(ViewIds.rbPria)?.isChecked = it.jenisKelamin == "L"
                view?.findViewById<RadioButton>(ViewIds.rbWanita)?.isChecked = it.jenisKelamin == "P"
                view?.findViewById<TextInputEditText>(ViewIds.etTanggal)?.setText(it.tanggalLahir)
                // The first two characters of the stored number are replaced by a leading 0
                view?.findViewById<TextInputEditText>(ViewIds.etNomorHp)?.setText(it.noHp?.let { noHp -> "0" + noHp.substring(2) })
                // Passing false turns off filtering, so setting the stored text does not open the
                // dropdown with matching suggestions.
                view?.findViewById<AutoCompleteTextView>(ViewIds.etProvinsi)?.setText(it.provinsi, false)
                view?.findViewById<AutoCompleteTextView>(ViewIds.etKota)?.setText(it.kota, false)
                view?.findViewById<AutoCompleteTextView>(ViewIds.etKec)?.setText(it.kecamatan, false)
                view?.findViewById<AutoCompleteTextView>(ViewIds.etKel)?.setText(it.kelurahan, false)
                view?.findViewById<TextInputEditText>(ViewIds.etAlamat)?.setText(it.alamat)
                view?.findViewById<TextInputEditText>(ViewIds.etAlamat2)?.setText(it.alamat2)
                loadProvinsi()
            }
        })

        viewModel.provinsiOptions.observe(this, Observer {
            if (it != null) {
                adapterProv = WilayahAdapter(
                    activity!!,
                    R.layout.fragment_data_pribadi,
                    R.id.lbl_name, it.toMutableList()
                )
                view?.findViewById<AutoCompleteTextView>(ViewIds.etProvinsi)?.setAdapter(adapterProv)

                // Each province whose name equals the stored provinsi, ignoring case, triggers
                // loadKota with that province's id. Duplicate names send one request per match,
                // and a null name matches a null stored value as well.
                for (prov in it) {
                    if (prov.name?.toLowerCase() == viewModel.user.value?.provinsi?.toLowerCase()) {
                        loadKota(prov.id.toString())
                    }
                }

            }
        })

        viewModel.kotaOptions.observe(this, Observer {
            if (it != null) {
                adapterKota = WilayahAdapter(
                    activity!!,
                    R.layout.fragment_data_pribadi,
                    R.id.lbl_name, it.toMutableList()
                )
                view?.findViewById<AutoCompleteTextView>(ViewIds.etKota)?.setAdapter(adapterKota)

                // Same matching on the stored kota. A match calls loadKecamatan with the city's
                // id, continuing the chain.
                for (kota in it) {
                    if (kota.name?.toLowerCase() == viewModel.user.value?.kota?.toLowerCase()) {
                        loadKecamatan(kota.id.toString())
                    }
                }
            }
        })

        viewModel.kecamatanOptions.observe(this, Observer {
            if (it != null) {
                adapterKec = WilayahAdapter(
                    activity!!,
                    R.layout.fragment_data_pribadi,
                    R.id.lbl_name, it.toMutableList()
                )
                view?.findViewById<AutoCompleteTextView>(ViewIds.etKec)?.setAdapter(adapterKec)

                // Same matching on the stored kecamatan. A match calls loadKelurahan with its id.
                for (kec in it) {
                    if (kec.name?.toLowerCase() == viewModel.user.value?.kecamatan?.toLowerCase()) {
                        loadKelurahan(kec.id.toString())
                    }
                }
            }
        })

        viewModel.kelurahanOptions.observe(this, Observer {
            if (it != null) {
                adapterKel = WilayahAdapter(
                    activity!!,
                    R.layout.fragment_data_pribadi,
                    R.id.lbl_name, it.toMutableList()
                )
                view?.findViewById<AutoCompleteTextView>(ViewIds.etKel)?.setAdapter(adapterKel)

                for (kel in it) {
                    if (kel.name?.toLowerCase() == viewModel.user.value?.kelurahan?.toLowerCase()) {

                    }
                }
            }
        })

        view?.findViewById<TextInputEditText>(ViewIds.etTanggal)?.setOnClickListener(onClickListener)

        view?.findViewById<Button>(ViewIds.btnUbah)?.setOnClickListener(onClickListener)
        // These two listeners keep the gender buttons exclusive. Checking one unchecks the other,
        // and unchecking a button triggers nothing.
        view?.findViewById<RadioButton>(ViewIds.rbPria)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    view?.findViewById<RadioButton>(ViewIds.rbWanita)?.isChecked = false
                }
            }
        view?.findViewById<RadioButton>(ViewIds.rbWanita)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    view?.findViewById<RadioButton>(ViewIds.rbPria)?.isChecked = false
                }
            }
        // Picking a province from the dropdown loads cities for the picked item's id, independent
        // of the profile-name matching above. adapterProv is assigned only by the
        // provinsiOptions observer.
        view?.findViewById<AutoCompleteTextView>(ViewIds.etProvinsi)
            ?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                loadKota(adapterProv.getItem(position).id.toString())
            }
        // Picking a city requests kecamatan for adapterKota's item at that position. This listener
        // leaves the kecamatan and kelurahan texts as they are.
        view?.findViewById<AutoCompleteTextView>(ViewIds.etKota)
            ?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                loadKecamatan(adapterKota.getItem(position).id.toString())
            }
        // Picking a kecamatan requests kelurahan for adapterKec's item id, in the same way as the
        // city pick.
        view?.findViewById<AutoCompleteTextView>(ViewIds.etKec)
            ?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                loadKelurahan(adapterKec.getItem(position).id.toString())
            }
    }

    /**
     * The view model is scoped to the activity, so other fragments of the same activity get the
     * same instance and its LiveData. onActivityCreated reads viewModel, so this must have run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ProfileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same layout id is also passed to each WilayahAdapter as its item layout, alongside
        // R.id.lbl_name.
        return inflater.inflate(R.layout.fragment_data_pribadi, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The views AutoCompleteItemListener clears, by id. */
    fun findView(id: Int): View? = view?.findViewById(id)

    /** A region picked through AutoCompleteItemListener loads the level below it by that name. */
    fun onProvinsiPicked(provinsi: String) = loadKota(provinsi)

    fun onKotaPicked(kota: String) = loadKecamatan(kota)

    fun onKecamatanPicked(kecamatan: String) = loadKelurahan(kecamatan)

    /**
     * Opens on today's date in the default time zone. A confirmed pick is written to etTanggal by
     * onDateSetListener, and cancelling leaves the field unchanged.
     */
    fun showDatePicker() {
        val cal = Calendar.getInstance(TimeZone.getDefault())
        val datePicker =
            DatePickerDialog(
                activity!!,
                R.style.DatePickerDialog,
                onDateSetListener, cal.get(Calendar.YEAR), cal.get(
                    Calendar.MONTH
                ), cal.get(Calendar.DAY_OF_MONTH)
            )
        datePicker.show()
    }
}
