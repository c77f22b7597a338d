/*
 * Rebuilds slots 1 and 2 of MainActivity's fragment list when the view model reports a login or
 * desa-activation change, then selects a tab so the new fragment is shown. Slot 0 is never
 * touched, so the home fragment instance survives every rebuild. Kind 1 rebuilds on any non-null
 * value, including false, because the Boolean itself is not read there.
 */
package id.obtatra.dam.ui.main;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.context.ViewIds;
import app.home.AkunFragment;
import app.home.LoginInformationFragment;
import app.ui.login.LoginAkunFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.obtatra.dam.R;

import androidx.lifecycle.Observer;

/**
 * Rebuilds the tabs of {@link MainActivity}: kind 0 follows the login state,
 * kind 1 follows the desa activation.
 */
public final class TabRebuildObserver<T> implements Observer {
    public final int kind;
    public final MainActivity target;

    @Override
    public final void onChanged(Object o) {
        int currentKind = kind;
        if (currentKind != 0) {
            if (currentKind != 1) {
                throw null;
            }
            if (o != null) {
                MainActivity activity = target;
                // After the first removal the old slot 2 shifts to index 1, so two removals at
                // index 1 drop both tabs and leave only home; the two adds restore indexes 1 and 2
                // in order.
                activity.fragments.remove(1);
                activity.fragments.remove(1);
                // newDesakuTabFragment reads the view model's current user, so the new slot 1
                // reflects the status stored at this moment.
                activity.fragments.add(activity.newDesakuTabFragment());
                activity.fragments.add(new AkunFragment());
                BottomNavigationView bottomNav = (BottomNavigationView) activity.findCachedView(ViewIds.bottomNav);
                bottomNav.setSelectedItemId(R.id.akun);
            }
            return;
        }
        // For kind 0 a null value is ignored; true and false choose the logged-in and logged-out
        // layouts.
        Boolean loggedIn = (Boolean) o;
        if (loggedIn != null) {
            MainActivity activity = target;
            if (loggedIn) {
                activity.fragments.remove(1);
                activity.fragments.remove(1);
                activity.fragments.add(activity.newDesakuTabFragment());
                activity.fragments.add(new AkunFragment());
                BottomNavigationView bottomNav = (BottomNavigationView) activity.findCachedView(ViewIds.bottomNav);
                bottomNav.setSelectedItemId(R.id.akun);
                // The toolbar is redrawn from storage only on login; logout resets it by hand
                // below.
                activity.refreshToolbar();
            } else {
                activity.fragments.remove(1);
                activity.fragments.remove(1);
                activity.fragments.add(new LoginInformationFragment());
                activity.fragments.add(new LoginAkunFragment());
                BottomNavigationView bottomNav = (BottomNavigationView) activity.findCachedView(ViewIds.bottomNav);
                // Logout returns to home, because the akun slot now holds the login form, and the
                // toolbar falls back to the placeholder icon and the login prompt text.
                bottomNav.setSelectedItemId(R.id.home);
                ImageView imgToolbar = activity.imgToolbar;
                imgToolbar.setImageDrawable(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.ic_user));
                TextView txtToolbar = activity.txtToolbar;
                txtToolbar.setText(activity.getString(R.string.silahkanlogin));
            }
        }
    }

    public TabRebuildObserver(int kind, MainActivity target) {
        this.kind = kind;
        this.target = target;
    }
}
