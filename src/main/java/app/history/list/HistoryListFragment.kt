/*
 * Loads the user's riwayat list in pages of pageSize and shows it in a RecyclerView, where a
 * trailing null item is the loading placeholder. onActivityCreated builds the adapter over the
 * shared riwayatList and starts the first load. The adapter's end-of-list callback calls
 * loadRiwayat(true) for later pages. Each load reads the stored user, sends userWargaId with limit
 * and offset, and then appends the results or removes the placeholder before showing an error
 * dialog.
 */
package app.history.list

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.NoConnectivityException
import app.network.ApiService
import app.riwayat.adapter.RiwayatAdapter
import app.riwayat.model.RiwayatModel
import app.riwayat.model.RiwayatRequest
import app.riwayat.model.RiwayatRequestData
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class HistoryListFragment(
) : BaseFragment(),KodeinAware{
    private lateinit var adapter: RiwayatAdapter
    private var progressDialog : Dialog? = null
    /**
     * Holds the fetched items plus at most one trailing null placeholder, and loadRiwayat and the
     * adapter both work on this same list.
     */
    private val riwayatList: MutableList<RiwayatModel?> = mutableListOf()
    private var pageSize = 10
    /**
     * Advances by pageSize only after a "0000" reply with non-null data, so a failed page is asked
     * for again at the same offset on the next call.
     */
    private var offset = 0

    override val kodein: Kodein by closestKodein()
    private val apiService: ApiService by instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity!! throws if the fragment is not attached, and the dialog is only shown and
        // dismissed by first-page loads.
        progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog?.setContentView(R.layout.progress_dialog)
        // the second callback loads the next page when the list reaches its end
        adapter = RiwayatAdapter(riwayatList, OpenHistoryEntryAction(this), { loadRiwayat(true) },activity!!)

        requireView().findViewById<RecyclerView>(R.id.recyclerRiwayat).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerRiwayat).adapter = adapter

        // The list outlives the view, so a recreated view reuses the loaded items instead of
        // fetching page one again.
        if(riwayatList.size==0){
            loadRiwayat(false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_daftar_riwayat, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * loadMore false is the first load, which shows the progress dialog; loadMore true comes from
     * the adapter callback, where the placeholder row already acts as the indicator.
     */
    fun loadRiwayat(loadMore: Boolean) = launch(exceptionHandler) {
        if(!loadMore) progressDialog?.show()

        try{
            val userJson = Hawk.get(getString(R.string.userModel),"")
            // When the stored string is empty, no user is parsed and userWargaId is sent as null.
            val userModel= if(!userJson.equals(""))  Gson().fromJson(userJson, UserModel::class.java) else null

            val requestData = RiwayatRequestData()
            requestData.userWargaId = userModel?.userWargaId
            requestData.limit = pageSize.toString()
            requestData.offset = offset.toString()
            val request = RiwayatRequest(requestData,"GET")


            // Suspends until the call completes, and a failed call is routed to the catch blocks
            // below.
            val response = apiService.getRiwayat(request).await()

            if(!loadMore) progressDialog?.dismiss()

            if(response.rc.equals("0000")) {
                // drop the trailing loading placeholder before appending the new page
                if(riwayatList.size>0)  riwayatList.removeAt(riwayatList.size-1)
                if(response.data!=null){
                    offset += pageSize
                    // For example, a first page of 10 items gives size 10, and 10 % 10 == 0 adds a
                    // placeholder. If the next page has 4 items, the placeholder is removed, the
                    // size becomes 14, and no placeholder is added, so loading stops.
                    riwayatList.addAll(response.data!!)
                    // a full page means more may follow, so a loading placeholder is appended
                    if(riwayatList.size%pageSize == 0 && response.data!!.isNotEmpty())  riwayatList.add(null)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyDataSetChanged()
                }
            }else{
                // A reply other than "0000" during load-more removes the placeholder so the
                // spinner row disappears. A first-load failure leaves the list untouched.
                if(loadMore && riwayatList.size>0){
                    riwayatList.removeAt(riwayatList.size-1)
                    adapter.notifyDataSetChanged()
                }

                showErrorDialog(activity!!, response.rcMessage.toString())
            }

        }catch (e: NoConnectivityException){
            if(!loadMore) progressDialog?.dismiss()
            else {
                // Each catch block undoes the same state as the rc branch: it dismisses the dialog
                // on a first load, or drops the placeholder on load-more.
                riwayatList.removeAt(riwayatList.size-1)
                adapter.notifyDataSetChanged()
            }

            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        }catch (e: HttpException){
            if(!loadMore) progressDialog?.dismiss()
            else {
                riwayatList.removeAt(riwayatList.size-1)
                adapter.notifyDataSetChanged()
            }

            val errorResponse = e.response()
            // Uses the HTTP status message of the raw error response, or the generic error string
            // when there is none.
            val message = errorResponse?.raw()?.message()?:getString(R.string.terjadikesalahan)

            showErrorDialog(activity!!, message)
        }catch (e:Exception){
            if(!loadMore) progressDialog?.dismiss()
            else {
                riwayatList.removeAt(riwayatList.size-1)
                adapter.notifyDataSetChanged()
            }

            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

}
