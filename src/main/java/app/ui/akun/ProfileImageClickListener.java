/*
 * Click listener bound to one ProfileInfoActivity; every click, whatever view it came from, opens
 * that activity's image chooser.
 */
package app.ui.akun;

import android.view.View;

import id.obtatra.dam.ui.akun.info.ProfileInfoActivity;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final ProfileInfoActivity activity;

    public ProfileImageClickListener(ProfileInfoActivity profileInfoActivity) {
        this.activity = profileInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showImageChooser();
    }
}
