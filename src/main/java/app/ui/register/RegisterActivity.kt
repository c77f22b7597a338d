package app.ui.register

import androidx.fragment.app.Fragment
import id.obtatra.dam.R
import id.obtatra.dam.ui.FrameActivity

/**
 * Hosts the sign-up screens in R.id.frameRegister: BuatAkunFragment, then VerifikasiAkunFragment and
 * RegisterSuccessFragment, whose OK finishes this activity. Opened from the login screen.
 */
class RegisterActivity : FrameActivity(R.layout.activity_register, R.id.frameRegister) {

    override fun firstPart(): Fragment = BuatAkunFragment()
}
