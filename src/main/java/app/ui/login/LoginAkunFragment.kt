/*
 * Logs a user in to the backend, either with the email and password typed into the form or through
 * Google sign-in bridged to Firebase Auth. The form button calls loginOrSignUp("0") directly. The
 * Google button goes through signIn, onActivityResult and firebaseAuthWithGoogle, which stores the
 * Firebase profile in Hawk and then calls loginOrSignUp("1"), which reads email and photo back
 * from Hawk. On backend code "0000" the user data is saved to Hawk and the shared HomeViewModel,
 * and the device's FCM token is then sent to the backend before the view model is marked logged
 * in.
 */
package app.ui.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.error.NoConnectivityException
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.network.ApiService
import app.ui.base.BaseFragment
import app.ui.register.RegisterActivity
import app.util.deviceUUID
import app.util.hashSha256 as hashPassword
import app.util.toast
import app.util.exceptionHandler
import app.verification.credential.CredentialRequest
import app.verification.credential.UserModel
import app.verification.model.VerifikasiResponse
import app.verification.token.TokenRequest
import app.verification.token.TokenRequestData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import id.obtatra.dam.ui.akun.profile.LengkapiProfileActivity
import kotlinx.android.synthetic.main.fragment_login_akun.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class LoginAkunFragment : BaseFragment(), KodeinAware {

    /**
     * Request code passed to startActivityForResult in signIn and matched in onActivityResult to
     * pick out the Google sign-in result.
     */
    private val RC_SIGN_IN = 2

    override val kodein by closestKodein()
    private val viewModelFactory: HomeViewModelFactory by instance()
    private val apiService: ApiService by instance()

    private lateinit var viewModel: HomeViewModel

    // Firebase instance variables
    private lateinit var auth: FirebaseAuth

    @JvmField var passwordShown: Boolean = false

    /**
     * Assigns the FirebaseAuth instance each time the fragment starts; firebaseAuthWithGoogle
     * reads it from this field.
     */
    override fun onStart() {
        super.onStart()

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_login_akun, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the host activity, so the same HomeViewModel is shared with it; it must be set
        // before any click, since loginOrSignUp and updateToken call into it.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(HomeViewModel::class.java)
        btnLogin.setOnClickListener(onClickListener)
        signInGmail.setOnClickListener(onClickListener)
        btnDaftar.setOnClickListener { requireActivity().startActivity<RegisterActivity>() }
        // Toggles whether the password is shown in plain text
        layoutPassword.setEndIconOnClickListener {
            // Decides by the current method: if the field is masked it switches to plain text,
            // otherwise it masks it again.
            etPassword.transformationMethod =
                    if (etPassword.transformationMethod is PasswordTransformationMethod) {
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
        }
    }

    /**
     * "0" marks a form login; the Google path passes "1" instead, once Firebase sign-in has
     * succeeded.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnLogin -> loginOrSignUp("0")
            R.id.signInGmail -> {
                signIn()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when Google sign-in fails or is cancelled; that case
            // is caught and nothing further happens.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(account!!)
            } catch (e: ApiException) {
                // Google Sign In failed
            }

        }
    }

    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        // The ID token exists only because signIn asked for it with requestIdToken; it is
        // exchanged here for a Firebase credential.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)

        auth.signInWithCredential(credential)
                .addOnCompleteListener(activity!!, OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Each value goes through toString on a nullable, so a missing field such
                        // as the phone number is stored as the text "null".
                        val currentUser = auth.currentUser
                        Hawk.put(getString(R.string.email), currentUser?.email.toString())
                        Hawk.put(getString(R.string.nama), currentUser?.displayName.toString())
                        Hawk.put(getString(R.string.userPhoto), currentUser?.photoUrl.toString())
                        Hawk.put(getString(R.string.nomorhp), currentUser?.phoneNumber.toString())
                        Hawk.put(getString(R.string.emailVerified), currentUser?.isEmailVerified ?: false)
                        Hawk.put(getString(R.string.isFirstLogin), true)
                        // Must run after the puts above, because the "1" branch of loginOrSignUp
                        // reads the email and photo from these Hawk keys.
                        loginOrSignUp("1")
                    } else {
                        val view = view
                        // The Snackbar needs a view, so on failure nothing is shown if the
                        // fragment's view is already gone.
                        if (view != null) {
                            Snackbar.make(view, getString(R.string.terjadikesalahan), Snackbar.LENGTH_SHORT)
                                    .apply { show() }
                                    .show()
                        }
                    }

                })

    }

    private fun signIn() {
        // The web client ID makes Google return an ID token, which firebaseAuthWithGoogle needs
        // for the Firebase credential.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        // Build a GoogleSignInClient with the options specified by gso.
        val mGoogleSignInClient = GoogleSignIn.getClient(activity!!, gso)

        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Runs as a coroutine with exceptionHandler. A progress dialog stays up until the request
     * finishes; every branch below, including each catch, dismisses it.
     */
    private fun loginOrSignUp(statusLogin: String) = launch(exceptionHandler) {
        val dialog = Dialog(activity!!, R.style.DialogBounceAnim)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.show()
        val userModel = UserModel()

        if (statusLogin == "0") {
            val keyEmail = getString(R.string.email)

            Hawk.put(keyEmail, etEmail.text.toString())
            userModel.email = etEmail.text.toString()
            userModel.password = hashPassword(etEmail.text.toString() + etPassword.text)
        } else {

            val keyEmail = getString(R.string.email)

            // Falls back to an empty string when Hawk holds no email, so the request is still
            // sent.
            var storedEmail = ""
            if (Hawk.contains(keyEmail)) {
                storedEmail = Hawk.get<String>(keyEmail)
            }

            userModel.email = storedEmail

            var storedPhoto = ""
            val keyPhoto = getString(R.string.userPhoto)
            if (Hawk.contains(keyPhoto)) {

                storedPhoto = Hawk.get<String>(keyPhoto)
            }

            userModel.photo = storedPhoto
        }

        // Device ID and status are set for both login paths.
        userModel.deviceId = deviceUUID()

        userModel.statusLogin = statusLogin

        try {
            val response = apiService.login(CredentialRequest(userModel, "GET")).await()
            dialog.dismiss()
            // "0000" is success, "1001" opens profile completion, and any other code shows the
            // server's message.
            when (response.code) {
                "0000" -> {
                    Hawk.put(getString(R.string.isLoggedIn), true)
                    Hawk.put(getString(R.string.userModel), Gson().toJson(response.data))
                    Hawk.put(getString(R.string.userId), response.data?.userWargaId.toString())
                    Hawk.put(getString(R.string.versionApp), response.data?.versionApp.toString())
                    // Status is compared as text, so only a status whose string form is "3" flags
                    // the account as waiting for approval.
                    if (response.data?.status.toString() == "3") {
                        Hawk.put(getString(R.string.waitingApproval), true)
                    }
                    viewModel.setUser(response.data)
                    // Registers the Firebase listener from the main dispatcher, whichever
                    // dispatcher this coroutine is running on.
                    withContext(Dispatchers.Main) {
                        refreshFcmToken(response.data?.userWargaId)
                    }
                }
                "1001" -> requireActivity().startActivity<LengkapiProfileActivity>()
                else -> toast(activity!!, response.message.toString())
            }
        } catch (e: NoConnectivityException) {
            dialog.dismiss()
            toast(activity!!, getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            dialog.dismiss()
            // Uses the HTTP status message when there is a response, otherwise the generic error
            // text.
            toast(activity!!, e.response()?.message() ?: getString(R.string.terjadikesalahan))
        } catch (e: Exception) {
            dialog.dismiss()
            toast(activity!!, getString(R.string.terjadikesalahan))
        }
    }

    /**
     * On a failed task it calls itself again with the same ID, so it keeps asking until a token
     * arrives, then hands it to updateToken.
     */
    private fun refreshFcmToken(userWargaId: String?) {
        FirebaseInstanceId.getInstance()
                .instanceId.addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        refreshFcmToken(userWargaId)
                    } else {
                        val newToken = task.result?.token
                        updateToken(newToken, userWargaId)
                    }
                })
    }

    /**
     * Sends the token with a "PATCH" request; only an rc of "0000" sets the view model to logged
     * in, which is the last step of a successful login.
     */
    private fun updateToken(newToken: String?, userWargaId: String?) = launch(exceptionHandler) {

        val tokenRequestData = TokenRequestData(newToken, userWargaId)
        val response: VerifikasiResponse = apiService.updateToken(TokenRequest(tokenRequestData, "PATCH")).await()

        if (response.rc == "0000") {
            viewModel.setLoggedIn(true)
        } else {
            toast(activity!!, response.rcMessage.toString())
        }

    }
}
