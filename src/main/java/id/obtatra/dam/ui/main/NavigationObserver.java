/*
 * Observes an Integer value from the view model and, on any non-null value, selects a
 * bottom-navigation item on MainActivity, which then runs onNavigationItemSelected to show that
 * tab's fragment. The value's content is never read; only whether it is null matters.
 */
package id.obtatra.dam.ui.main;

import app.context.ViewIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.obtatra.dam.R;

import androidx.lifecycle.Observer;

/**
 * Switches the bottom navigation of {@link MainActivity}: kind 0 selects the akun tab,
 * kind 1 selects the desaku tab.
 */
public final class NavigationObserver<T> implements Observer {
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
                BottomNavigationView bottomNav = (BottomNavigationView) target.findCachedView(ViewIds.bottomNav);
                bottomNav.setSelectedItemId(R.id.desaku);
            }
            return;
        }
        // Null values, such as an initial empty state, cause no tab change.
        if (o != null) {
            BottomNavigationView bottomNav = (BottomNavigationView) target.findCachedView(ViewIds.bottomNav);
            bottomNav.setSelectedItemId(R.id.akun);
        }
    }

    public NavigationObserver(int kind, MainActivity target) {
        this.kind = kind;
        this.target = target;
    }
}
