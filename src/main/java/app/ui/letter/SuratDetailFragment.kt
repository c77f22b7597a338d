/*
 * Shows the details of one letter service passed in the fragment arguments, along with the
 * signed-in user's village image and name, and submits a request for that letter. On view setup,
 * the user is read from Hawk as Gson JSON, and the service's comma-separated requirements fill a
 * RecyclerView. The submit button's listener gets this fragment, and ajukanSurat posts the request
 * using the stored user and model. It shows a progress dialog during the call, then a success or
 * error dialog.
 */
package app.ui.letter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.NoConnectivityException
import app.network.ApiService
import app.pengajuan.model.PengajuanRequest
import app.pengajuan.model.PengajuanRequestData
import app.riwayat.adapter.RequirementAdapter
import app.layanan.LayananModel
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.util.showOkDialog
import app.verification.credential.UserModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import id.obtatra.dam.R
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import com.orhanobut.hawk.Hawk

class SuratDetailFragment : BaseFragment(), KodeinAware {
    override val kodein: Kodein by kodein()
    private val apiService: ApiService by instance()

    /**
     * Any value set from outside is replaced when onActivityCreated reads the "model" argument,
     * which may itself be null.
     */
    @JvmField var model: LayananModel? = null

    private var user: UserModel? = null
    /**
     * Holds the trimmed requirement strings and is the list handed to the adapter; it is only
     * appended to, never cleared.
     */
    private val persyaratanList: MutableList<String> = mutableListOf()
    private lateinit var adapter: RequirementAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_detail_surat, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        if (args != null) {
            model = args.getParcelable("model")

            val btnAjukan = requireView().findViewById<Button>(R.id.btnAjukan)
            btnAjukan.setOnClickListener(SubmitClickListener(this))

            // The key is a string resource, and the default "" is what marks the absence of a
            // stored user.
            val userJson = Hawk.get(getString(R.string.userModel), "")
            // An empty stored value leaves user null, so Glide gets a null model and the
            // village name and ids sent on submit are null.
            user = if (userJson != "") {
                Gson().fromJson(userJson, UserModel::class.java)
            } else {
                null
            }
            val imgDesa = requireView().findViewById<ImageView>(R.id.imgDesa)
            val options = RequestOptions()
                .placeholder(R.drawable.welcome1)
                .transform(RoundedCorners(12))
            Glide.with(this)
                .load(user?.imageUrl)
                .apply(options)
                .into(imgDesa)

            val txtNamaDesa = requireView().findViewById<TextView>(R.id.txtNamaDesa)
            txtNamaDesa.text = user?.namaDesa

            requireView().findViewById<TextView>(R.id.textSurat).text = model?.subject

            // With no description, the adapter is never assigned and the RecyclerView keeps no
            // adapter. Code touching the lateinit adapter would then throw.
            if (model?.contentDesc != null) {
                // A description such as "KTP, KK" yields "KTP" and " KK", trimmed to "KTP" and
                // "KK". Empty pieces from ",," are kept as empty items.
                val requirements = model!!.contentDesc!!.split(",")
                for (requirement in requirements) {
                    persyaratanList.add(requirement.trim())
                }

                adapter = RequirementAdapter(persyaratanList)
                requireView().findViewById<RecyclerView>(R.id.recyclerPersyaratan).apply {
                    layoutManager = LinearLayoutManager(activity)
                    itemAnimator = DefaultItemAnimator()
                    adapter = this@SuratDetailFragment.adapter
                }
            }
        } else {
            // With no arguments, nothing is bound and the user is sent back once they confirm the
            // dialog.
            activity!!.showOkDialog(getString(R.string.terjadikesalahan)) {
                activity!!.supportFragmentManager.popBackStack()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun ajukanSurat() = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        try {
            val requestData = PengajuanRequestData()
            requestData.desaId = user?.desaId
            // A non-numeric code makes toInt throw NumberFormatException, which reaches the
            // generic Exception branch below.
            requestData.layananSuratId = model?.code?.toInt()
            requestData.statusFlag = "1"
            requestData.userWargaId = user?.userWargaId
            // The request wraps the data with the literal "POST", and await suspends until the
            // deferred response arrives.
            val response = apiService.postPengajuan(PengajuanRequest(requestData, "POST")).await()

            // Every path through the try, including each catch, dismisses the dialog before
            // showing any other dialog.
            progressDialog.dismiss()

            // Only rc "0000" counts as success and closes the screen. Any other code keeps the
            // user here with the server's message, which reads "null" when rcMessage is null.
            if(response.rc == "0000") {
                activity!!.showOkDialog(response.rcMessage.toString()) {
                    activity!!.supportFragmentManager.popBackStack()
                }
            } else {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch(e: NoConnectivityException) {
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch(e: HttpException) {
            progressDialog.dismiss()
            // falls back to a generic message when the exception carries none
            activity!!.showErrorDialog(e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch(e: Exception) {
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }
}
