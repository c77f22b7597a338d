/*
 * Fetches the village's "about" text as HTML and shows it in a WebView. onActivityCreated creates
 * progressDialog. A coroutine then reads the stored user and requests the about-village content
 * for its desaId. On result code "0000" it hands the HTML to loadHtml, which adds styling and
 * loads the page. Every failure path dismisses the dialog and shows an error dialog. The success
 * path does not dismiss it.
 */
package app.desa.info

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalRequestData
import app.error.NoConnectivityException
import app.network.ApiService
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_tentang_desa.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import com.orhanobut.hawk.Hawk

class TentangDesaFragment : BaseFragment(), KodeinAware {
    override val kodein by kodein()
    private val apiService : ApiService by instance()
    @JvmField var progressDialog : Dialog? = null

    private fun loadHtml(html: String?) {
        val webView: WebView = webview
        val webSettings: WebSettings = webView.settings
        // Overview mode with a wide viewport fits the page to the screen width. The minimum of 32
        // keeps rendered text from shrinking below that size.
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setMinimumFontSize(32)
        // In each word-break pair, the later break-word declaration wins where supported and
        // break-all applies otherwise. The body gets 50px padding on all sides and justified text.
        var css = "<head>\n" +
                "<style type=\"text/css\">\n" +
                "    body {word-break: break-all; word-break: break-word; padding: 50px 50px 50px 50px; text-align: justify;}\n" +
                "    h1 {font-size:large; word-break: break-all; word-break: break-word}\n" +
                "    h2 {font-size:medium; word-break: break-all; word-break: break-word}\n" +
                "</style> </head>"
        val body = "<body>" + html + "</body>"
        webView.loadDataWithBaseURL(null, css + body, "text/html", "UTF-8", null)
        // Handler() binds to the calling thread's Looper. The only follow-up after a successful
        // load is DismissDialogTask, run with this fragment 1500 ms later.
        Handler().postDelayed(
                DismissDialogTask(this),
                1500
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created before launch so every branch of the coroutine dismisses this same dialog
        // through the field.
        progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog?.setContentView(R.layout.progress_dialog)

        launch(exceptionHandler){
            progressDialog?.show()

            try{
                // The stored user is kept as JSON; an empty string means no user
                val userJson = Hawk.get(
                        getString(R.string.userModel),
                        ""
                )
                val userModel = if (userJson == "") {
                    null
                } else {
                    Gson().fromJson(userJson, UserModel::class.java)
                }

                val request = ApprovalRequest(
                    ApprovalRequestData(desaId = userModel?.desaId),
                    "GET"
                )

                val response = apiService.getAboutVillage(request).await()

                when(response.resultCode){
                    "0000" -> {
                        loadHtml(response.data?.tentangDesa.toString())
                    }
                    else -> {
                        progressDialog?.dismiss()
                        showErrorDialog(activity!!, response.resultMessage.toString())
                    }
                }
            }catch (e : NoConnectivityException){
                progressDialog?.dismiss()
                showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
            }catch (e: HttpException){
                progressDialog?.dismiss()
                // Uses the error response's message, falling back to the generic string when the
                // exception carries no response.
                showErrorDialog(activity!!, e.response()?.message() ?: getString(R.string.terjadikesalahan))
            }catch(e: Exception){
                progressDialog?.dismiss()
                // Also covers a Gson parse error from malformed stored JSON, since parsing happens
                // inside the try.
                showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
            }

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.tentangdesa)
        return inflater.inflate(R.layout.fragment_tentang_desa, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
