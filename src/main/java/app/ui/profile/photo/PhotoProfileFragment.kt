/*
 * Lets the user pick a profile photo from the camera or the gallery, preview it and upload it. A
 * picked image is turned into a Base64 string in onActivityResult and stored in encodedImage. That
 * same field feeds the circular Glide preview and the upload request. The save button uploads only
 * after encodedImage has been filled. A successful upload swaps this screen for KtpFragment.
 */
package app.ui.profile.photo

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.account.profile.KtpFragment
import app.context.ViewIds
import app.error.NoConnectivityException
import app.network.ApiService
import app.profile.dto.ProfileRequest
import app.profile.dto.ProfileRequestData
import app.ui.base.BaseFragment
import app.util.ImageFilePath
import app.util.bitmapToBase64
import app.util.exceptionHandler
import app.util.fileToBase64
import app.util.showErrorDialog
import app.util.showOkDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import java.io.File
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

/**
 * Gets its ApiService through Kodein. It wires both clickable views to one listener that
 * dispatches on view id.
 */
class PhotoProfileFragment : BaseFragment(), KodeinAware {

    /**
     * Takes the nearest Kodein container in the fragment hierarchy, which the lazy apiService
     * lookup below depends on.
     */
    override val kodein by closestKodein()

    private val apiService : ApiService by instance()
    /**
     * Holds the Base64 of the last image that was picked and encoded successfully. An empty string
     * means no photo is ready yet, which is the state the save button checks for.
     */
    var encodedImage: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // view!! works here because onCreateView has already returned the inflated layout by this
        // point in the lifecycle.
        view!!.findViewById<ImageView>(ViewIds.imgProfile).setOnClickListener(clickListener)
        view!!.findViewById<Button>(ViewIds.btnSimpan).setOnClickListener(clickListener)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        var hostActivity = activity as AppCompatActivity
        hostActivity.supportActionBar?.title = getString(R.string.tambahkanphoto)
        return inflater.inflate(R.layout.fragment_photo_profile, container, false)
    }

    /**
     * Runs as a coroutine with exceptionHandler. Every branch below dismisses the progress dialog:
     * the success path after await, and each catch before it shows its error.
     */
    fun uploadPhoto(photo : String) = launch(exceptionHandler){
        val progressDialog = Dialog(activity!!,R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()

        try{
            val requestData = ProfileRequestData()
            val key = getString(R.string.userId)
            // Uses the user id stored in Hawk under the userId string key, or an empty id when
            // that key is absent.
            requestData.userWargaId = if(Hawk.contains(key)) Hawk.get<String>(key) else ""
            requestData.imagesType = "jpg"
            requestData.images = photo

            // Wraps the payload together with the "POST" marker. The call returns a deferred that
            // is awaited on the next line, so the dialog stays up until the server answers.
            val uploadProfileCommand = apiService.uploadPhoto(ProfileRequest(requestData, "POST"))

            val uploadProfileResponse = uploadProfileCommand.await()
            progressDialog.dismiss()

            // Only an rc equal to "0000" takes the success path. Any other code shows the server's
            // rcMessage instead.
            if(uploadProfileResponse.rc.equals("0000")){
                // The lambda replaces the framePhoto container with KtpFragment and adds the
                // change to the back stack, so going back returns to this screen.
                showOkDialog(activity!!, getString(R.string.databerhasildisimpan)) {
                    val fragmentManager = activity!!.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()

                    val ktpFragment = KtpFragment()

                    fragmentTransaction.replace(R.id.framePhoto, ktpFragment)
                    fragmentTransaction.addToBackStack(null)

                    fragmentTransaction.commit()
                }
            } else{
                showErrorDialog(activity!!,uploadProfileResponse.rcMessage.toString())
            }
        }catch (e : NoConnectivityException){
            progressDialog.dismiss()
            showErrorDialog(activity!!,getString(R.string.koneksitidaktersedia))
        }catch (e : HttpException){
            progressDialog.dismiss()
            // Shows the raw HTTP status message when there is one, or the generic error text
            // otherwise.
            showErrorDialog(activity!!,e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (e : Exception){
            progressDialog.dismiss()
            showErrorDialog(activity!!,getString(R.string.terjadikesalahan))
        }
    }

    /**
     * A property initializer, so it already exists when onActivityCreated attaches it to the
     * views.
     */
    private val clickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            when(v?.id){
                ViewIds.imgProfile ->{
                    showImageChooser()
                }
                ViewIds.btnSimpan ->{
                    // Stays empty when nothing was picked or when encoding failed, because
                    // onActivityResult returns before assigning.
                    if(encodedImage == ""){
                        showErrorDialog(activity!!,getString(R.string.isianbelumlengkap))
                    } else{
                        uploadPhoto(encodedImage)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called only right after encodedImage is assigned, so the decode always sees a freshly
     * encoded value.
     */
    private fun showPhoto(){
        // The preview decodes encodedImage itself, so it shows the same bytes that uploadPhoto sends.
        // Glide falls back to welcome1 if loading fails.
        Glide.with(this)
            .load(Base64.decode(encodedImage,Base64.NO_WRAP))
            .apply(
                RequestOptions()
                    .error(R.drawable.welcome1)
                    .transform(CircleCrop())
            )
            .into(this.view!!.findViewById(ViewIds.imgProfile) as ImageView)
    }

    private fun showImageChooser(){
        // On API 23 and above it requests both permissions when storage write isn't granted. The
        // chooser dialog below is built and shown in this same call either way.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ){
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),80)
            }
        }

        val dialog = Dialog(activity!!,R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_imagechooser)
        dialog.setCancelable(true)

        val imgCamera = dialog.findViewById<ImageView>(R.id.imageChoosercamera)
        val imgGallery = dialog.findViewById<ImageView>(R.id.imageChoosergallery)

        val chooserListener = object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Each known id sets both values. Any other id returns early, so
                // startActivityForResult never receives a null intent.
                var intent : Intent ?= null
                var requestCode : Int = 0

                when(v?.id){
                    R.id.imageChoosercamera ->{
                        intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        requestCode = 88
                    }
                    R.id.imageChoosergallery ->{
                        intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        // Wraps the pick intent in a system app chooser titled "Pilih Aplikasi".
                        intent = Intent.createChooser(intent, "Pilih Aplikasi")
                        requestCode = 8
                    }
                    else -> return
                }

                startActivityForResult(intent,requestCode)
                dialog.dismiss()
            }
        }

        imgCamera.setOnClickListener(chooserListener)
        imgGallery.setOnClickListener(chooserListener)

        dialog.show()
    }

    /**
     * Example: a result delivered as 0x10008 masks to 8, so it is handled as a gallery pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // only the lower 16 bits carry this fragment's own request code
        val ownRequestCode : Int = requestCode and 0xFFFF

        // 8 and 88 must match the request codes set in showImageChooser: 8 is the gallery pick and
        // 88 is the camera capture. Cancelled results fall through and leave encodedImage unchanged.
        if (ownRequestCode == 8 && resultCode == Activity.RESULT_OK) {
            val selectedImageUri = data!!.data
            // The content Uri is turned into a file path by ImageFilePath, and the file at that
            // path is read and encoded.
            val selectedImagePath = ImageFilePath.getPath(activity!!,selectedImageUri)
            // A null encoding result ends the handling with the previous encodedImage and preview
            // left in place.
            val base64String = File(selectedImagePath).fileToBase64() ?: return

            encodedImage = base64String
            showPhoto()
        } else if (ownRequestCode == 88 && resultCode== Activity.RESULT_OK){
            val extras = data!!.extras
            // A capture intent with no output Uri returns a small thumbnail Bitmap in the "data"
            // extra. A missing bitmap returns without changes.
            val imageBitmap = extras!!["data"] as Bitmap?
            val base64String = imageBitmap?.bitmapToBase64() ?: return

            encodedImage = base64String
            showPhoto()
        }
    }
}
