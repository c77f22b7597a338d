/*
 * Fetches the approval record for the user stored in Hawk, then saves it back to Hawk and hands it
 * to the main view model, marking the session logged in. The stored user is JSON, and an empty
 * stored value gives a null model, so the request then carries a null warga id. A result code
 * other than "0000", or any thrown exception, shows an OK dialog whose button finishes the
 * activity.
 */
package app.home

import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalRequestData
import com.orhanobut.hawk.Hawk
import app.util.showOkDialog
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import id.obtatra.dam.ui.main.MainActivity

class CheckCredentialTask(private val activity: MainActivity) {

     suspend fun invokeSuspend(){
        try {
            val userJson = Hawk.get(activity.getString(R.string.userModel), "")
            val userModel = if (userJson == "") null else Gson().fromJson(userJson, UserModel::class.java)

            // Only the user's warga id is sent; the other request fields keep their defaults
            val approvalResponse = activity.apiService.value
                    .getApproval(
                        ApprovalRequest(ApprovalRequestData(
                            null, null, userModel?.userWargaId, 0),
                            "GET"
                    )).await()

            if (approvalResponse.resultCode!="0000") {
                showOkDialog(activity, approvalResponse.resultMessage.toString()) { activity.finish() }
                // Returning here skips the save and the view-model updates, so a rejected response
                // never replaces the stored user.
                return
            }

            // This only ever clears the waiting-approval flag; any other status leaves the stored
            // value as it was.
            if (approvalResponse.data?.status == "1" ) Hawk.put(activity.getString(R.string.waitingApproval), false)

            Hawk.put(activity.getString(R.string.userModel), Gson().toJson(approvalResponse.data))
            activity.viewModel.setUser(approvalResponse.data)
            activity.viewModel.setLoggedIn(true)
        } catch (e: Exception) {
            showOkDialog(activity, activity.getString(R.string.terjadikesalahan)) { activity.finish() }
        }
    }
}
