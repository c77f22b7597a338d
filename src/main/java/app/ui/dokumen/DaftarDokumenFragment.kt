/*
 * Shows the stored user's documents as a paged list in a RecyclerView. onCreate takes the
 * DocumentViewModel from the host activity and gives it the user, which loadDokumen later reads to
 * build each request, so onCreate must run first. onActivityCreated builds the progress dialog and
 * the adapter, then starts the first load if the list is empty. Each load asks for pageSize rows
 * from offset, drops the trailing null placeholder, appends the new rows and may add a new
 * placeholder.
 */
package app.ui.dokumen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_daftar_dokumen.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.error.NoConnectivityException
import app.network.ApiService
import app.riwayat.adapter.DocumentAdapter
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import retrofit2.HttpException
import resident.document.DocumentRequest
import resident.document.DocumentRequestData
import resident.document.ResidentDocumentModel
import app.verification.credential.UserModel
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

class DaftarDokumenFragment : BaseFragment(), KodeinAware {

    override val kodein by closestKodein()
    private val apiService: ApiService by instance()
    private val viewModelFactory: DocumentViewModelFactory by instance()
    /**
     * Set in onCreate and scoped to the activity, so other fragments of the same activity get this
     * same instance.
     */
    lateinit var viewModel: DocumentViewModel
    /**
     * Entries are nullable because a null marks the placeholder row for the next page; the adapter
     * is given this list, and every change is followed by notifyDataSetChanged.
     */
    private val dokumenList: MutableList<ResidentDocumentModel?> = ArrayList()
    private lateinit var adapter: DocumentAdapter
    /**
     * Moves forward one page per successful response with data, giving 0, then 10, then 20 with
     * pageSize 10; it is never reset here.
     */
    private var offset: Int = 0
    private var pageSize: Int = 10

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(DocumentViewModel::class.java)
        // the list is the stored user's own documents
        viewModel.setUser(Gson().fromJson(Hawk.get(getString(R.string.userModel), ""), UserModel::class.java))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog?.setContentView(R.layout.progress_dialog)

        val openDocumentDetail = OpenDocumentDetailAction(this)
        val loadMoreDocuments = LoadMoreDocumentsAction(this)

        adapter = DocumentAdapter(dokumenList, openDocumentDetail, loadMoreDocuments)

        recyclerDokumen.layoutManager = LinearLayoutManager(activity)
        recyclerDokumen.itemAnimator = DefaultItemAnimator()
        recyclerDokumen.adapter = adapter
        buttonAdd.setOnClickListener(AddDocumentClickListener(this))

        // Loads only when the list is empty, so a list kept in this instance is shown again
        // without a new request.
        if (dokumenList.size == 0) {
            loadDokumen(false)
        }
        // This runs right after the load is launched, so rows that arrive later hide the button in
        // loadDokumen instead.
        if (dokumenList.size > 0) {
            buttonAdd.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_daftar_dokumen, container, false)
    }

    /**
     * When silent is true, the progress dialog is neither shown nor dismissed.
     */
    fun loadDokumen(silent: Boolean) = launch(exceptionHandler) {
        if (!silent) progressDialog?.show()
        try {
            val documentRequestData = DocumentRequestData()
            documentRequestData.limit = pageSize.toString()
            documentRequestData.offset = offset.toString()
            documentRequestData.userWargaId = viewModel.getUser()?.userWargaId
            val documentRequest = DocumentRequest(documentRequestData, "GET")
            // Suspends the coroutine until the response arrives; failures are handled by the catch
            // blocks below.
            val serviceResponse = apiService.dokumen(documentRequest).await()
            if (!silent) progressDialog?.dismiss()
            if (serviceResponse.rc == "0000") {
                // the trailing null entry is the placeholder row for the next page
                if (dokumenList.size > 0)
                    // Removes the last entry whatever it is, relying on a non-empty list always
                    // ending with the placeholder.
                    dokumenList.removeAt(dokumenList.size - 1)
                serviceResponse.data?.let {
                    if (it.isNotEmpty()) buttonAdd.visibility = View.GONE
                    // The offset advances whenever data is non-null, including an empty page.
                    offset += pageSize
                    dokumenList.addAll(it)
                    // A null row is appended only when the list size is a multiple of pageSize.
                    // After a full first page the size is 10, so a placeholder is added. A page of
                    // 7 makes it 17, so no placeholder is added and paging stops.
                    // An empty page adds none, so paging stops there too.
                    if (it.isNotEmpty() && dokumenList.size % pageSize == 0) {
                        dokumenList.add(null)
                    }
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Any other response code shows the server's rcMessage.
                showErrorDialog(activity!!, serviceResponse.rcMessage.toString())
            }
        } catch (ex: NoConnectivityException) {
            if (!silent) progressDialog?.dismiss()
            // A missing connection gets its own message.
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (ex: HttpException) {
            if (!silent) progressDialog?.dismiss()
            // This shows the HTTP status message, or the generic error text when there is none.
            showErrorDialog(activity!!, ex.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (ex: Exception) {
            if (!silent) progressDialog?.dismiss()
            // Every other failure shows the generic error text.
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

}
