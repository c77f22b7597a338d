package id.obtatra.dam.ui.akun.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.account.profile.PasswordFragment
import id.obtatra.dam.R

/**
 * Completes a new resident's profile: PasswordFragment, then ProfileFragment and
 * AlamatDomisiliFragment, in frameProfile. The three share this activity's ProfileViewModel.
 */
class LengkapiProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lengkapi_profile)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(R.id.frameProfile, PasswordFragment()).commit()
    }
}
