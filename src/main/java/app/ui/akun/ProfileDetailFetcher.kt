/*
 * Fetches the signed-in user's approval record from the API, hands it to the screen's view model,
 * and shows an error dialog if the fetch fails. The stored user JSON is read from Hawk, and its
 * user id goes into an approval request marked "GET". The awaited reply is then checked for result
 * code "0000". A dialog is built first and dismissed on every outcome path.
 */
package app.ui.akun

import android.app.Dialog
import app.verification.credential.UserModel
import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalRequestData
import app.error.NoConnectivityException
import app.util.showErrorDialog
import com.google.gson.Gson
import id.obtatra.dam.R
import id.obtatra.dam.ui.akun.info.ProfileInfoActivity
import com.orhanobut.hawk.Hawk
import retrofit2.HttpException

class ProfileDetailFetcher(val activity: ProfileInfoActivity){
    suspend operator fun invoke() {
        val dialog = Dialog(activity, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_imagechooser)
        dialog.setCancelable(true)

        try {
            val userModel = Hawk
                .get(activity.getString(R.string.userModel),"")
                .let { if (it=="")null else Gson().fromJson(it, UserModel::class.java) }
            val requestData = ApprovalRequestData(
                userWargaId = userModel?.userWargaId
            )
            val result = activity.apiService
                .getApproval(
                    request = ApprovalRequest(
                        requestData,
                        "GET"
                    )
                ).await()
            dialog.dismiss()
            // Only "0000" counts as success, and a success with null data leaves the view model
            // unchanged.
            if (result.resultCode == "0000") {
                result.data?.let { activity.viewModel.setUser(it) }
            } else activity.showErrorDialog(result.resultMessage.toString())
        } catch (e: NoConnectivityException) {
            dialog.dismiss()
            activity.showErrorDialog(activity.getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException){
            dialog.dismiss()
            // Falls back to the generic message when the HTTP response carries no raw message.
            activity.showErrorDialog(e.response()?.raw()?.message() ?: activity.getString(R.string.terjadikesalahan))
        } catch (e:Exception){
            dialog.dismiss()
            activity.showErrorDialog(activity.getString(R.string.terjadikesalahan))
        }
    }
}
