/*
 * Lets a user create an account: the form's email and password are checked for blanks, then sent
 * as a registration request through an injected ApiService inside a coroutine. A progress dialog
 * stays up while the request runs, and each result or caught failure dismisses it. A success
 * response stores the email with Hawk and replaces the register frame with VerifikasiAkunFragment.
 * Any other outcome shows an error dialog.
 */
package app.ui.register

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.orhanobut.hawk.Hawk
import app.error.NoConnectivityException
import app.network.ApiService
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.getDeviceInfo
import app.util.hashSha256
import app.util.showErrorDialog
import app.verification.credential.CredentialRequest
import app.verification.credential.UserModel
import com.google.android.material.textfield.TextInputEditText
import id.obtatra.dam.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class BuatAkunFragment : BaseFragment(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the Kodein container found by closestKodein, so it is first looked up
     * when actionRegister reaches the request.
     */
    private val apiService by instance<ApiService>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_buat_akun, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is attached here rather than in onCreateView because requireView only
        // returns a view after onCreateView has returned one.
        requireView().findViewById<Button>(R.id.btnRegister).setOnClickListener(registerClickListener)
    }

    private val registerClickListener = View.OnClickListener{ view ->
        when (view.id){
            R.id.btnRegister -> {
                // Only checks for empty text, so a field holding just spaces still passes and is
                // sent.
                if (requireView().findViewById<TextInputEditText>(R.id.etEmail).text.toString().isEmpty()
                    || requireView().findViewById<TextInputEditText>(R.id.etPassword).text.toString().isEmpty()){
                    showErrorDialog(requireActivity(), getString(R.string.isianbelumlengkap))
                }else {
                    actionRegister()
                }
            }
        }
    }

    /** Register **/
    fun actionRegister(): Job = launch(exceptionHandler) {

        // Created before the try block so that each catch branch below can dismiss it.
        val dialog = Dialog(requireActivity(), R.style.DialogBounceAnim)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.show()
        try {

            val newUser = UserModel().apply {
                email = requireView().findViewById<TextInputEditText>(R.id.etEmail).text.toString()
                // the password is hashed together with the email
                password = (requireView().findViewById<TextInputEditText>(R.id.etEmail).text.toString() + requireView().findViewById<TextInputEditText>(R.id.etPassword).text)
                    .hashSha256()
                deviceInfo = getDeviceInfo()
                status = "0"
            }

            val request = CredentialRequest(newUser, "GET")
            // Suspends the coroutine until the call completes; a thrown failure skips to the
            // matching catch below.
            val registerResponse = apiService.account(request).await()

            dialog.dismiss()
            // Only the code "0000" moves on to verification; any other code shows the server's
            // rcMessage instead.
            if (registerResponse.rc == "0000") {

                // The key is read from a string resource, so it must match wherever the stored
                // email is looked up.
                Hawk.put(getString(R.string.email), requireView().findViewById<TextInputEditText>(R.id.etEmail).text.toString())

                val verifikasiFragment = VerifikasiAkunFragment()

                // Added to the back stack, so pressing back returns to this form.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.frameRegister, verifikasiFragment)
                    ?.addToBackStack(null)
                    ?.commit()
            } else{
                showErrorDialog(requireActivity(), "${registerResponse.rcMessage}")
            }
        } catch (err: NoConnectivityException) {
            dialog.dismiss()
            showErrorDialog(requireActivity(), getString(R.string.koneksitidaktersedia))
        }  catch (err: HttpException) {
            dialog.dismiss()
            // Falls back to the generic message when the reason phrase is null.
            showErrorDialog(requireActivity(), err.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (err: Exception) {
            // Listed after the two specific catches, because otherwise it would catch them first
            // and their messages would never show.
            dialog.dismiss()
            showErrorDialog(requireActivity(), getString(R.string.terjadikesalahan))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
