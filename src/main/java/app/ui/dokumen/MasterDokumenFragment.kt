/*
 * Lets the user pick a document type and an image, from the camera or the gallery, and sends both
 * to the server. onCreate builds the view model. onActivityCreated wires the clicks and fills the
 * type autocomplete, using either the view model's cached types or JenisDokumenLoader. The chooser
 * dialog starts activities with request codes 8 (gallery) and 88 (camera). onActivityResult turns
 * the result into a Base64 string in imageBase64, which loadImagePreview and postDokumen both
 * read. The save button refuses to post until that string is non-empty.
 */
package app.ui.dokumen

import android.app.Activity.RESULT_OK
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
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.error.NoConnectivityException
import app.network.ApiService
import app.ui.autocomplete.DokumenAdapter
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
import kotlinx.android.synthetic.main.fragment_master_dokumen.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import resident.document.DocumentRequest
import resident.document.DocumentRequestData
import retrofit2.HttpException
import java.io.File

class MasterDokumenFragment : BaseFragment(), KodeinAware {
    override val kodein by closestKodein()

    val apiService: ApiService by instance()
    private val viewModelFactory: DocumentViewModelFactory by instance()

    lateinit var viewModel: DocumentViewModel

    lateinit var adapterJenis : DokumenAdapter
    /**
     * Holds the state shared by the result handler, preview and post. It stays empty until a
     * camera or gallery result converts, and the save click checks for exactly that.
     */
    var imageBase64 = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before onActivityCreated reads documentTypes, so that
        // lookup never hits an uninitialized lateinit.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(DocumentViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imgdokumen.setOnClickListener(clickListener)
        btnSimpan.setOnClickListener(clickListener)

        // Types already held by the view model are reused directly. Otherwise JenisDokumenLoader
        // is invoked for this fragment inside a coroutine guarded by exceptionHandler.
        if (viewModel.documentTypes.size > 0){
            adapterJenis = DokumenAdapter(activity!!, R.layout.fragment_master_dokumen, R.id.lbl_name, viewModel.documentTypes)
            etJenisDokumen.setAdapter(adapterJenis)
        }else{
            launch(exceptionHandler) { JenisDokumenLoader(this@MasterDokumenFragment)() }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_master_dokumen, container, false)
    }

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.imgdokumen -> launchImageChooser()
            R.id.btnSimpan -> {
                // Only the image is checked before posting. An empty or unmatched document type
                // still reaches postDokumen.
                if(imageBase64==""){
                    activity!!.showErrorDialog(getString(R.string.isianbelumlengkap))
                    return@OnClickListener
                }
                postDokumen()
            }
        }
    }

    private fun launchImageChooser() {
        showImageChooser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadImagePreview() {
        val options = RequestOptions()
            .placeholder(R.drawable.welcome1)

        // Decodes the current Base64 string back to bytes on every call, so the preview follows
        // the latest pick. The placeholder shows until Glide finishes loading.
        Glide.with(this)
            .load(Base64.decode(imageBase64, Base64.NO_WRAP))
            .apply(options)
            .into(imgdokumen)
    }

    /**
     * Shows a progress dialog, builds the request from stored user id, matched type code and
     * image, and awaits the API call. Every exit path dismisses the dialog before showing a
     * result.
     */
    fun postDokumen() = launch(exceptionHandler) {
        val progressDialog = Dialog(activity!!, R.style.DialogBounceAnim)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        try {
            val requestData = DocumentRequestData()
            val userIdKey = getString(R.string.userId)
            // Without a stored user id the request carries an empty string rather than failing.
            requestData.userWargaId = if(Hawk.contains(userIdKey))Hawk.get<String>(userIdKey) else ""
            // The type code comes from an exact match of the typed text against each subject. If
            // nothing matches, listDokumenId is null and is sent that way.
            requestData.listDokumenId =  viewModel.documentTypes.find { it.subject == etJenisDokumen.text.toString() }?.code
            requestData.images = imageBase64
            val response = apiService.dokumen(DocumentRequest(requestData, "POST")).await()
            progressDialog.dismiss()
            // Only an rc of "0000" counts as success. Pressing OK then pops the back stack,
            // leaving this screen. Any other rc shows rcMessage.
            if(response.rc == "0000"){
                activity!!.showOkDialog(getString(R.string.databerhasildisimpan)){
                    activity!!.supportFragmentManager.popBackStack()
                }
            }
            else
            {
                activity!!.showErrorDialog(response.rcMessage.toString())
            }

        }catch (e: NoConnectivityException){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            progressDialog.dismiss()
            // When the HTTP response has no message, the generic error string is used instead.
            activity!!.showErrorDialog(e.response().message() ?: getString(R.string.terjadikesalahan))
        }
        catch (e:Exception){
            progressDialog.dismiss()
            activity!!.showErrorDialog(getString(R.string.terjadikesalahan))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the low 16 bits of the request code are compared. For example, 8 and 0xffff is 8,
        // the gallery code set in showImageChooser.
        if (requestCode and 0xffff == 8 && resultCode == RESULT_OK) {
            val path = ImageFilePath.getPath(activity!!, data!!.data)
            val file = File(path)
            // If conversion yields null, the early return keeps the previous image and skips the
            // preview.
            imageBase64 = file.fileToBase64() ?: return
            loadImagePreview()
            return
        }

        if (requestCode and 0xffff == 88 && resultCode == RESULT_OK) {
            // The camera result's extras entry "data" is read as a Bitmap and encoded. A null
            // bitmap or encoding returns without changing imageBase64.
            imageBase64 = (data!!.extras!!.get("data") as Bitmap?)?.bitmapToBase64() ?: return
            loadImagePreview()
            return
        }
    }

    //IMAGE CHOOSER
    fun showImageChooser() {
        // The permission request is asynchronous. The chooser dialog opens right after it, without
        // waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity!!, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 80)
            }
        }
        val dialog =  Dialog(activity!!, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_imagechooser)
        dialog.setCancelable(true)
        val imageChoosercamera = dialog.findViewById<ImageView>(R.id.imageChoosercamera)
        val imageChoosergallery = dialog.findViewById<ImageView>(R.id.imageChoosergallery)

        imageChoosercamera.setOnClickListener {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, 88)
            dialog.dismiss()
        }
        imageChoosergallery.setOnClickListener {
            var intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // Wraps the gallery pick in a system chooser titled "Pilih Aplikasi". Request code 8
            // routes the result to the gallery branch above.
            intent = Intent.createChooser(intent, "Pilih Aplikasi")
            startActivityForResult(intent, 8)
            dialog.dismiss()
        }
        dialog.show()
    }
}
