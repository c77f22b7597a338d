/*
 * Fetches the help list from the API and shows it in a RecyclerView, with taps handled through
 * ShowHelpFragmentLambda. onActivityCreated binds the adapter to bantuanList. Only when that list
 * is empty does it launch a coroutine that shows a progress dialog, awaits getBantuan and fills
 * the list when the code is "0000". Every failure path dismisses the dialog before showing an
 * error dialog.
 */
package app.ui.bantuan

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.NoConnectivityException
import app.help.dto.BantuanModel
import app.network.ApiService
import app.riwayat.adapter.HelpListAdapter
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.showErrorDialog
import app.verification.model.VerifikasiRequest
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_list_bantuan.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class ListBantuanFragment : BaseFragment(), KodeinAware {

  override val kodein by kodein()

  private val apiService: ApiService by instance()
  /**
   * The adapter holds this same list, so it is changed in place with clear then addAll rather than
   * replaced, and the adapter is then refreshed.
   */
  private val bantuanList = mutableListOf<BantuanModel>()
  private lateinit var adapter: HelpListAdapter

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    adapter = HelpListAdapter(bantuanList, ShowHelpFragmentLambda(this))

    recyclerBantuan.layoutManager = LinearLayoutManager(activity)
    recyclerBantuan.itemAnimator = DefaultItemAnimator()
    recyclerBantuan.adapter = adapter

    // A fragment instance that recreates its view keeps this field, so an already loaded list is
    // shown again without another request.
    if (bantuanList.size == 0) {

      launch(exceptionHandler) {

        with(Dialog(activity!!, R.style.DialogBounceAnim)) {
          setContentView(R.layout.progress_dialog)
          show()
          try {
            // await suspends until the response arrives or throws; the catches below handle the
            // failures.
            val response = apiService.getBantuan(VerifikasiRequest(null, "GET")).await()
            dismiss()
            // "0000" is the success response code
            if (response.rc == "0000") {
              // A success response with null data leaves the list unchanged.
              response.data?.let {
                bantuanList.clear()
                bantuanList.addAll(it)
                adapter.notifyDataSetChanged()
              }
            } else {
              showErrorDialog(activity!!, response.rcMessage.toString())
            }

          } catch (e: NoConnectivityException) {
            dismiss()
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
          } catch (e: HttpException) {
            dismiss()
            // Falls back to the generic message when the raw HTTP status message is null.
            val message = e.response().raw().message() ?: getString(R.string.terjadikesalahan)
            showErrorDialog(activity!!, message)
          } catch (e: Exception) {
            dismiss()
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
          }

        }
      }

    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.bantuan)
    return inflater.inflate(R.layout.fragment_list_bantuan, container, false)
  }
}
