package app.ui.register

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import id.obtatra.dam.R

/**
 * Hosts the sign-up screens in R.id.frameRegister: BuatAkunFragment, then RegisterFragment and
 * RegisterSuccessFragment, whose OK finishes this activity. Opened from the login screen.
 */
class RegisterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        findViewById<Toolbar>(R.id.toolbar).title = "Daftar Akun"
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameRegister, BuatAkunFragment()).commit()
        }
    }
}
