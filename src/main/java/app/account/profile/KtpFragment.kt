/*
 * Captures a photo, stores it as a Base64 string, previews it and uploads it as a document
 * request. Three capture paths all fill the shared encodedImage field and then call
 * showCapturedImage: the CameraView listener, and two activity results (request codes 8 and 88).
 * showCapturedImage closes the camera, swaps the buttons to save and retake, and renders the
 * decoded bytes. The save button passes the field to uploadPhoto, which posts it with the stored
 * user id and shows one dialog per outcome. The retake button reopens the camera and restores the
 * starting button layout.
 */
package app.account.profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.hawk.Hawk
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Mode
import id.obtatra.dam.R
import app.error.NoConnectivityException
import app.network.ApiService
import app.ui.base.BaseFragment
import app.util.ImageFilePath
import app.util.bitmapToBase64
import app.util.exceptionHandler
import app.util.fileToBase64
import app.util.insertImageIntoGallery
import app.util.showErrorDialog
import app.util.showOkDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_ktp.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import resident.document.DocumentRequest
import resident.document.DocumentRequestData

class KtpFragment : BaseFragment(), KodeinAware {

    override val kodein by closestKodein()

    private val apiService by instance<ApiService>()

    /**
     * Stays empty until a capture succeeds; while it is empty, the save button shows an error
     * dialog instead of uploading.
     */
    var encodedImage: String = ""
    /**
     * The camera is closed on pause and reopened on resume, so it is held only while the fragment
     * is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        cameraView.close()
    }

    override fun onResume() {
        super.onResume()
        cameraView.open()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(cameraView) {

            setLifecycleOwner(this@KtpFragment)
            // registers the listener that receives the captured picture
            addCameraListener(object : CameraListener() {
                // The frame tint turns white after a capture; the retake button sets it back to
                // dark gray. The file name has one-second resolution from the pattern, so two
                // captures in the same second target the same file name.
                override fun onPictureTaken(result: PictureResult) {

                    imgFrame.setColorFilter(Color.WHITE)

                    val timeStamp =
                        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    val imageStoragePath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val imgName = "SampleApp_" + timeStamp + ".jpg"
                    val file = File(imageStoragePath, imgName)

                    // The callback runs only after the picture has been written to the file, so
                    // gallery insertion and encoding happen inside it. If encoding returns null,
                    // encodedImage keeps its previous value and no preview is shown.
                    result.toFile(file) {
                        insertImageIntoGallery(activity!!, file.path,"KTP", imgName)

                        val realPath =
                            ImageFilePath.getPath(activity!!, Uri.fromFile(file))

                        val base64 = fileToBase64(File(realPath))
                        if (base64 != null) {
                            encodedImage = base64
                            showCapturedImage()
                        }
                    }
                }
            })
        }

        cameraView.mode = Mode.PICTURE

        btnNanti.setOnClickListener(clickListener)
        btnSimpan.setOnClickListener(clickListener)
        btnAmbilGambar.setOnClickListener(clickListener)
        btnUlangi.setOnClickListener(clickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val activity = activity as AppCompatActivity
        activity.supportActionBar?.setTitle(getString(R.string.tambahkanktp))

        return inflater.inflate(R.layout.fragment_ktp, container, false)
    }


    /**
     * The image is Base64-decoded back to raw bytes for Glide. If Glide fails to load it, the
     * welcome1 drawable is shown instead.
     */
    fun showCapturedImage() {
        cameraView.close()

        btnAmbilGambar.visibility = View.GONE
        btnSimpan.visibility = View.VISIBLE
        btnUlangi.visibility = View.VISIBLE

        val imageBytes =
            Base64.decode(encodedImage, Base64.NO_WRAP)

        Glide.with(this)
            .load(imageBytes)
            .apply(RequestOptions().error(R.drawable.welcome1))
            .into(imgKtp)
    }

    /**
     * Runs as a coroutine under exceptionHandler. The progress dialog is dismissed on every
     * branch, including each catch, so it cannot stay on screen after the request ends.
     */
    fun uploadPhoto(photo: String) = launch(exceptionHandler) {

        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()

        try {

            val requestData = DocumentRequestData()
            val userIdKey = getString(R.string.userId)

            var userId = ""
            // If no user id is stored under the key, an empty id is sent.
            if (Hawk.contains(userIdKey)) userId = Hawk.get(userIdKey)
            requestData.userWargaId = userId
            requestData.listDokumenId = "22"
            requestData.images = photo

            val request = DocumentRequest(
                requestData, "POST"
            )

            val uploadResponse = apiService.dokumen(request).await()

            progressDialog.dismiss()

            // "0000" marks a successful response
            if (uploadResponse.rc == "0000") {
                // The host activity finishes only after the user confirms the success dialog.
                showOkDialog(activity!!, getString(R.string.databerhasildisimpan)) {
                    activity!!.finish()
                }
            } else showErrorDialog(activity!!, uploadResponse.rcMessage.toString())

        }  catch (e: NoConnectivityException) {
            progressDialog.dismiss()
            showErrorDialog(activity!!, getString(R.string.koneksitidaktersedia))

        } catch (e: HttpException) {
            progressDialog.dismiss()

            // Falls back to the generic error text when there is no response or no raw message.
            val message =
                e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan)

            showErrorDialog(activity!!, message)
        } catch (e: Exception) {
            progressDialog.dismiss()
            showErrorDialog(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // only the lower 16 bits carry this fragment's request code
        if (requestCode and 0xffff == 8 && resultCode == Activity.RESULT_OK) {

            // Worked example: a request code of 0x10008 masks to 8 and takes this branch. The
            // branch dereferences data with !!, so it expects an intent that carries a Uri, which
            // is resolved to a file path and encoded.
            val realPath =
                ImageFilePath.getPath(activity!!, data!!.data)

            val base64 = fileToBase64(File(realPath))
            if (base64 != null) encodedImage = base64 else return
        } else {
            // Reads the Bitmap stored under the "data" extra and encodes it. Any other request
            // code, or any result other than OK, returns without touching state.
            if (resultCode == Activity.RESULT_OK && requestCode and 0xffff == 88) {
                val intent: Intent = data!!

                val extras = intent.extras

                val imageBitmap = extras!!["data"] as Bitmap?

                val base64 = if (imageBitmap != null) bitmapToBase64(imageBitmap) else null

                if (base64 != null) encodedImage = base64 else return
            } else return
        }

        // Reached only when one of the branches above has set encodedImage.
        showCapturedImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A single listener dispatches on the view id. As a property, it is initialized at
     * construction, before onActivityCreated assigns it to the buttons.
     */
    val clickListener = View.OnClickListener { v ->

        when(v.id) {
            R.id.btnNanti -> {
                activity!!.finish()
            }
            R.id.btnSimpan -> {
                if (encodedImage == "") {
                    showErrorDialog(activity!!, getString(R.string.isianbelumlengkap))
                } else {
                    uploadPhoto(encodedImage)
                }
            }
            R.id.btnAmbilGambar -> {
                cameraView.takePicture()
            }
            // encodedImage is left as it is, but the save button stays hidden until the next
            // capture shows the preview again.
            R.id.btnUlangi -> {
                cameraView.open()
                imgFrame.setColorFilter(Color.DKGRAY)
                btnAmbilGambar.visibility = View.VISIBLE
                btnSimpan.visibility = View.GONE
                btnUlangi.visibility = View.GONE
            }
        }
    }
}
