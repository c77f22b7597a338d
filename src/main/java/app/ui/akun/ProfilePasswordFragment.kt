/*
 * Validates a password-change form and, once the user confirms, sends hashes of the old and new
 * passwords to the account API. onCreate gets a ProfileViewModel scoped to the host activity, so
 * it shares the user loaded there. onActivityCreated wires the length watcher, the submit button
 * and the show-password toggle. The button's confirm callback runs updatePassword. That method
 * reads the email from the view model, awaits the PATCH call and shows the result or an error.
 */
package app.ui.akun

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.R
import app.network.ApiService
import app.verification.credential.CredentialRequest
import app.verification.credential.UserModel
import app.error.NoConnectivityException
import app.account.profile.ProfileViewModel
import app.account.profile.ProfileViewModelFactory
import app.ui.base.BaseFragment
import app.util.exceptionHandler
import app.util.hashSha256
import app.util.showErrorDialog
import app.util.showYesNoDialog
import kotlinx.android.synthetic.main.fragment_profile_password.*
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class ProfilePasswordFragment : BaseFragment(), KodeinAware {
    lateinit var viewModel: ProfileViewModel
    override val kodein: Kodein by kodein()
    private val viewModelFactory: ProfileViewModelFactory by instance<ProfileViewModelFactory>()
    private val apiService: ApiService by instance<ApiService>()

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed to the activity, not the fragment, so other fragments of the same activity get the
        // same instance; activity!! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!,viewModelFactory).get(ProfileViewModel::class.java)

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only marks the field once the length passes 15; typing is not blocked, so the button
        // handler checks the length again.
        etPasswordBaru.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length>15){
                    etPasswordBaru.error = "Maksimal 15 karakter"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
            }
        })
        // Checks run in order and only the first failure is reported; for example, an empty old
        // password stops before the new password is looked at.
        btnUbah.setOnClickListener {
            if(etPasswordLama.text.isNullOrEmpty()){
                etPasswordLama.error = "Required"
            }
            else if(etPasswordBaru.text.isNullOrEmpty()){
                etPasswordBaru.error = "Required"
            }
            else if(etPasswordBaru.text.toString().length>15){
                etPasswordBaru.error = "Maksimal 15 karakter"
            }
            else if(etPasswordBaru.text.toString() != etRetypePassword.text.toString()){
                showErrorDialog(activity!!,getString(R.string.passwordtidaksama))
            }else{
            // The request starts only from the dialog's confirm callback.
            showYesNoDialog(activity!!,getString(R.string.rubahpassword)){
                updatePassword()
                }
            }
        }
        // A null transformation shows the text in plain form; unchecking puts masking back on all
        // three fields together.
        checkPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                etPasswordLama.transformationMethod=null
                etPasswordBaru.transformationMethod=null
                etRetypePassword.transformationMethod=null
            }else{
                etPasswordLama.transformationMethod=PasswordTransformationMethod()
                etPasswordBaru.transformationMethod=PasswordTransformationMethod()
                etRetypePassword.transformationMethod=PasswordTransformationMethod()
            }

        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_password,container,false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs in the fragment's coroutine scope; failures not caught below go to exceptionHandler.
     */
    private fun updatePassword() = launch(exceptionHandler) {
        val dialog = Dialog(activity!!, R.style.DialogBounceAnim)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.show()

        try {
          with(viewModel.getUser().value){
            // A missing user or email closes the progress dialog, shows the generic error and ends
            // the coroutine before any request is made.
            val email = this?.accountEmail ?: return@launch run { dialog.dismiss(); showErrorDialog(activity!!, getString(R.string.terjadikesalahan)) }
            val newPassword = etPasswordBaru.text.toString()

              // The new password is hashed together with the stored email
              val passwordCall = apiService.account(CredentialRequest(UserModel(accountEmail=email, password = (email + etPasswordLama.text.toString()).hashSha256(), newPasswordHash = (email + newPassword).hashSha256()), "PATCH"))
              // Suspends until the server answers; the progress dialog stays open until then.
              val passwordResponse = passwordCall.await()
              dialog.dismiss()
              // Any other response code shows the server's message as an error.
              if (passwordResponse.rc == "0000")
                  showYesNoDialog(activity!!,passwordResponse.rcMessage.toString()) {}
              else
                  showErrorDialog(activity!!,passwordResponse.rcMessage.toString())

          }

        } catch (e: NoConnectivityException) {
            dialog.dismiss()
            showErrorDialog(activity!!,getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            dialog.dismiss()
            // Uses the HTTP status message of the raw response, or the generic error text when
            // there is none.
            showErrorDialog(activity!!,e.response()?.raw()?.message()?:getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            dialog.dismiss()
            showErrorDialog(activity!!,getString(R.string.terjadikesalahan))
        }
    }
}
