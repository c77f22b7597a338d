/*
 * Collects two Indonesian-style addresses (province, city, district, village and street, with the
 * second ending in 2) and submits them with the profile data held in ProfileViewModel as one
 * verification request. Region pickers are AutoComplete-style fields whose adapters are rebuilt
 * whenever the matching LiveData in the activity-scoped view model emits. Picking a parent region
 * calls loadKota, loadKecamatan or loadKelurahan through SpinnerItemListener. Those fetch the
 * children from ApiService and post them back into the LiveData, which refills the next picker.
 * buttonSimpan validates every field and then calls saveAddress, which on success stores the
 * account id in Hawk and moves on to LengkapiPhotoActivity.
 */
package app.account.profile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import id.obtatra.dam.ui.akun.profile.photo.LengkapiPhotoActivity
import app.ui.base.BaseFragment
import app.error.NoConnectivityException
import app.network.ApiService
import app.net.connectivity.region.ApiCall
import app.net.connectivity.region.RegionRequest
import app.ui.autocomplete.WilayahAdapter
import app.util.exceptionHandler
import app.util.hashSha256 as hashPassword
import app.util.getDeviceInfo
import app.util.showErrorDialog
import app.util.showOkDialog
import app.verification.model.VerifikasiRequest
import app.verification.model.VerifikasiRequestData
import kotlinx.android.synthetic.main.fragment_alamat_domisili.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class AlamatDomisiliFragment : BaseFragment(), KodeinAware {
    /**
     * Kodein resolves apiService and viewModelFactory from the nearest enclosing container when
     * they are first read.
     */
    override val kodein by closestKodein()

    val apiService: ApiService by instance()
    private val viewModelFactory: ProfileViewModelFactory by instance()

    /**
     * Each adapter is lateinit and is assigned only inside its LiveData observer, so reading one
     * before that LiveData has emitted a non-null list throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel
    lateinit var adapterProv:WilayahAdapter
    lateinit var adapterProv2:WilayahAdapter
    lateinit var adapterKota:WilayahAdapter
    lateinit var adapterKota2:WilayahAdapter
    lateinit var adapterKec:WilayahAdapter
    lateinit var adapterKec2:WilayahAdapter
    private lateinit var adapterKel:WilayahAdapter
    private lateinit var adapterKel2:WilayahAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws ClassCastException if the host is not an AppCompatActivity; the title is
        // set each time the view is created.
        val activity = this.activity as AppCompatActivity
        activity.supportActionBar?.title = getString(R.string.lengkapialamat)

        return inflater.inflate(R.layout.fragment_alamat_domisili, container, false)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the host activity, not this fragment. The region lists and profileCompletionModel are
        // shared within that activity and outlive this fragment's view.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ProfileViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each LiveData feeds one picker, the ones ending in 2 the second address's. provinsiOptions
        // feeds both province pickers.
        viewModel.provinsiOptions.observe(this, {
            if(it!=null){
                // Each adapter gets its own list via toMutableList, so a change one adapter makes
                // to its list never reaches the other province picker's list.
                adapterProv = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())
                adapterProv2 = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etProvinsi.setAdapter(adapterProv)
                etProvinsi2.setAdapter(adapterProv2)
            }
        })

        // A null emission is ignored, so the picker keeps its previous adapter and options.
        viewModel.kotaOptions.observe(this, {
            if(it!=null){
                adapterKota = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etKota.setAdapter(adapterKota)
            }
        })

        viewModel.kota2Options.observe(this, {
            if(it!=null){
                adapterKota2 = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etKota2.setAdapter(adapterKota2)
            }
        })

        viewModel.kecamatanOptions.observe(this, {
            if(it!=null){
                adapterKec = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etKec.setAdapter(adapterKec)
            }
        })

        viewModel.kecamatan2Options.observe(this, {
            if(it!=null){
                adapterKec2 = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etKec2.setAdapter(adapterKec2)
            }
        })

        viewModel.kelurahanOptions.observe(this, {
            if(it!=null){
                adapterKel = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etKel.setAdapter(adapterKel)
            }
        })

        viewModel.kelurahan2Options.observe(this, {
            if(it!=null){
                adapterKel2 = WilayahAdapter(activity!!, R.layout.fragment_alamat_domisili, R.id.lbl_name, it.toMutableList())

                etKel2.setAdapter(adapterKel2)
            }
        })

        // The province load runs in a coroutine with exceptionHandler; until some options LiveData
        // emits, the pickers have no adapter.
        launch(exceptionHandler) { ProvinceLoader(this@AlamatDomisiliFragment).invoke() }

        // The numbers 0 to 5 tell SpinnerItemListener which picker fired; etKel and etKel2 get no
        // listener because nothing is loaded below the village level.
        etProvinsi.onItemClickListener = SpinnerItemListener(0, this@AlamatDomisiliFragment)
        etProvinsi2.onItemClickListener = SpinnerItemListener(1, this@AlamatDomisiliFragment)
        etKota.onItemClickListener = SpinnerItemListener(2, this@AlamatDomisiliFragment)
        etKota2.onItemClickListener = SpinnerItemListener(3, this@AlamatDomisiliFragment)
        etKec.onItemClickListener = SpinnerItemListener(4, this@AlamatDomisiliFragment)
        etKec2.onItemClickListener = SpinnerItemListener(5, this@AlamatDomisiliFragment)

        // Fields are checked in a fixed order and the click stops at the first empty one, so only
        // one error marker is set per press. saveAddress runs only when all ten are filled.
        buttonSimpan.setOnClickListener {

            if (etProvinsi.text.isEmpty()) {
                etProvinsi.error = "Required"
                return@setOnClickListener
            }

            if (etProvinsi2.text.isEmpty()) {
                etProvinsi2.error = "Required"
                return@setOnClickListener
            }

            if (etKota.text.isEmpty()) {
                etKota.error = "Required"
                return@setOnClickListener
            }

            if (etKota2.text.isEmpty()) {
                etKota2.error = "Required"
                return@setOnClickListener
            }

            if (etKec.text.isEmpty()) {
                etKec.error = "Required"
                return@setOnClickListener
            }

            if (etKec2.text.isEmpty()) {
                etKec2.error = "Required"
                return@setOnClickListener
            }

            if (etKel.text.isEmpty()) {
                etKel.error = "Required"
                return@setOnClickListener
            }

            if (etKel2.text.isEmpty()) {
                etKel2.error = "Required"
                return@setOnClickListener
            }

            if (etAlamat.text.isNullOrEmpty()) {
                etAlamat.error = "Required"
                return@setOnClickListener
            }

            if (etAlamat2.text.isNullOrEmpty()) {
                etAlamat2.error = "Required"
                return@setOnClickListener
            }

            saveAddress()
        }

        // Checking the box copies a one-time snapshot of the first address into the second and
        // locks it. Later edits to the first address are not mirrored, and unchecking re-enables
        // the fields but keeps the copied text.
        checkSama.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                etProvinsi2.setText(etProvinsi.text)
                etKota2.setText(etKota.text)
                etKec2.setText(etKec.text)
                etKel2.setText(etKel.text)
                etAlamat2.setText(etAlamat.text)
            }

            etProvinsi2.isEnabled = !isChecked
            etKota2.isEnabled = !isChecked
            etKec2.isEnabled = !isChecked
            etKel2.isEnabled = !isChecked
            etAlamat2.isEnabled = !isChecked
        }
    }

    /**
     * Only the base cleanup runs here; the adapters and LiveData observers are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Lower-cases each space-separated word, capitalizes its first letter and trims the result.
    fun String.capitalizeWords(): String {
        var result = ""
        // Splitting on single spaces keeps empty words. For example "KOTA  BANDUNG" gives "KOTA",
        // "" and "BANDUNG", so the result is "Kota  Bandung" with the double space kept; trim
        // removes only the trailing space added after the last word.
        for (word in split(" ")) {
            result += word.toLowerCase().capitalize() + ' '
        }
        return result.trim()
    }

    /**
     * Returns the launched Job. The progress dialog is dismissed on every path through the try
     * block: after the await, or in whichever catch runs.
     */
    fun saveAddress() = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()

        try {
            val request = VerifikasiRequestData()
            // When no email is stored under that key, an empty string is used, and the password
            // hash below is then built from the password alone.
            request.email = if (Hawk.contains(getString(R.string.email))) { Hawk.get(getString(R.string.email)) } else { "" }
            // The hash input is the email followed directly by the password text, so the same
            // password gives a different hash for a different email.
            request.pass = hashPassword(request.email + viewModel.profileCompletionModel.password.toString())
            request.device = getDeviceInfo()
            request.displayName = viewModel.profileCompletionModel.namaLengkap
            request.gender = viewModel.profileCompletionModel.jenisKelamin
            request.phoneNumber = viewModel.profileCompletionModel.noHp
            // The first address is sent exactly as typed, while the second is normalised with
            // capitalizeWords and flattened into one string below.
            request.provinsi = etProvinsi.text.toString()
            request.kotaKabupaten = etKota.text.toString()
            request.kecamatan = etKec.text.toString()
            request.kelurahanDesa = etKel.text.toString()
            request.ktp = viewModel.profileCompletionModel.noKtp
            request.dateOfBirth = viewModel.profileCompletionModel.tglLahir
            request.accountAddress = etAlamat.text.toString()
            val alamat2 = etAlamat2.text.toString()
            val kel2 = etKel2.text.toString().capitalizeWords()
            val kec2 = etKec2.text.toString().capitalizeWords()
            val kota2 = etKota2.text.toString().capitalizeWords()
            val prov2 = etProvinsi2.text.toString().capitalizeWords()
            // With street "Jl. Mawar 5", village "SUKAJADI", district "SUKASARI", city "KOTA
            // BANDUNG" and province "JAWA BARAT", this yields "Jl. Mawar 5 Kel. Sukajadi Kec.
            // Sukasari Kota Bandung Jawa Barat".
            request.accountAddressHome = "$alamat2 Kel. $kel2 Kec. $kec2 $kota2 $prov2"

            // await suspends until the call completes. A network or HTTP failure is thrown here
            // and handled by the catch blocks below.
            val response = apiService.verifikasi(VerifikasiRequest(request, "POST")).await()
            progressDialog.dismiss()

            // "0000" is the success code. Any other code shows rcMessage. On success with null
            // data, nothing further is shown and the screen stays as it is.
            if (response.rc == "0000") {
                response.data?.let {
                    // The account id is stored before the dialog appears. Only confirming the
                    // dialog starts LengkapiPhotoActivity and finishes the host activity.
                    Hawk.put(getString(R.string.userId), it.accountId.toString())
                    activity!!.showOkDialog(getString(R.string.pendaftaranberhasil)) {
                        requireActivity().startActivity(Intent(requireActivity(), LengkapiPhotoActivity::class.java))
                        activity?.finish()
                    }
                }
            } else {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(e.response().raw().message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    /**
     * kind 0 fills the first address's city list; every other value fills the second. The list is
     * requested with type KOTA_KABUPATEN under the given parent.
     */
    fun loadKota(kind: Int, parent: String) = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()

        try {
            val request = RegionRequest()
            request.type = "KOTA_KABUPATEN"
            request.parent = parent

            val response = apiService.getRegion(ApiCall(request, "GET")).await()
            progressDialog.dismiss()

            if (response.rc == "0000") {
                response.data?.let {
                    // postValue can be called from any thread and hands the value to the main
                    // thread. The kotaOptions or kota2Options observer then builds a new adapter
                    // for the picker.
                    if(kind == 0) viewModel.kotaOptions.postValue(it) else viewModel.kota2Options.postValue(it)
                }
            } else {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(e.response().raw().message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    /**
     * Works like loadKota, but requests KECAMATAN children and posts them to kecamatanOptions or
     * kecamatan2Options.
     */
    fun loadKecamatan(kind: Int, parent: String) = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()

        try {
            val request = RegionRequest()
            request.type = "KECAMATAN"
            request.parent = parent

            val response = apiService.getRegion(ApiCall(request, "GET")).await()
            progressDialog.dismiss()

            if (response.rc == "0000") {
                response.data?.let {
                    if(kind == 0) viewModel.kecamatanOptions.postValue(it) else viewModel.kecamatan2Options.postValue(it)
                }
            } else {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(e.response().raw().message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    /**
     * Works like loadKota, but requests KELURAHAN_DESA children and posts them to kelurahanOptions
     * or kelurahan2Options, which feed the last pickers of each address.
     */
    fun loadKelurahan(kind: Int, parent: String) = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()

        try {
            val request = RegionRequest()
            request.type = "KELURAHAN_DESA"
            request.parent = parent

            val response = apiService.getRegion(ApiCall(request, "GET")).await()
            progressDialog.dismiss()

            if (response.rc == "0000") {
                response.data?.let {
                    if(kind == 0) viewModel.kelurahanOptions.postValue(it) else viewModel.kelurahan2Options.postValue(it)
                }
            } else {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(e.response().raw().message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }
}
