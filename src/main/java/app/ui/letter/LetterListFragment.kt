/*
 * Shows the letter services available to the signed-in user's village in a RecyclerView. On the
 * first view creation with an empty list, it reads the stored user JSON, sends a request for that
 * user's desaId and fills the shared list in place. A blocking progress dialog covers the request
 * and is dismissed on every path. Tapping a service hands it to OpenLetterDetailAction. A bottom
 * layout can slide in and out, with its visibility set to GONE only after the slide-out delay.
 */
package app.ui.letter

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ViewIds
import app.error.NoConnectivityException
import app.layanan.LayananModel
import app.layanan.LayananRequest
import app.layanan.LayananRequestData
import app.network.ApiService
import app.riwayat.adapter.MenuAdapter
import com.orhanobut.hawk.Hawk as LocalStorage
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.hideWithSlideOut
import app.util.showErrorDialog
import app.util.showWithSlideIn
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

/**
 * Lists the letter services for the stored user's desaId. Picking one opens its detail.
 */
class LetterListFragment : BaseFragment(), KodeinAware {

    /**
     * apiService is resolved lazily from the closest Kodein container on first access.
     */
    override val kodein by closestKodein()
    private val apiService: ApiService by instance()
    /**
     * This is assigned in onActivityCreated before the fetch that calls notifyDataSetChanged.
     */
    private lateinit var adapter: MenuAdapter
    /**
     * The same list instance is given to the adapter, so the fetch clears and refills it rather
     * than reassigning it.
     */
    private var letters: MutableList<LayananModel> = mutableListOf()
    /**
     * This becomes true whenever the fragment was given any arguments bundle, even an empty one.
     */
    @JvmField var openedFromInfoDesa: Boolean = false

    /**
     * Both buttons use this listener, but only a view whose id is R.id.imageClose closes the
     * layout; any other id does nothing.
     */
    private val closeClickListener = View.OnClickListener { view -> when (view?.id) {
        R.id.imageClose -> closeBottomLayout()
    }
    }

    /**
     * The layout is hidden with GONE only after a 1000 ms delay, so it stays visible while the
     * slide-out animation runs.
     */
    private fun closeBottomLayout() {
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutBottom).also {
            it.hideWithSlideOut()
            // Hide the layout once the slide-out animation has finished
            Handler().postDelayed({
                it.visibility = View.GONE
            }, 1000L)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This is recomputed on each activity creation, so it always reflects the current
        // arguments.
        openedFromInfoDesa = arguments != null

        with(requireView()) {

            requireView().findViewById<ImageView>(ViewIds.imageClose).setOnClickListener(closeClickListener)
            requireView().findViewById<Button>(ViewIds.btnAjukan).setOnClickListener(closeClickListener)

            // A chosen service opens SuratDetailFragment with its requirements and submit button.
            adapter = MenuAdapter(letters) { layanan ->
                OpenLetterDetailAction(this@LetterListFragment).invoke(layanan)
            }

            requireView().findViewById<RecyclerView>(ViewIds.recyclerSurat).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerSurat).adapter = adapter

            // The fetch runs only while the list is empty, so a recreated view that already has
            // letters skips the request; an empty result triggers another fetch next time.
            if (letters.size == 0) {
                launch(exceptionHandler) {
                    val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
                    progressDialog.setContentView(R.layout.progress_dialog)
                    progressDialog.show()

                    try {
                        // A missing key returns the empty default, which leaves user null, so the
                        // request is sent with a null desaId.
                        val userJson = LocalStorage.get(getString(R.string.userModel), "")
                        val user = if (userJson == "") {
                            null
                        } else {
                            Gson().fromJson(userJson, UserModel::class.java)
                        }

                        val requestData = LayananRequestData()
                        requestData.desaId = user?.desaId
                        val request = LayananRequest(requestData, "GET")
                        val response = apiService.getLayanan(request).await()

                        // The dialog is dismissed before the rc is checked, and each catch
                        // dismisses it too, so it never stays open.
                        progressDialog.dismiss()
                        if (response.rc == "0000") {

                            // Null data keeps the current list.
                            response.data?.let {
                                letters.clear()
                                letters.addAll(it)
                                adapter.notifyDataSetChanged()

                            }
                        } else {
                            activity!!.showErrorDialog(response.rcMessage.toString())
                        }

                    } catch (e: NoConnectivityException) {

                        progressDialog.dismiss()
                        activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
                    } catch (e: HttpException) {

                        progressDialog.dismiss()
                        // The HTTP status message from the raw response is used, with the generic
                        // error text as the fallback when it is null.
                        val msg = e.response()!!.raw().message() ?: getString(R.string.terjadikesalahan)
                        activity!!.showErrorDialog(msg)
                    } catch (e: Exception) {

                        progressDialog.dismiss()
                        activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
                    }
                }
            }
        }
    }

    private fun showLayout() {
        val bottomLayout = requireView().findViewById<ConstraintLayout>(ViewIds.layoutBottom)
        // The height is 0 until the layout has been measured, so the slide-in happens only once a
        // positive height is known.
        val containerHeight = bottomLayout!!.height

        containerHeight.takeIf { it > 0 }?.toFloat()?.let {
            bottomLayout.showWithSlideIn(containerHeight = it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.pengajuansurat)
        // The layout is inflated without attaching it, because the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_daftar_surat, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
