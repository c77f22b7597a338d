/*
 * Sets up the photo screen with its toolbar and puts PhotoProfileFragment into framePhoto as the
 * first step.
 */
package id.obtatra.dam.ui.akun.profile.photo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.profile.photo.PhotoProfileFragment
import id.obtatra.dam.R

/** Adds the new resident's photos: PhotoProfileFragment, then KtpFragment, in framePhoto. */
class LengkapiPhotoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lengkapi_photo)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The first fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already there and adding again would stack a duplicate.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(R.id.framePhoto, PhotoProfileFragment()).commit()
    }
}
