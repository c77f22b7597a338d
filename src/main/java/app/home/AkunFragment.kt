/*
 * Shows the account tab, with the user's name, email, app version and round profile photo, and
 * sends each menu tap to another screen; the submission, history and info menus need an active
 * account. A photo change starts in the chooser dialog, comes back through onActivityResult as a
 * Base64 string, and is sent by uploadPhoto. On success the returned link is saved in Hawk and the
 * Base64 is posted to the shared HomeViewModel, whose observer redraws the photo. Logout sends a
 * DELETE credential request and, on success, signs out of Firebase and Google and clears the
 * logged-in flag in Hawk and the view model. viewModel is set in onCreate, and every later
 * callback depends on it.
 */
package app.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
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
import app.util.showYesNoDialog
import app.verification.credential.CredentialRequest
import app.verification.credential.UserModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import id.obtatra.dam.R
import id.obtatra.dam.ui.akun.info.ProfileInfoActivity
import id.obtatra.dam.ui.bantuan.BantuanActivity
import id.obtatra.dam.ui.desaku.info.InfoDesakuActivity
import id.obtatra.dam.ui.dokumen.DokumenActivity
import id.obtatra.dam.ui.inbox.InboxActivity
import id.obtatra.dam.ui.privacy.PrivacyPoliceActivity
import id.obtatra.dam.ui.surat.PengajuanActivity
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import java.io.File

/**
 * apiService and viewModelFactory are delegated properties, resolved from the kodein container
 * when they are first read rather than when the fragment is constructed.
 */
class AkunFragment : BaseFragment(), KodeinAware {

    override val kodein by kodein()
    private val apiService: ApiService by instance()
    private val viewModelFactory: HomeViewModelFactory by instance()
    private lateinit var viewModel: HomeViewModel
    /**
     * Once true it stays true for this fragment instance, because nothing here resets it.
     * loadPhoto then draws photoBase64 instead of the user's stored photo URL.
     */
    private var photoUploaded = false
    /**
     * Base64 of the latest picked or captured image, and an empty string until one arrives.
     * uploadPhoto sends it, and loadPhoto decodes it.
     */
    private var photoBase64 = ""

    /**
     * One listener serves every clickable view and dispatches on the view id, so a new clickable
     * view needs both a branch here and a setOnClickListener call in onActivityCreated.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            // The name, detail, email and the row around them all lead to the same profile screen.
            R.id.txtNama, R.id.txtDetail, R.id.txtEmail, R.id.layoutNama -> {
                activity?.let {
                    it.startActivity<ProfileInfoActivity>()
                }
            }

            R.id.menuPengajuan -> {
                // This check and its else branch repeat in the next two menus. An inactive account
                // gets showStatusMessage instead of the screen.
                if (viewModel.isAccountActive) {
                    activity?.let {
                        it.startActivity<PengajuanActivity>()
                    }
                } else {
                    showStatusMessage()
                }
            }

            R.id.menuRiwayat -> {
                if (viewModel.isAccountActive) {
                    activity?.let {
                        it.startActivity<RiwayatPengajuanActivity>()
                    }
                } else {
                    showStatusMessage()
                }
            }
            R.id.menuInfo -> {
                if (viewModel.isAccountActive) {
                    activity?.let {
                        it.startActivity<InfoDesakuActivity>()
                    }
                } else {
                    showStatusMessage()
                }
            }

            R.id.menuDokumen -> {
                activity?.let {
                    it.startActivity<DokumenActivity>()
                }
            }

            R.id.menuKebijakan -> {
                activity?.let {
                    it.startActivity<PrivacyPoliceActivity>()
                }
            }

            R.id.menuBantuan -> {
                activity?.let {
                    it.startActivity<BantuanActivity>()
                }
            }

            R.id.menuInbox -> {
                activity?.let {
                    it.startActivity<InboxActivity>()
                }
            }

            // actionLogout is passed as the dialog's callback, so the tap itself sends no request.
            R.id.menuExit -> activity!!.showYesNoDialog(getString(R.string.logoutakun)) {
                actionLogout()
            }

            R.id.menuGoogle -> {
                // The market scheme opens the store app. If no activity can handle it,
                // ActivityNotFoundException leads to the same package's store page over https
                // instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity?.packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity?.packageName)
                        )
                    )
                }
            }

            R.id.imgPhoto -> {
                showImageChooser()
            }
        }
    }

    private fun showStatusMessage() {
        // Only status "0" and "3" show anything. A null user or any other status makes the tap do
        // nothing.
        when (val status = viewModel.user?.status) {
            "0" -> {
                // After OK, the user is taken to the profile screen.
                activity!!.showOkDialog(getString(R.string.pilihkelurahanuntuklanjut)) {
                    activity?.let {
                        it.startActivity<ProfileInfoActivity>()
                    }
                }
            }

            "3" -> {
                activity!!.showErrorDialog(getString(R.string.akunandasedangmenungguverifikasi))
            }

        }
    }

    /**
     * The view already exists by this point, which is why requireView is safe throughout this
     * method.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Glide.with(this)
            .load(R.drawable.dmk_poster)
            .into(requireView().findViewById<ImageView>(R.id.logodmk))

        val txtDetail = requireView().findViewById<TextView>(R.id.txtDetail)
        // This assignment replaces every other paint flag, leaving underline as the only one set.
        txtDetail.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // The view model is scoped to the activity, and uploadPhoto posts the new Base64 photo
        // through postProfileImage. This observer then switches loadPhoto to the uploaded image. Null
        // values are ignored.
        viewModel.profileImageData.observe(this, Observer<String> {
            if (it != null) {
                photoUploaded = true
                photoBase64 = it
                loadPhoto()
            }
        })
        // A null user sets null text, which leaves the view empty.
        requireView().findViewById<TextView>(R.id.txtNama).text = viewModel.user?.nama
        requireView().findViewById<TextView>(R.id.txtEmail).text = viewModel.user?.email
        // The version is read from Hawk under a key taken from a string resource. A missing key
        // gives the text "Versi " with nothing after it.
        val versionKey = getString(R.string.versionApp)
        requireView().findViewById<TextView>(R.id.txtVersi).text =
            "Versi ${if (Hawk.contains(versionKey)) Hawk.get<String>(versionKey) else ""}"
        // Before any upload in this instance, this draws the photo URL from viewModel.user.
        loadPhoto()

        requireView().findViewById<View>(R.id.menuInfo).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuPengajuan).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuRiwayat).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuDokumen).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuKebijakan).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuBantuan).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuInfo).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuInbox).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuExit).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.menuGoogle).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.imgPhoto).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.txtNama).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.txtDetail).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.txtEmail).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.layoutNama).setOnClickListener(clickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as the owner shares one HomeViewModel with the host activity. This
        // needs the fragment to be attached by onCreate.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(HomeViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_akun, container, false)
    }

    /**
     * When photoUploaded is true, photoBase64 holds the Base64 of the picked image, decoded here to
     * raw bytes. Otherwise the photo from viewModel.user is loaded.
     */
    private fun loadPhoto() {
        if (photoUploaded) {
            Glide.with(this)
                .load(Base64.decode(photoBase64, Base64.NO_WRAP))
                .apply(RequestOptions().circleCrop())
                .into(requireView().findViewById<ImageView>(R.id.imgPhoto))
        } else {
            Glide.with(this)
                .load(viewModel.user?.photo)
                .apply(RequestOptions().circleCrop())
                .into(requireView().findViewById<ImageView>(R.id.imgPhoto))
        }
    }

