/*
 * Shows the signed-in user's name, email and round photo under a tabbed pager, and lets the user
 * replace the photo. The ViewModel's user LiveData fills the header views. showImageChooser starts
 * a camera or gallery activity. onActivityResult turns the returned image into Base64 in
 * encodedImage and calls uploadPhoto. On success, uploadPhoto sends that image, stores the updated
 * user and image in Hawk, and sets photoSaved so updatePhotoView shows the uploaded bytes instead
 * of a URL.
 */
package id.obtatra.dam.ui.akun.info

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
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import id.obtatra.dam.R
import app.profile.pager.ProfilePagerAdapter
import app.network.ApiService
import app.profile.dto.ProfileRequest
import app.profile.dto.ProfileRequestData
import app.verification.credential.UserModel
import app.error.NoConnectivityException
import app.account.profile.ProfileViewModel
import app.account.profile.ProfileViewModelFactory
import app.ui.base.BaseActivity
import app.util.ImageFilePath
import app.util.bitmapToBase64
import app.util.exceptionHandler
import app.util.fileToBase64
import app.util.showErrorDialog
import app.util.showOkDialog
import app.ui.akun.ProfileDetailFetcher
import app.ui.akun.ProfileImageClickListener

import kotlinx.android.synthetic.main.activity_profile_info.*
import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

import java.io.File

class ProfileInfoActivity : BaseActivity(), KodeinAware {

    override val kodein by kodein()

