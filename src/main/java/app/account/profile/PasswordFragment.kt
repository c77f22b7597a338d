/*
 * Collects and confirms a new password as one step of the profile-completion flow inside
 * LengkapiProfileActivity. Once the activity exists it shows the stored email, routes the next
 * button and both account-change texts through one click listener, lets a checkbox mask or unmask
 * both password fields, and flags long passwords. On submit, both fields must be filled and equal;
 * the password then goes into the activity-scoped ProfileViewModel and ProfileFragment replaces
 * this fragment in frameProfile. Tapping the email or textGanti signs out of Firebase and Google
 * and closes the activity.
 */
package app.account.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.util.showErrorDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import id.obtatra.dam.ui.akun.profile.LengkapiProfileActivity
import kotlinx.android.synthetic.main.fragment_password.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class PasswordFragment : Fragment(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, so the binding must exist by the time
     * onCreate first reads it.
     */
    private val viewModelFactory: ProfileViewModelFactory by instance()

    lateinit var viewModel: ProfileViewModel
    /**
     * One ProfileFragment per PasswordFragment, reused by every successful submit.
     */
    private val profileFragment = ProfileFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, not this fragment, so ProfileFragment and later steps read and
        // fill the same profileCompletionModel.
        viewModel =
                ViewModelProviders.of(activity!!, viewModelFactory)[ProfileViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The signed-in email is stored in Hawk under the R.string.email key
        val key = getString(R.string.email)
        // Falls back to an empty label when nothing is stored under the key.
        textValueEmail.text = if (Hawk.contains(key)) Hawk.get<String>(key) else ""
        btnSelanjutnya.setOnClickListener(clickListener)
        textGanti.setOnClickListener(clickListener)
        textValueEmail.setOnClickListener(clickListener)
        // A null transformation shows the text as typed; unchecking puts a fresh
        // PasswordTransformationMethod on both fields, so they are always masked or unmasked
        // together.
        checkPassword.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                etPassword.transformationMethod = null
                etRetypePassword.transformationMethod = null
            } else {
                etPassword.transformationMethod = PasswordTransformationMethod()
                etRetypePassword.transformationMethod = PasswordTransformationMethod()
            }
        }
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                // Only sets an error once the length passes 15. The text is not truncated here,
                // and submitPassword does not check the length.
                if (length > 15) {
                    etPassword.error = "Maksimal 15 karakter"
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * The cast throws if this fragment is hosted by any activity other than
     * LengkapiProfileActivity.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity!! as LengkapiProfileActivity).supportActionBar?.title = getString(R.string.buatpassword)
        return inflater.inflate(R.layout.fragment_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One listener shared by three views and dispatched by view id; clicks from any other id do
     * nothing.
     */
    private val clickListener = View.OnClickListener { v: View ->
        if (v.id == R.id.btnSelanjutnya) {
            submitPassword()
        } else if (v.id == R.id.textGanti || v.id == R.id.textValueEmail) {
            onChangeAccountClicked()
        }
    }

    private fun onChangeAccountClicked() {
        signOutAndFinish()
    }

    /**
     * Firebase is signed out first, then a Google client is built with the same options used for
     * sign-in. The activity closes only when the Google sign-out task succeeds; if it fails,
     * Firebase is already signed out but the screen stays open.
     */
    private fun signOutAndFinish() {
        FirebaseAuth.getInstance().signOut()
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(activity!!, gso)
        mGoogleSignInClient.signOut()
                .addOnCompleteListener { task: Task<Void> ->
                    if (task.isSuccessful) {
                        activity!!.finish()
                    }
                }
    }

    /**
     * Checks run in order (empty password, empty retype, mismatch) and stop at the first failure.
     * Empty fields get an inline error, while a mismatch shows a dialog. For example, "abc" and
     * "abd" produce the dialog, and nothing is stored.
     */
    private fun submitPassword() {
        val password = etPassword.text.toString()
        if (etPassword.text.toString().isEmpty()) {
            etPassword.error = "Required"
            return
        }
        if (etRetypePassword.text.toString().isEmpty()) {
            etRetypePassword.error = "Required"
            return
        }
        val retypePassword = etRetypePassword.text.toString()
        if (password != retypePassword)
            activity!!.showErrorDialog(getString(R.string.passwordtidaksama))
        else {
            // Stored before the transaction, so ProfileFragment and later steps read it from the
            // shared view model.
            viewModel.profileCompletionModel.password = password
            activity!!.supportFragmentManager.beginTransaction().apply {
                replace(R.id.frameProfile, profileFragment)
                // The back-stack entry lets Back return to this fragment instead of leaving the
                // flow.
                addToBackStack(null)
                commit()
            }
        }

    }
}
