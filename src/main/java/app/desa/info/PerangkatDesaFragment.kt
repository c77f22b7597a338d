/*
 * Shows the current user's village officials as a vertical list. onCreateView sets the action-bar
 * title and inflates the layout. onActivityCreated then builds OfficialAdapter over perangkatList.
 * While that list is empty, it starts a coroutine that reads the stored user, requests that user's
 * village officials and appends them. The list is both the adapter's data and the sign that a load
 * already succeeded, so it must only be filled from a successful response.
 */
package app.desa.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.NoConnectivityException
import app.network.ApiService
import app.riwayat.adapter.OfficialAdapter
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_perangkat_desa.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import com.orhanobut.hawk.Hawk
import village.official.VillageOfficialModel
import village.official.VillageOfficialRequest
import village.official.VillageOfficialRequestData

class PerangkatDesaFragment : BaseFragment(), KodeinAware {
    override val kodein by kodein()
    private val apiService: ApiService by instance()
    private lateinit var adapter: OfficialAdapter
    /**
     * This list lives as long as the fragment instance, outliving each view. The adapter holds
     * this same instance, so appending to it and notifying the adapter is how rows appear.
     */
    private val perangkatList: MutableList<VillageOfficialModel> = mutableListOf()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = OfficialAdapter(perangkatList, OpenOfficialDetail(this))

        recyclerPerangkat.layoutManager =
            LinearLayoutManager(activity)
        recyclerPerangkat.setHasFixedSize(true)
        recyclerPerangkat.adapter = adapter

        // Skips the request when this instance already holds rows, so recreating the view does not
        // append duplicates. An empty or failed earlier load is tried again.
        if(perangkatList.size ==0 ){
            launch(exceptionHandler) {
                // activity!! throws if the fragment is detached when the coroutine starts.
                val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
                progressDialog.setContentView(R.layout.progress_dialog)
                progressDialog.show()

                try {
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

                    val requestData =
                        VillageOfficialRequestData().apply {
                            // With no stored user, desaId stays null and the request is still
                            // sent.
                            desaId = userModel?.desaId
                        }

                    val response = apiService.getVillageOfficials(
                        VillageOfficialRequest(
                            requestData,
                            "GET"
                        )
                    ).await()
                    // Closes the dialog before the result code is checked, so both the success
                    // path and the error-dialog path start with it gone. Each catch below
                    // dismisses it again because an exception skips this line.
                    progressDialog.dismiss()

                    if (response.rc == "0000") {
                        // A success code with null data leaves perangkatList empty, so the next
                        // onActivityCreated fetches again.
                        response.data?.let {
                            perangkatList.addAll(it)
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        showErrorDialog(activity!!, response.rcMessage.toString())
                    }
                }
                catch (e: NoConnectivityException) {
                    progressDialog.dismiss()
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.koneksitidaktersedia),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                catch (e: HttpException) {
                    progressDialog.dismiss()
                    Toast.makeText(requireActivity(), getString(R.string.terjadikesalahan), Toast.LENGTH_SHORT).show()
                }
                catch (e: Exception) {
                    // Catches everything else, including a Gson parse error from malformed stored
                    // JSON, with the same message as HTTP failures.
                    progressDialog.dismiss()
                    Toast.makeText(requireActivity(), getString(R.string.terjadikesalahan), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.perangkatdesa)
        return inflater.inflate(R.layout.fragment_perangkat_desa, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
