/*
 * Maps pager positions to fragments and titles; getCount limits positions to 0 and 1, so the else
 * branches cover only position 1.
 */
package app.profile.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.akun.DataPribadiFragment
import app.ui.akun.ProfilePasswordFragment

/** The two tabs of ProfileInfoActivity: personal data and the password. */
class ProfilePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    /**
     * A new fragment is built each time the pager asks, and with the resume-only behaviour only
     * the page on screen reaches resumed.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) DataPribadiFragment() else ProfilePasswordFragment()

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) "Data Pribadi" else "Password"
}