    val apiService: ApiService by instance()
    private val viewModelFactory: ProfileViewModelFactory by instance()
    /**
     * Assigned in onCreate before any observer or coroutine is started, so the later methods can
     * read it.
     */
    lateinit var viewModel: ProfileViewModel
    private lateinit var adapter: ProfilePagerAdapter
    /**
     * Base64 of the most recently picked image, empty until a pick succeeds; uploadPhoto sends it
     * and updatePhotoView decodes it.
     */
    private var encodedImage = ""
    /**
     * Set once by a successful upload and never cleared, so from then on every updatePhotoView
     * call shows encodedImage instead of the URL it is given.
     */
    private var photoSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so this activity is created in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_info)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        viewModel.user.observe(this, Observer { item ->
            item?.let { user ->
                txtNama.text = user.nama
                txtEmail.text = user.email
                updatePhotoView(user.photo.toString())
            }
        })

        // Fetched details reach the screen through the user observer above.
        launch(exceptionHandler) { ProfileDetailFetcher(this@ProfileInfoActivity).invoke() }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "Profil Pengguna"

        adapter = ProfilePagerAdapter(supportFragmentManager)
        viewpager.adapter = adapter

        // Set the Tab's
        tabProfile.setupWithViewPager(viewpager)

        // update photo profile
        imgPhoto.setOnClickListener (
            ProfileImageClickListener(this@ProfileInfoActivity))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes the activity through onBackPressed, and the item is
        // still passed to the superclass for its return value.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    fun uploadPhoto() = launch(exceptionHandler) {
        val dialog = Dialog(this@ProfileInfoActivity, R.style.DialogBounceAnim)
        dialog.setContentView(R.layout.progress_dialog)
        // The dialog is shown before the try block, so every result and catch branch below must
        // dismiss it.
        dialog.show()
        try {
            val requestData = ProfileRequestData()
            val userIdKey = getString(R.string.userId)
            // If no user id is stored in Hawk, an empty id is sent instead.
            requestData.userWargaId = if (Hawk.contains(userIdKey)) Hawk.get<String>(userIdKey) else ""
            requestData.imagesType = "jpg"
            requestData.images = encodedImage

            // The file name is the last path segment of the current photo URL, cut at its first
            // dot; for example ".../foto/user_12.jpg" gives "user_12". If the user has no photo,
            // fileName stays unset.
            val pathParts = viewModel.user.value?.photo?.split("/")
            pathParts?.let {
                requestData.fileName = pathParts[pathParts.size-1].split(".")[0]
            }

            val uploadCall = this@ProfileInfoActivity.apiService.updatePhoto(ProfileRequest(requestData,"PATCH"))
            val response = uploadCall.await()
            dialog.dismiss()

            // "0000" is treated as success; any other code shows the server's message.
            if (response.rc == "0000") {
                photoSaved = true
                val userModelJson = Hawk.get(getString(R.string.userModel), "")
                val userModel = if (userModelJson == "") null else Gson().fromJson(userModelJson, UserModel::class.java)
                // Only the photo link of the stored user changes; the user is then saved back as
                // JSON and pushed to the ViewModel observers.
                userModel?.let { userModel.photo = response.data?.imagesLink }
                Hawk.put(getString(R.string.userModel), Gson().toJson(userModel))

                viewModel.setUser(userModel)

                viewModel.setUploadedImage(encodedImage)
                // The uploaded image is cached in Hawk as Base64, together with a flag under a
                // second key.
                Hawk.put(getString(R.string.imagebase), encodedImage)
                Hawk.put(getString(R.string.baseimage), true)

                // photoSaved is already true here, so the empty URL is ignored and the new bytes
                // are shown.
                updatePhotoView("")
                showOkDialog(getString(R.string.databerhasildisimpan)) {}
            } else showErrorDialog(response.rcMessage.toString())
        } catch (e: NoConnectivityException) {
            dialog.dismiss()
            showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: retrofit2.HttpException) {
            dialog.dismiss()
            val error = e.response()?.raw()?.message()
            showErrorDialog(error ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            dialog.dismiss()
            showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the low 16 bits of the code are compared, so 0x10008 also matches 8. Code 8 is the
        // gallery and 88 is the camera, as set in showImageChooser.
        if ((requestCode and 0xffff) == 8 && resultCode == Activity.RESULT_OK) {
            val filePath = ImageFilePath.getPath(this, data!!.data)
            // If the file cannot be encoded, return here so no upload starts and encodedImage keeps
            // its previous value.
            fileToBase64(File(filePath))?.let { encodedImage = it } ?: return
        } else if ((requestCode and 0xffff) == 88 && resultCode == Activity.RESULT_OK) {
            // A capture intent started without an output file returns a thumbnail Bitmap in the
            // "data" extra; a null bitmap returns without uploading.
            val extras = data!!.extras!!
            val bitmap = extras.get("data") as Bitmap?
            bitmap?.bitmapToBase64()?.let { encodedImage = it } ?: return
        } else return

        uploadPhoto()
    }

    override fun onBackPressed() {
        // Back only finishes this activity.
        finish()
    }

    private fun updatePhotoView(url : String){
        // After a successful upload, encodedImage holds the Base64 of the new image. It is decoded
        // and shown in place of the URL, so the URL argument is ignored.
        if (photoSaved)
            Glide.with(this).load(Base64.decode(encodedImage, Base64.NO_WRAP)).apply(RequestOptions().circleCrop()).into(imgPhoto)
        else
            Glide.with(this).load(url).apply(RequestOptions().circleCrop()).into(imgPhoto)
    }

    /**
     * Offers a camera or gallery pick; the image comes back to onActivityResult.
     */
    fun showImageChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                // The permission request is asynchronous, and its code 80 is not handled here. The
                // chooser dialog below is shown without waiting for the user's answer.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    80
                )

        val dialog = Dialog(this, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_imagechooser)
        dialog.setCancelable(true)

        val imgCamera = dialog.findViewById<ImageView>(R.id.imageChoosercamera)
        val imgGallery = dialog.findViewById<ImageView>(R.id.imageChoosergallery)

        val listener: View.OnClickListener
        listener = View.OnClickListener { view ->
            val intent: Intent
            // The gallery keeps the default code 8 and the camera replaces it with 88; any other
            // view returns before starting anything.
            var requestCode = 8
            when (view.id) {
                R.id.imageChoosercamera -> {
                    intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    requestCode = 88
                }
                R.id.imageChoosergallery -> intent = Intent.createChooser(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    "Pilih Aplikasi"
                )
                else -> return@OnClickListener
            }
            startActivityForResult(intent, requestCode)
            // The dialog is dismissed only after an activity has been started, so a click on
            // neither image leaves it open.
            dialog.dismiss()
        }
        imgCamera.setOnClickListener(listener)
        imgGallery.setOnClickListener(listener)

        dialog.show()
    }
}
