/*
 * Shows one submission record as a step timeline and lets the user cancel it or confirm pickup
 * with a rating. On activity creation the record comes from the "model" argument, or else is
 * loaded by the "idsurat" argument in a coroutine. bindDetail then paints the timeline from
 * suratItem.statusFlag. Buttons and timeline icons share a single clickListener. Its cancel and
 * rating dialogs both end in updatePengajuan, which sends a PATCH, writes the new flag back into
 * suratItem and calls bindDetail again, so suratItem is the state every step reads and changes.
 */
package app.history.list

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.error.NoConnectivityException
import app.network.ApiService
import app.pengajuan.model.PengajuanRequest
import app.pengajuan.model.PengajuanRequestData
import app.riwayat.model.RiwayatModel
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.setUtcDate
import app.util.showErrorDialog
import app.util.showOkDialog
import app.util.showYesNoDialog
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_riwayat.*
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class RiwayatFragment : BaseFragment(), KodeinAware {
    override val kodein: Kodein by closestKodein()

    internal val apiService: ApiService by instance()

    /**
     * Null until the arguments are read or the detail load finishes; bindDetail tolerates null by
     * treating the status as 1.
     */
    internal var suratItem: RiwayatModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_riwayat, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = this.arguments
        // Wired before the arguments are read so the buttons respond even while the detail is
        // still loading; bindDetail attaches the same listener again.
        btnAmbil.setOnClickListener(clickListener)
        btnOk.setOnClickListener(clickListener)
        btnBatal.setOnClickListener(clickListener)
        if (args != null) {
            // A passed model wins over an id, so no network call is made when the caller already
            // has the record.
            if (args.containsKey("model")) {
                suratItem = args.getParcelable<RiwayatModel>("model")
                bindDetail()
            } else {
                val id = args.getString("idsurat") ?: ""
                launch(exceptionHandler) {
                    loadRiwayatDetail(id)
                }
            }
        }
    }

    internal fun bindDetail() {
        textSurat.text = suratItem?.jenisPengajuan
        textStatus.text = suratItem?.status
        textTglPengajuan.setUtcDate(suratItem?.tglPengajuan, "dd MMM yyyy HH:mm")
        btnAmbil.setOnClickListener(clickListener)
        btnOk.setOnClickListener(clickListener)

        // statusFlag is a string; a null flag counts as stage 1, while a non-numeric one makes
        // toInt throw. For example "3" shows btnAmbil, hides btnBatal and paints the Diproses and
        // Selesai steps.
        val status = suratItem?.statusFlag?.toInt() ?: 1
        // Throws if the fragment is no longer attached, which can happen when this runs after
        // updatePengajuan's await.
        val activity = this.activity!!
        val primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        val accentColor = ContextCompat.getColor(activity, R.color.colorAccent)
        val grayColor = ContextCompat.getColor(activity, R.color.gray_80)

//      Terima dokumen
        btnAmbil.visibility = if (status == 3) View.VISIBLE else View.GONE

//      Batalkan proses
        if (status >= 3) {
            // btnBatal is never made visible again here, so cancelling is only offered below stage
            // 3; the failure flags 8 and 9 also hide it.
            btnBatal.visibility = View.GONE
        }


//      Failed process status
        if (status == 9 || status == 8) {
            // Flags 8 and 9 are failure states: the process step turns red with a close icon and
            // shows the status text in sentence case (e.g. "ABC DEF" becomes "Abc def").
            lineToProses.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.red
                )
            )
            imgProses.setColorFilter(ContextCompat.getColor(activity, R.color.red))
            imgProses.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_close))
            imgProses2.setColorFilter(ContextCompat.getColor(activity, R.color.red))
            textStatus.setTextColor(ContextCompat.getColor(activity, R.color.red))
            textProses.text = suratItem?.status.toString().toLowerCase().capitalize()
            textProses.setTextColor(ContextCompat.getColor(activity, R.color.red))
            textTglProses.setUtcDate(suratItem?.tglFailed, "dd MMM yy HH:mm")
            imgProses2.setOnClickListener(clickListener) // Diproses
        } else {

//      Diproses
            if (status > 1) {
                textTglProses.setUtcDate(suratItem?.tglDiproses, "dd MMM yy HH:mm")
                imgProses.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_progress))
                lineToProses.setBackgroundColor(primaryColor)
                imgProses2.setColorFilter(primaryColor)
                lineToSelesai.setBackgroundColor(accentColor)
                textProses.setTextColor(primaryColor)
                // A timeline icon only gets a click listener once its stage is reached, so earlier
                // stages' comments are not clickable before then.
                imgProses2.setOnClickListener(clickListener) // Diproses
            }
//      Selesai
            if (status > 2) {
                textTglSelesai.setUtcDate(suratItem?.tglSelesai, "dd MMM yy HH:mm")
                imgProses.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_squre))
                lineToSelesai.setBackgroundColor(primaryColor)
                imgSelesai.setColorFilter(primaryColor)
                lineToDiambil.setBackgroundColor(accentColor)
                textSelesai.setTextColor(primaryColor)
                imgSelesai.setOnClickListener(clickListener) // Selesai
            }
//      Diambil
            if (status > 3) {
                textTglDiambil.setUtcDate(suratItem?.tglDiambil, "dd MMM yy HH:mm")
                imgProses.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_color))
                lineToDiambil.setBackgroundColor(primaryColor)
                imgDiambil.setColorFilter(primaryColor)
                imgDiambil.setOnClickListener(clickListener) // Diambil
            }
