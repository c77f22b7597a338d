package app.account.profile

import android.app.Dialog
import app.error.NoConnectivityException
import app.net.connectivity.region.ApiCall
import app.net.connectivity.region.RegionRequest
import app.util.showErrorDialog
import id.obtatra.dam.R
import retrofit2.HttpException

class ProvinceLoader(private val ctx: AlamatDomisiliFragment) {
    suspend operator fun invoke() {
        // Must run while the fragment is attached; activity!! throws here, outside the try,
        // otherwise.
        val progresDialog = Dialog(ctx.activity!!, R.style.DialogBounceAnim)
        progresDialog.setContentView(R.layout.progress_dialog)
        progresDialog.show()
        try {
            val body = RegionRequest()
            body.type = "PROVINSI"
            val call = ctx.apiService.getProvinces(ApiCall(body, "GET"))
            val response = call.await()
            progresDialog.dismiss()
            // "0000" marks a successful response
            if (response.rc == "0000") {
                // Null data leaves the previous header list untouched.
                response.data?.let { ctx.viewModel.firstItemOptions.value = it }
            } else {
                ctx.activity!!.showErrorDialog(response.rcMessage.toString())
            }
        } catch (e: NoConnectivityException) {
            progresDialog.dismiss()
            ctx.activity!!.showErrorDialog(ctx.getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            // Each catch dismisses the dialog itself, since there is no finally block.
            progresDialog.dismiss()
            ctx.activity!!.showErrorDialog(e.response()!!.raw().message() ?: ctx.getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            progresDialog.dismiss()
            ctx.activity!!.showErrorDialog(ctx.getString(R.string.terjadikesalahan))
        }
    }
}
