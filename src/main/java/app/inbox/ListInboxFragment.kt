/*
 * Shows the user's inbox as a paged list. onActivityCreated sets up the progress dialog, local
 * database and adapter, then starts the first load if the list is empty. loadInbox asks the API
 * for one page using the stored user and the current offset, and marks each item read if the local
 * database finds its id. It then appends the items to inboxItems, the list the adapter draws, and
 * refreshes the view. The adapter is handed this fragment through MarkReadAndShowDetail and
 * LoadMoreInboxAction.
 */
package app.inbox

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.riwayat.adapter.InboxAdapter
import app.network.ApiService
import app.inbox.dto.InboxModel
import app.inbox.dto.InboxRequest
import app.inbox.dto.InboxRequestData
import app.verification.credential.UserModel
import app.error.NoConnectivityException
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import com.google.gson.Gson
import id.obtatra.dam.R
import id.obtatra.dam.data.local.database.room.AppDatabase
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.fragment_list_inbox.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class ListInboxFragment: BaseFragment(), KodeinAware {

    override val kodein by closestKodein()
    private val apiService: ApiService by instance()

    /**
     * The adapter holds this same list instance, so changes here appear after
     * notifyDataSetChanged; null entries are load-more rows.
     */
    private val inboxItems: MutableList<InboxModel?> = mutableListOf()

    lateinit var adapter: InboxAdapter
    private var progressDialog: Dialog? = null
    @JvmField var database: AppDatabase? = null
    private val pageSize = 10
    /**
     * The offset of the next page to request; it moves forward only after a successful response
     * that carries data.
     */
    private var offset = 0

    /**
     * The progress dialog is shown only when loadMore is false, and every exit below dismisses
     * it under that same condition.
     */
    fun loadInbox(loadMore: Boolean) = launch(exceptionHandler) {
        try {
            if(!loadMore)
                progressDialog?.show()

            val json = Hawk.get(this@ListInboxFragment.getString(R.string.userModel), "")

            val userModel = if (json != ""){
                Gson().fromJson(json, UserModel::class.java)
            } else {
                null
            }

            val dataRequest = InboxRequestData()
            // If no user was stored, userModel is null and the template sends the literal text
            // "null".
            dataRequest.userWargaId = "${userModel?.userWargaId}"
            dataRequest.limit = "$pageSize"
            dataRequest.offset = "$offset"

            val response = apiService.getInbox(InboxRequest(dataRequest, "GET")).await()
            if(response.rc == "0000"){
                if(inboxItems.size > 0)
                    inboxItems.removeAt(inboxItems.size -1)
                // When data is null, the dialog is dismissed and the view refreshed, but offset
                // stays the same, so the next load asks for the same page again.
                val items = response.data ?: return@launch run {
                    if(!loadMore) progressDialog?.dismiss()
                    adapter.notifyDataSetChanged()
                }

                // Worked example: on the first success offset goes from 0 to 10, which equals
                // pageSize, so the list is cleared. On the second it goes from 10 to 20 and the
                // items are appended.
                offset += pageSize
                // Only the first page starts the list afresh; later pages are added after it.
                if (offset == pageSize) inboxItems.clear()
                items.forEach {
                    // If database is null, the safe-call chain yields null, so the item counts as
                    // unread.
                    it.isRead = database?.inboxDao()?.findByIdInbox("${it.inboxId}") != null
                    inboxItems.add(it)
                }
                // a trailing null entry stands for the load-more row
                if(inboxItems.size % pageSize == 0)
                    inboxItems.add(null)

                if(!loadMore){
                    progressDialog?.dismiss()
                }
                adapter.notifyDataSetChanged()
            } else {
                if(!loadMore){
                    progressDialog?.dismiss()
                }
                activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            if(!loadMore){
                progressDialog?.dismiss()
            }
            activity!!.showErrorDialog(this@ListInboxFragment.getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            if(!loadMore){
                progressDialog?.dismiss()
            }
            activity!!.showErrorDialog(e.message() ?: this@ListInboxFragment.getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            e.printStackTrace()
            if(!loadMore){
                progressDialog?.dismiss()
            }
            activity!!.showErrorDialog(this@ListInboxFragment.getString(R.string.terjadikesalahan))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_inbox, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressDialog = Dialog(activity!!, R.style.DialogBounceAnim).apply {
            setContentView(R.layout.progress_dialog)
        }
        database = AppDatabase.getInstance(activity!!)
        // inboxItems is passed in by reference, not copied into the adapter.
        adapter = InboxAdapter(activity!!, inboxItems, MarkReadAndShowDetail(this), LoadMoreInboxAction(this))
        recyclerInbox.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            adapter = this@ListInboxFragment.adapter
        }

        // If the list already holds items, for example when the view is rebuilt while this
        // fragment instance lives on, no new request is made.
        if(inboxItems.size == 0)
            loadInbox(false)
    }
}