//      in Process
            when (status) {
                // Only stages 2 and 3 tint imgProses; other stages leave any earlier filter in
                // place, which is why updatePengajuan clears it before rebinding.
                2 -> imgProses.setColorFilter(grayColor)
                3 -> imgProses.setColorFilter(primaryColor)
                else -> {
                }
            }
        }
    }


    /**
     * A call without a rating is a cancellation (flag "9"); with a rating it confirms pickup (flag
     * "4"). Runs in the fragment's coroutine scope and returns the Job.
     */
    fun updatePengajuan(keterangan: String, rating: Int? = null) = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        try {
            var statusFlag = "9"
            val requestData = PengajuanRequestData().apply {
                this.comment = keterangan
                this.statusFlag = statusFlag
            }
            // The rating path overwrites the default flag on the already built request, so both
            // flags never go out together.
            if (rating != null) {
                requestData.rating = rating.toString()
                statusFlag = "4"
                requestData.statusFlag = statusFlag
            }

            requestData.userWargaId = suratItem?.userWargaId
            requestData.pengajuanId = suratItem?.code

            val request = PengajuanRequest(requestData, "PATCH")

            // Suspends until the PATCH completes; the progress dialog is dismissed separately on
            // every exit path.
            val response = apiService.patchPengajuan(request).await()
            progressDialog.dismiss()
            // Only the rc "0000" counts as success; any other code shows the server's rcMessage.
            if (response.rc == "0000") { // Success
                // Mirrors the flag just sent so the screen repaints without reloading the record.
                suratItem?.statusFlag = if (rating == null) "9" else "4"
                imgProses.colorFilter = null
                bindDetail()
            } else {
                showErrorDialog(
                    activity!!, response.rcMessage.toString()
                )
            }
        } catch (e: NoConnectivityException) {
            // Catch order matters: the connectivity and HTTP cases must come before the general
            // Exception, or they would never be reached.
            progressDialog.dismiss()
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            progressDialog.dismiss()
            // Uses the HTTP reason phrase from the raw response, falling back to a generic message
            // when it is absent.
            showErrorDialog(activity!!, e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            progressDialog.dismiss()
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    private fun showCancelDialog() {

        val dialog = Dialog(activity!!, R.style.DatePickerDialog).apply {
            this.setContentView(R.layout.dialog_batal)
        }
        val etComment = dialog.findViewById<EditText>(R.id.etAlasan)
        dialog.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Only a blank field is rejected; text made only of spaces passes.
            if (etComment.text.toString().isEmpty()) {
                etComment.error = "Required"
            } else {
                dialog.dismiss()
                updatePengajuan(etComment.text.toString())
            }
        }
        dialog.show()
    }

    private fun showRatingDialog() {
        val dialog = Dialog(activity!!, R.style.DatePickerDialog).apply {
            this.setContentView(R.layout.dialog_rating)
        }
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rating)
        val etComment = dialog.findViewById<EditText>(R.id.etComment)
        dialog.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            if (etComment.text.toString().isEmpty()) {
                etComment.error = "Required"
            } else {
                // The float rating is truncated, so half a star (0.5) becomes 0 and is rejected
                // like no rating.
                if (ratingBar.rating.toInt() == 0) {
                    Toast.makeText(requireActivity(), "Rating belum diberikan", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    dialog.dismiss()
                    // The rating is stored on the record before the request is known to succeed.
                    suratItem?.rating = ratingBar.rating.toInt().toString()
                    updatePengajuan(etComment.text.toString(), ratingBar.rating.toInt())
                }
            }
        }
        dialog.show()
    }

    /**
     * Timeline icons set a listener and show their stage's comment in an OK dialog; the action
     * buttons leave listener null and open their own dialogs instead.
     */
    private val clickListener = View.OnClickListener { view ->
        var listener: (() -> Unit)? = null
        // "Kosong" is the text shown when a stage's comment is null or empty.
        var msg = "Kosong"
        when (view.id) {

            R.id.imgProses2 -> {
                // Compares the raw string flags, matching the failure check in bindDetail.
                if (suratItem?.statusFlag == "8" || suratItem?.statusFlag == "9") {
                    listener = {}
                    msg = if (suratItem?.commFailed.isNullOrEmpty()) "Kosong" else suratItem?.commFailed.toString()
                } else {
                    listener = {}
                    msg = if (suratItem?.commDiproses.isNullOrEmpty()) "Kosong" else suratItem?.commDiproses.toString()
                }
            }
            R.id.imgSelesai -> {
                listener = {}
                msg = if (suratItem?.commSelesai.isNullOrEmpty()) "Kosong" else suratItem?.commSelesai.toString()
            }
            R.id.imgDiambil -> {
                listener = {}
                msg = if (suratItem?.commWarga.isNullOrEmpty()) "Kosong" else suratItem?.commWarga.toString()
            }
            R.id.btnAmbil -> {
                // Pickup needs confirmation first; only a yes leads on to the rating dialog and
                // then to updatePengajuan.
                showYesNoDialog(activity!!, getString(R.string.dokumentelahdiambil)) {
                    showRatingDialog()
                }
            }
            R.id.btnBatal -> {
                showCancelDialog()
            }
            R.id.btnOk -> {
                activity!!.onBackPressed()
            }

        }
        // A non-null listener marks a timeline icon click; for the buttons the when branch has
        // already done the work.
        if (listener != null) {
            showOkDialog(activity!!, msg, listener)
        }
    }
}
