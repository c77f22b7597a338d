/*
 * Fetches one pengajuanId's detail for the calling RiwayatFragment, using its apiService, and
 * passes the result to it. On a "0000" reply with data, the result is stored in suratItem and
 * bindDetail is called. Each call creates and shows its own progress dialog and dismisses it on
 * every outcome.
 */
package app.history.list

import android.app.Dialog
import app.error.NoConnectivityException
import app.riwayat.model.RiwayatRequest
import app.riwayat.model.RiwayatRequestData
import app.util.showErrorDialog
import app.util.showOkDialog
import app.verification.credential.UserModel
import com.google.gson.Gson
import id.obtatra.dam.R
import com.orhanobut.hawk.Hawk
import retrofit2.HttpException

internal suspend fun RiwayatFragment.loadRiwayatDetail(pengajuanId:String){
    val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
    progressDialog.setContentView(R.layout.progress_dialog)
    progressDialog.show()

    try{
        val userJson = Hawk.get(getString(R.string.userModel),"")
        val userModel= if(!userJson.equals(""))  Gson().fromJson(userJson, UserModel::class.java) else null

        val requestData = RiwayatRequestData()
        requestData.userWargaId = userModel?.userWargaId
        requestData.pengajuanId = pengajuanId
        val request = RiwayatRequest(requestData,"GET")


        val response =apiService.getRiwayatDetail(request).await()

        progressDialog.dismiss()

        if(response.rc.equals("0000")) {
            // A null data field leaves suratItem unchanged and skips bindDetail.
            response.data?.let {
                suratItem = it
                bindDetail()
            }
        }else{
            // Any other rc shows the message and finishes the activity once the dialog's OK
            // callback runs, whereas the exception paths keep the screen open.
            showOkDialog(activity!!, response.rcMessage.toString()){
                activity?.finish()
            }
        }

    }catch (e: NoConnectivityException){
        progressDialog.dismiss()

        showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))
    }catch (e: HttpException){
        progressDialog.dismiss()

        val errorResponse = e.response()
        val message = errorResponse?.raw()?.message()?:getString(R.string.terjadikesalahan)

        showErrorDialog(activity!!, message)
    }catch (e:Exception){
        progressDialog.dismiss()

        showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
    }
}
