/*
 * Shows the selected document's stored image, lets the user replace it, and uploads the
 * replacement with a "PATCH" request. The document comes from a DocumentViewModel scoped to the
 * host activity, so the same instance is shared with other screens of that activity. It is fetched
 * in onCreate, before onActivityCreated reads selectedDocument. A new image is held as Base64 in
 * imageBase64 and previewed by showRetakeState, and btnSimpan then runs actionUbah to send it. The
 * visibility of the buttons carries the screen's state: btnUbah opens the camera, btnAmbilGambar
 * takes the picture and btnSimpan saves.
 */
package app.ui.dokumen

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.error.NoConnectivityException
import app.network.ApiService
import resident.document.DocumentRequest
import resident.document.DocumentRequestData
import app.ui.base.BaseFragment
import app.util.ImageFilePath
import app.util.bitmapToBase64
import app.util.exceptionHandler
import app.util.fileToBase64
import app.util.showErrorDialog
import app.util.showOkDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.otaliastudios.cameraview.controls.Mode
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_detail_dokumen.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import java.io.File

class DetailDokumenFragment : BaseFragment(), KodeinAware {

    override val kodein by kodein()
    private val apiService : ApiService by instance()
    private val viewModelFactory : DocumentViewModelFactory by instance()
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: DocumentViewModel
    /**
     * Holds the latest image as Base64 without line wraps; actionUbah and showRetakeState both
     * read it.
     */
    var imageBase64 : String = ""

    override fun onPause() {
        super.onPause()
        cameraView.close()
    }

    private val onButtonClickListener = View.OnClickListener {
        when(it.id){
            R.id.btnAmbilGambar ->{
                cameraView.takePicture()
            }
            R.id.btnSimpan ->{
                actionUbah()
            }
            R.id.btnUbah -> {
                cameraView.visibility = View.VISIBLE
                imgFrame.setColorFilter(Color.DKGRAY)
                imgKtp.visibility = View.GONE
                cameraView.open()
                btnAmbilGambar.visibility = View.VISIBLE
                btnUbah.visibility = View.GONE
                // The label "Ulangi" is set only by showRetakeState, so it means an image already
                // exists; hiding save here keeps it hidden while the camera is reopened.
                if(btnUbah.text == "Ulangi"){
                    btnSimpan.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows a blocking progress dialog, sends the document code and imageBase64, and awaits the
     * reply; every branch, including each catch, dismisses the dialog before showing a result.
     */
    private fun actionUbah() : Job = launch(exceptionHandler){
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        try{
            val documentRequestData = DocumentRequestData()
            documentRequestData.dokumenId = viewModel.selectedDocument?.code
            documentRequestData.images = imageBase64
            val response = apiService.dokumen(DocumentRequest(documentRequestData,"PATCH")).await()
            progressDialog.dismiss()
            when(response.rc){
                "0000"->{
                    // The back stack is popped only when the user confirms the dialog, but the
                    // next line updates the shared document right away.
                    showOkDialog(activity!!,getString(R.string.databerhasildisimpan)) { activity!!.supportFragmentManager.popBackStack() }
                    viewModel.selectedDocument?.images= imageBase64
                }
                else ->{
                    showErrorDialog(activity!!, response.rcMessage.toString())
                }
            }
        }catch (e: NoConnectivityException) {
            progressDialog.dismiss()
            showErrorDialog(
                activity!!,
                getString(R.string.koneksitidaktersedia)
            )
        }catch (e: HttpException){
            progressDialog.dismiss()
            showErrorDialog(
                activity!!,
                e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan)
            )
        }catch (e: Exception){
            progressDialog.dismiss()
            showErrorDialog(
                activity!!,
                getString(R.string.terjadikesalahan)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check guards the synthetic view reference, which may already be cleared when
        // the fragment is destroyed.
        if(cameraView != null && cameraView.isOpened){
            cameraView.destroy()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(PhotoCaptureListener(this))
        cameraView.mode = Mode.PICTURE
        textJudul.text = viewModel.selectedDocument?.jenisDokumen
        // The stored image is decoded from Base64 to bytes for Glide; if Glide cannot load them,
        // it shows the fallback drawable.
        Glide.with(this)
            .load(Base64.decode(viewModel.selectedDocument?.images,Base64.NO_WRAP))
            .apply(
                RequestOptions()
                    .error(R.drawable.welcome1)
                    .skipMemoryCache(true)
            )
            .into(imgKtp)
        btnUbah.setOnClickListener(onButtonClickListener)
        btnSimpan.setOnClickListener(onButtonClickListener)
        btnAmbilGambar.setOnClickListener(onButtonClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =  ViewModelProviders.of(activity!!,viewModelFactory).get(DocumentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detail_dokumen, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8: image picked from a file, 88: bitmap returned in the "data" extra
        when (requestCode and 0xffff) {
            8 -> {
                if (resultCode == RESULT_OK) {
                    val path = ImageFilePath.getPath(activity!!, data!!.data)
                    // If the file cannot be converted, the method returns early and the screen
                    // stays unchanged.
                    imageBase64 = fileToBase64(File(path)) ?:return
                } else {
                    return
                }
            }
            88 -> {
                 if(resultCode == RESULT_OK) {
                    val extras = data!!.extras!!
                    // A missing or non-decodable "data" bitmap returns early, like a cancelled
                    // result.
                    imageBase64 = (extras.get("data") as Bitmap?)?.let { bitmapToBase64(it) } ?: return

                } else {
                    return
                }
            }
            else ->{
                return
            }
        }
        // This line runs only after imageBase64 was replaced; the next two lines then override
        // showRetakeState by hiding btnUbah, so only save remains.
        showRetakeState()
        btnSimpan.visibility = View.VISIBLE
        btnUbah.visibility = View.GONE
    }

    /**
     * Switches the screen to preview mode: it relabels btnUbah for a retake, hides capture and
     * shows imageBase64 in imgKtp, so imageBase64 must be set first.
     */
    fun showRetakeState() {
        btnUbah.text = "Ulangi"
        btnSimpan.visibility = View.VISIBLE
        btnUbah.visibility = View.VISIBLE
        btnAmbilGambar.visibility = View.GONE
        imgKtp.visibility = View.VISIBLE
        Glide.with(this)
            .load(Base64.decode(imageBase64,Base64.NO_WRAP))
            .apply(
                RequestOptions()
                    .error(R.drawable.welcome1)
                    .skipMemoryCache(true)
            )
            .into(imgKtp)
    }
}
