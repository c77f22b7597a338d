/*
 * Shows a village info screen: a header with the stored user's image and village name, and a menu
 * whose items all share one click listener. Some items swap child fragments into frameInfoDesa
 * with a back stack entry, one starts a news list activity, and the rest call the API inside
 * coroutines. The map URL and WhatsApp number are fetched on first tap, cached in the
 * activity-scoped view model, and then opened through ACTION_VIEW intents. onCreate must fill
 * viewModel.user before onActivityCreated reads it, and each request shows and dismisses the
 * progress dialog built in onActivityCreated.
 */
package app.desa.info

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.network.ApiService
import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalRequestData
import app.verification.credential.UserModel
import app.error.NoConnectivityException
import app.ui.base.BaseFragment
import app.ui.letter.LetterListFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.util.showYesNoDialog
import com.google.gson.Gson
import id.obtatra.dam.R
import id.obtatra.dam.ui.berita.ListBeritaActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.android.synthetic.main.fragment_info_desaku.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.hawk.Hawk
import org.jetbrains.anko.internals.AnkoInternals

class InfoDesakuFragment : BaseFragment(), KodeinAware {

    /**
     * The two dependencies below are resolved lazily, on first access, from the nearest Kodein
     * container.
     */
    override val kodein by closestKodein()
    private val apiService: ApiService by instance()
    private val viewModelFactory: InfoViewModelFactory by instance()

    private lateinit var viewModel: InfoViewModel
    /**
     * Stays null until onActivityCreated, and every request path uses ?., so a request started
     * before then just runs without a dialog.
     */
    private var progressDialog: Dialog? = null