    private fun showImageChooser() {
        // The permission check runs only on API 23 and above. When write storage is not granted,
        // camera and write storage are requested together through the activity, so the answer goes
        // to the activity's permission callback rather than this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 80: permission request code
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                80
            )
        }

        // The chooser dialog is built and shown in the same call whether or not a permission
        // request was just made.
        val dialog = Dialog(activity!!, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_imagechooser)
        // Being cancelable lets back or an outside tap close it without choosing.
        dialog.setCancelable(true)
        val imageChooserCamera: ImageView = dialog.findViewById(R.id.imageChoosercamera)
        val imageChooserGallery: ImageView = dialog.findViewById(R.id.imageChoosergallery)

        // Each choice starts its activity from the fragment, so the result comes back to this
        // fragment's onActivityResult under that request code, and each choice closes the dialog.
        val chooserClickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.imageChoosercamera -> {
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // 88: camera capture request code
                    startActivityForResult(cameraIntent, 88)
                    dialog.dismiss()

                }

                R.id.imageChoosergallery -> {
                    // ACTION_PICK on the external images collection returns a content URI in the
                    // result data, which onActivityResult turns into a file path.
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    // 8: gallery pick request code
                    startActivityForResult(Intent.createChooser(intent, "Pilih Aplikasi"), 8)
                    dialog.dismiss()

                }

            }
        }
        imageChooserCamera.setOnClickListener(chooserClickListener)
        imageChooserGallery.setOnClickListener(chooserClickListener)

        dialog.show()
    }

    /**
     * NoConnectivityException shows the no-connection message; HttpException and any other exception, the
     * generic error.
     */
    private fun actionLogout() = launch(exceptionHandler) {
        val dialog = Dialog(activity!!, R.style.DialogBounceAnim)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.show()
        try {
            val userModel = UserModel()
            val emailKey = getString(R.string.email)
            // A missing email in Hawk sends an empty email in the request.
            userModel.email = if (Hawk.contains(emailKey)) Hawk.get<String>(emailKey) else ""
            val request = CredentialRequest(
                userModel,
                "DELETE"
            )
            val response = apiService.logout(request).await()
            dialog.dismiss()
            // Only rc "0000" counts as success. Any other code shows rcMessage in an error dialog.
            if (response.rc == "0000") {
                // The success path does Google sign-out first, then sets the stored flag to false,
                // then tells the view model. The return skips the error dialog below.
                signOutGoogle()
                Hawk.put(getString(R.string.isLoggedIn), false)
                viewModel.setLoggedIn(false)
                return@launch
            }
            activity!!.showErrorDialog(message = response.rcMessage.toString())
        } catch (t: NoConnectivityException) {
            dialog.dismiss()
            Toast.makeText(requireActivity(), getString(R.string.koneksitidaktersedia), Toast.LENGTH_SHORT).show()
        } catch (t: HttpException) {
            dialog.dismiss()
            Toast.makeText(requireActivity(), getString(R.string.terjadikesalahan), Toast.LENGTH_SHORT).show()
        } catch (t: Exception) {
            dialog.dismiss()
            Toast.makeText(requireActivity(), getString(R.string.terjadikesalahan), Toast.LENGTH_SHORT).show()
        }
    }


    private fun signOutGoogle() {
        // Firebase is signed out first. The Google client is then built with the same options as a
        // sign-in (ID token for default_web_client_id plus email) and signed out as well.
        FirebaseAuth.getInstance().signOut()
        val gso = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(activity!!, gso)
        googleSignInClient.signOut()
            .addOnCompleteListener {

            }
    }

    private fun uploadPhoto() = launch(exceptionHandler)
    {
        val dialog = Dialog(activity!!, R.style.DialogBounceAnim)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.show()
        try {
            val model = ProfileRequestData()
            val userIdKey = getString(R.string.userId)
            model.userWargaId = if (Hawk.contains(userIdKey)) Hawk.get<String>(userIdKey) else ""
            model.imagesType = "jpg"
            model.images = photoBase64
            // file name of the current photo: last path segment without extension
            viewModel.user?.photo?.split("/")?.let {
                // Example: photo "a/b/abc.jpg" splits on "/" into the last part "abc.jpg", and
                // that part splits on "." into "abc". A name with no dot is kept whole. A null
                // photo leaves fileName unset.
                model.fileName = it[it.size - 1].split(".")[0]
            }
            val request = ProfileRequest(model, "PATCH")
            val response = apiService.updatePhoto(request).await()
            dialog.dismiss()
            if (response.rc == "0000") {
                // The success path writes the new link into the user JSON stored in Hawk, then
                // updates the view model's user, posts the Base64 and redraws.
                photoUploaded = true
                // An absent key returns the empty default, which gives a null user, so no photo
                // link is set on it.
                val userModel = Hawk.get(getString(R.string.userModel), "").let {
                    if (it != "") Gson().fromJson(it, UserModel::class.java) else null
                }
                userModel?.photo = response.data?.imagesLink
                Hawk.put(getString(R.string.userModel), Gson().toJson(userModel))
                viewModel.user = userModel
                // Posting fires the observer set in onActivityCreated, which also calls loadPhoto,
                // so the photo is drawn twice.
                viewModel.postProfileImage(photoBase64)
                loadPhoto()
                activity!!.showOkDialog(getString(R.string.databerhasildisimpan)) {

                }
                return@launch
            }
            activity!!.showErrorDialog(message = response.rcMessage.toString())
        } catch (t: NoConnectivityException) {
            dialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (t: HttpException) {
            dialog.dismiss()
            // Shows the raw HTTP response's status message when there is one, and otherwise the
            // generic error string.
            activity!!.showErrorDialog(t.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (t: Exception) {
            dialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Masking keeps the low 16 bits, so a code such as 0x10008 still matches 8.
        when (requestCode and 0xffff) {
            8 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK result is assumed to carry data. getPath resolves the picked
                    // content URI to a file path, which may be null.
                    val imagePath = ImageFilePath.getPath(activity!!, data!!.data)
                    // The elvis return runs before the assignment, so an image with no file path
                    // leaves photoBase64 unchanged and skips the upload.
                    photoBase64 = fileToBase64(File(imagePath ?: return))
                    uploadPhoto()
                }
            }

            88 -> {

                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK capture is assumed to carry extras, since extras!! throws when
                    // they are absent.
                    val extras = data!!.extras
                    // With no output URI in the capture intent, the camera returns only a small
                    // Bitmap under the "data" extra. A missing bitmap returns early, so nothing is
                    // uploaded and photoBase64 keeps its old value.
                    photoBase64 = (extras!!.get("data") as Bitmap?)?.let { bitmapToBase64(it) } ?: return
                    uploadPhoto()
                }

            }
        }
    }


    /**
     * Reading the view model through this accessor before onCreate throws, because the lateinit
     * property is still unset.
     */
    companion object {
        /** The activity's view model that this tab shows (AccountRefreshAction refreshes it). */
        @JvmStatic
        fun getViewModel(fragment: AkunFragment): HomeViewModel = fragment.viewModel
    }
}
