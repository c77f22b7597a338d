/*
 * Runs the launch screen: it shows the logo, requests storage, camera and network-state
 * permissions, and moves on after a short delay only when all of them are granted. A user still
 * marked as waiting for approval first has the stored user refreshed from the approval API by
 * checkCredential; both paths then reach checkForUpdate, which hands the Play update-info result
 * to UpdateSuccessListener and UpdateFailureListener. The activity also acts as an install-state
 * listener that offers a restart once a download finishes, and it resumes an immediate update in
 * onResume. On the update flow's result it leaves through navigateToNext, which opens
 * WelcomeActivity or MainActivity and finishes the splash.
 */
package id.obtatra.dam.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import app.network.ApiService
import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalRequestData
import app.verification.credential.UserModel
import app.ui.base.BaseActivity
import app.ui.update.UpdateFailureListener
import app.ui.update.UpdateSuccessListener
import id.obtatra.dam.ui.main.MainActivity
import app.util.exceptionHandler
import app.util.showYesNoDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SplasherActivity : BaseActivity(), InstallStateUpdatedListener, KodeinAware {

    /**
     * The Kodein container comes from the nearest enclosing context; apiService is resolved from
     * it lazily on first use.
     */
    override val kodein by closestKodein()

    private val apiService: ApiService by instance()

    /**
     * Assigned in onCreate; onResume, onDestroy and the snackbar action all read it, and any read
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forcing light mode before super.onCreate makes the activity get created with the day
        // theme already applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splasher)

        val imageView = this.findViewById<ImageView>(R.id.imgLogo)
        Glide.with(this)
            .load(R.drawable.logo_dmk)
            .into(imageView)

        appUpdateManager = AppUpdateManagerFactory.create(this)

        // All four permissions are requested in one call; a denied permission or a null report
        // ends the listener without scheduling any next step.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report?.areAllPermissionsGranted() == true) {
                        // When the flag was never stored it reads as false. If it is true, the
                        // credential refresh runs after 1500 ms; if it is false, the update check
                        // runs after 2000 ms.
                        val waitingApproval: Boolean = Hawk.get(getString(R.string.waitingApproval), false)

                        // Handler() binds to the looper of the thread creating it, here the main
                        // thread, so both delayed lambdas run on the UI thread.
                        val handler = Handler()
                        if (waitingApproval) handler.postDelayed({ checkCredential() }, 1500)
                        else handler.postDelayed({ checkForUpdate(this@SplasherActivity) }, 2000)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continuing without a custom rationale lets the system permission dialog be
                    // shown again.
                    token?.continuePermissionRequest()
                }

            })
            .withErrorListener(object : PermissionRequestErrorListener {
                // DexterError covers request-level problems, such as starting a request while
                // another is still pending; its enum name is shown as a toast.
                override fun onError(error: DexterError) {
                    Toast.makeText(
                        this@SplasherActivity,
                        error.name,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }).check()
    }

    /**
     * Launched in the coroutine scope this activity provides, with exceptionHandler attached; the
     * returned Job can be used to cancel the refresh.
     */
    fun checkCredential(): Job = launch(exceptionHandler) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // The update check runs whether or not the credential refresh succeeds
        try {
            val userModelJson = Hawk.get(getString(R.string.userModel), "")
            // Without a stored user, userWargaId is sent as null in the approval request.
            val userModel = if (userModelJson == "") null
            else Gson().fromJson(userModelJson, UserModel::class.java)
            // await suspends until the response arrives, and a network or parsing error thrown
            // here is caught below.
            val approvalResponse =
                apiService.getApproval(
                    ApprovalRequest(ApprovalRequestData(null, null, userModel?.userWargaId, 0), "GET")
                )
                    .await()

            // Stored data changes only when resultCode equals "0000". Status "1" also clears
            // waitingApproval, so later launches skip this refresh; any other status keeps the
            // flag, and the refresh runs again on the next start.
            if (approvalResponse.resultCode == "0000") {
                if (approvalResponse.data?.status == "1") {
                    Hawk.put(getString(R.string.waitingApproval), false)
                }

                // The approval payload is saved under the same userModel key that this method and
                // MessagingService.onNewToken read back as a UserModel.
                Hawk.put(getString(R.string.userModel), Gson().toJson(approvalResponse.data))
            }
            checkForUpdate(this@SplasherActivity)
        } catch (e: Exception) {
            checkForUpdate(this@SplasherActivity)
        }
    }

    /**
     * appUpdateInfo is read once per listener, and each read returns a Task; what happens after
     * the check is decided by the two listeners.
     */
    fun checkForUpdate(splasherActivity: SplasherActivity) {
        splasherActivity.appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(splasherActivity))
        splasherActivity.appUpdateManager.appUpdateInfo.addOnFailureListener(UpdateFailureListener(splasherActivity))
    }

    /**
     * DOWNLOADED is reached when a flexible update finishes downloading; every other status is
     * ignored.
     */
    override fun onStateUpdate(state: InstallState?) {
        if (state?.installStatus() == InstallStatus.DOWNLOADED)
            showRestartSnackbar()
    }

    /**
     * The indefinite snackbar stays until dismissed; its action calls completeUpdate to install
     * the downloaded update and restart the app, then removes this activity as install listener.
     */
    fun showRestartSnackbar() {
        val snackbar = Snackbar.make(
            findViewById<ConstraintLayout>(R.id.splashLayout),
            R.string.restart_to_update,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.action_restart) {
            appUpdateManager.completeUpdate()
            appUpdateManager.unregisterListener(this)
        }
        snackbar.show()
    }

    /**
     * When isWelcome is false or was never stored, the user goes to WelcomeActivity. finish
     * removes the splash from the back stack so Back does not return to it.
     */
    fun navigateToNext() {
        val isWelcome: Boolean = Hawk.get(getString(R.string.isWelcome), false)
        when (isWelcome) {
            false -> startActivity(Intent(this@SplasherActivity, WelcomeActivity::class.java))
            true -> startActivity(Intent(this@SplasherActivity, MainActivity::class.java))
        }

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 28 is the request code passed to startUpdateFlowForResult
        if (requestCode == 28) {

            // RESULT_OK moves on at once; a cancel or an in-app update failure shows a dialog that
            // is given navigateToNext as its action. Any other result code does nothing.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    navigateToNext()
                }

                Activity.RESULT_CANCELED -> {
                    showYesNoDialog("App Update Failed") {
                        navigateToNext()
                    }
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    showYesNoDialog("App Update Failed") {
                        navigateToNext()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()

        // This check repeats on every resume, so an immediate update that was started but
        // interrupted, for example by leaving the app, is reopened with request code 28, and a
        // flexible download that finished while paused gets the restart snackbar.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    28
                )
            }

            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                showRestartSnackbar()
        }

    }

}