    /**
     * Dispatches on the clicked view's id; an id matching no branch does nothing.
     */
    private val menuClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.menuPerangkatDesa -> {
                // Replacing inside frameInfoDesa and adding to the back stack means Back pops the
                // child and shows this screen again.
                activity!!.supportFragmentManager.beginTransaction().apply {
                    replace(R.id.frameInfoDesa, PerangkatDesaFragment())
                    addToBackStack(null)
                    commit()
                }
            }
            R.id.menuLayanan -> {
                val fragment = LetterListFragment()
                val bundle = Bundle()
                bundle.putString("str", "string")
                fragment.arguments = bundle

                activity!!.supportFragmentManager.beginTransaction().apply {
                    replace(R.id.frameInfoDesa, fragment)
                    addToBackStack(null)
                    commit()
                }
            }
            R.id.menuBerita -> {
                val items = arrayOf(
                    Pair("desaku", "yes")
                )
                // Anko's helper builds the intent with each pair as an extra, here "desaku" =
                // "yes", and starts ListBeritaActivity.
                AnkoInternals.internalStartActivity(requireActivity(), ListBeritaActivity::class.java, items)
            }
            R.id.menuPindah -> {
                // The village name comes from viewModel.user, so a null user puts the text "null"
                // into the question; actionPindah runs from the dialog's callback.
                activity!!.showYesNoDialog("${getString(R.string.yakinpindahdesa)} ${viewModel.user?.namaDesa}?") {
                    actionPindah()
                }

            }
            R.id.menuWA -> {
                // Only calls the API while formattedPhone is null; once the view model yields a
                // number, taps open WhatsApp directly.
                if (viewModel.formattedPhone == null) {
                    getWhatsApp()
                } else {
                    openWhatsApp()
                }
            }
            R.id.menuTentangDesa -> {
                activity!!.supportFragmentManager.beginTransaction().apply {
                    replace(R.id.frameInfoDesa, TentangDesaFragment())
                    addToBackStack(null)
                    commit()
                }
            }
            R.id.menuMapsDesa -> {
                // getMaps stores mapsUrl before calling openMaps, so after one successful fetch
                // later taps skip the request.
                if (viewModel.mapsUrl == null) {
                    getMaps()
                } else {
                    openMaps()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.infodesaku)
        return inflater.inflate(R.layout.fragment_info_desaku, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // One dialog with the bounce animation style is built each time the activity is created
        // and then reused by all three requests.
        progressDialog = Dialog(activity!!,R.style.DialogBounceAnim).apply {
            setContentView(R.layout.progress_dialog)
        }

        // The synthetic view references need the inflated view, so the listeners are wired here
        // and not in onCreate.
        menuPerangkatDesa.setOnClickListener(menuClickListener)
        menuLayanan.setOnClickListener(menuClickListener)
        menuBerita.setOnClickListener(menuClickListener)
        menuPindah.setOnClickListener(menuClickListener)
        menuWA.setOnClickListener(menuClickListener)
        menuTentangDesa.setOnClickListener(menuClickListener)
        menuMapsDesa.setOnClickListener(menuClickListener)


        // A null imageUrl or a failed load shows welcome1, and the image is drawn with a corner
        // radius of 12 pixels.
        Glide.with(this)
            .load(viewModel.user?.imageUrl)
            .apply(RequestOptions().error(R.drawable.welcome1).transform(RoundedCorners(12)))
            .into(imgDesa)

        txtNamaDesa.text = viewModel.user?.namaDesa
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so user and the cached map URL and phone survive this fragment
        // being replaced and re-created within the same activity.
        viewModel = ViewModelProviders.of(activity!!,viewModelFactory).get(InfoViewModel::class.java)

        // An empty string means no stored user; user then stays null and every later
        // viewModel.user?. read yields null.
        val userJson : String = Hawk.get(getString(R.string.userModel), "")
        // Left null when the stored string is empty; otherwise Gson maps the stored JSON into a
        // UserModel.
        var userModel: UserModel? = null
        if (userJson != "") {
            Gson().run {
                userModel = fromJson(userJson, UserModel::class.java)
            }
        }

        // Set here because onCreate runs before onActivityCreated, which reads viewModel.user for
        // the image and name.
        viewModel.user = userModel

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Catch order matters: NoConnectivityException and HttpException must come before Exception, which would otherwise
     * catch them first.
     */
    private fun actionPindah() : Job = launch(exceptionHandler) {
        // Shown before the request; success and each catch block below dismiss it before any
        // dialog or navigation.
        progressDialog?.show()

        try {

            // Only userWargaId is set on the payload, and "PATCH" is the method string carried
            // inside the request body.
            val approvalRequest = ApprovalRequest(
                ApprovalRequestData(
                    userWargaId =  viewModel.user?.userWargaId
                ),
                "PATCH"
            )

            // await suspends until the call completes and rethrows its failure here, so errors
            // reach the catch blocks below.
            val response = apiService.patchAccountDesa(approvalRequest).await()

            progressDialog?.dismiss()

            // "0000" is the only success code; any other code shows resultMessage, and a null
            // message renders as "null".
            if (response.resultCode == "0000") {

                // The stored user JSON is overwritten with the response data, so the next onCreate
                // loads the new village user from the same key.
                Hawk.put(getString(R.string.checkUserModel), true)

                val userJson = Gson().toJson(response.data)

                Hawk.put(getString(R.string.userModel), userJson)

                // The server message becomes the dialog text, and the activity is finished from
                // the dialog's callback.
                activity!!.showYesNoDialog(response.resultMessage.toString()) {
                    activity!!.finish()
                }

            } else {
                activity!!.showErrorDialog(response.resultMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            progressDialog?.dismiss()
            // Uses the HTTP status message from the raw response and falls back to the generic
            // error text when there is none.
            activity!!.showErrorDialog(e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    private fun getMaps() : Job = launch(exceptionHandler) {
        progressDialog?.show()

        try {

            // Only desaId is sent, with "GET" as the method string; a null user sends a null
            // desaId.
            val approvalRequest = ApprovalRequest(
                ApprovalRequestData(
                    desaId = viewModel.user?.desaId
                ),
                "GET"
            )


            val response = apiService.getMaps(approvalRequest).await()

            progressDialog?.dismiss()

            // "0000" caches the URL and opens it, "0081" means the village has no map yet, and any
            // other code shows rcMessage.
            when(response.rc) {
                "0000" -> {
                    viewModel.mapsUrl = response.data?.mapsUrl
                    openMaps()
                }
                "0081" -> {
                    activity!!.showErrorDialog("Map Desaku belum tersedia")
                }
                else -> {
                    activity!!.showErrorDialog(response.rcMessage.toString())
                }
            }

        } catch (e: NoConnectivityException) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }


    private fun getWhatsApp() : Job = launch(exceptionHandler) {
        progressDialog?.show()

        try {

            // Built like the map request: desaId only, with "GET" as the method string.
            val approvalRequest = ApprovalRequest(
                ApprovalRequestData(
                    desaId = viewModel.user?.desaId
                ),
                "GET"
            )


            val response = apiService.getWhatsapp(approvalRequest).await()

            progressDialog?.dismiss()

            when(response.rc) {
                "0000" -> {
                    // Stores the raw number; openWhatsApp reads formattedPhone, which the view
                    // model derives from it.
                    viewModel.phoneNumber = response.data?.whatsappNumber
                    openWhatsApp()
                }
                "0081" -> {
                    activity!!.showErrorDialog("WhatsApp Desaku belum tersedia")
                }
                else -> {
                    activity!!.showErrorDialog(response.rcMessage.toString())
                }
            }

        } catch (e: NoConnectivityException) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            progressDialog?.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    private fun openWhatsApp() {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception becomes false.
        val isWhatsappInstalled = try {
            activity!!.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        // Each branch below assigns uri and intent exactly once, so both can be vals declared
        // without initializers.
        val uri: Uri
        val intent: Intent
        if (isWhatsappInstalled) {
            println("CEK PHONE NUMBER ${viewModel.formattedPhone}")
            // Opens the WhatsApp send link with formattedPhone as the phone query parameter, for
            // example phone=628123 for a formatted value 628123.
            uri = Uri.parse(String.format("https://api.whatsapp.com/send?phone=${viewModel.formattedPhone}"))
            intent = Intent(Intent.ACTION_VIEW, uri)

        } else {
            activity?.let {
                Toast.makeText(it, "WhatsApp not Installed", Toast.LENGTH_SHORT).apply {
                    show()
                }.show()
            }
            uri = Uri.parse("market://details?id=com.whatsapp")
            intent = Intent(Intent.ACTION_VIEW, uri)
        }

        startActivity(intent)
    }

    private fun openMaps() {
        // Parses the cached mapsUrl and lets the system pick which installed app handles the view
        // intent.
        val uri = Uri.parse(viewModel.mapsUrl)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
