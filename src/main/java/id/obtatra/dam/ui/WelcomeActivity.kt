/*
 * Runs a three-page welcome pager in which an adapter builds one SectionFragment per page. A
 * page-change listener keeps the shared currentPage, the indicator dots, the container background
 * and the Next/Finish button visibility in step with the page on screen. The Next button moves
 * currentPage and the pager forward. Skip and Finish record the welcome flag in Hawk and replace
 * this screen with MainActivity. onCreate must fill indicators and attach the adapter before
 * updateIndicators runs, since both properties are lateinit.
 */
package id.obtatra.dam.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.viewpager.widget.ViewPager
import id.obtatra.dam.R
import id.obtatra.dam.ui.main.MainActivity
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_welcome.*
import kotlinx.android.synthetic.main.fragment_welcome.*
import org.jetbrains.anko.startActivity

class WelcomeActivity : AppCompatActivity() {
    lateinit var pagerAdapter: SectionsPagerAdapter
    /**
     * Zero-based index of the shown page, 0 to 2; both onPageSelected and the Next button write
     * it, so the two paths agree on the current page.
     */
    var currentPage = 0
    /**
     * Holds one dot per page in page order, so indicators[i] marks page i.
     */
    lateinit var indicators: Array<ImageView>

    /**
     * index 0 advances one page; 1 and 2 store true under the R.string.isWelcome key through
     * Hawk.put, open MainActivity and close this screen; any other index throws.
     */
    private class ButtonClickListener(private val index: Int, private val host: WelcomeActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    host.apply {
                        // Incrementing before setCurrentItem scrolls the pager one page on, and
                        // onPageSelected then writes the same value back; Next is hidden on page
                        // 2, so this runs only from pages 0 and 1.
                        currentPage++
                        container!!.setCurrentItem(currentPage, true)
                    }
                }

                1 -> {
                    Hawk.put(host.getString(R.string.isWelcome), true)
                    with(host) {
                        startActivity<MainActivity>()
                        finish()
                    }
                }

                2 -> {
                    Hawk.put(host.getString(R.string.isWelcome), true)
                    with(host) {
                        startActivity<MainActivity>()
                        finish()
                    }
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Gives the selected drawable only to the dot whose index equals page; for page 1 the dots
     * read unselected, selected, unselected, and a page outside 0..2 leaves every dot unselected.
     */
    fun updateIndicators(page: Int) {
        for (i in 0 until indicators.size) {
            indicators[i].setBackgroundResource(
                    if (i == page) R.drawable.indicator_selected
                    else R.drawable.indicator_unselected
            );
        }
    }

    /**
     * Back closes the screen at once instead of returning to an earlier page, and it does not
     * store the welcome flag.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so this screen is built in the light theme whatever the system
        // setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // Create an adapter that knows which fragment should be shown on each page
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        // The synthetic view references resolve only after setContentView has inflated the layout,
        // so this must follow it.
        indicators = arrayOf(intro_indicator_0, intro_indicator_1, intro_indicator_2)

        // Set up the ViewPager with the sections adapter.
        container!!.adapter = pagerAdapter
        container!!.currentItem = currentPage
        // Setting currentItem here does not fire onPageSelected, so the dots for the first page
        // are set by hand.
        updateIndicators(currentPage)

        val color1 = Color.parseColor("#FFFFFF")
        val color2 = Color.parseColor("#FFFFFF")
        val color3 = Color.parseColor("#FFFFFF")

        // color array
        val colorList = intArrayOf(color1, color2, color3)
        // Blends two ARGB ints channel by channel by the fraction given as its first argument.
        val evaluator = ArgbEvaluator()


        container!!.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                // blend towards the next page's color; the last page blends with itself
                val colorUpdate = evaluator.evaluate(
                        positionOffset,
                        colorList[position],
                        colorList[if (position != 2) position + 1 else position]
                ) as Int
                // At position 0 with positionOffset 0.5 the colour is halfway between colorList[0]
                // and colorList[1]; with all three entries white it stays white.
                container!!.setBackgroundColor(colorUpdate)
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                updateIndicators(currentPage)

                // Fixes the page's own colour once it settles, so no in-between blend from
                // scrolling is left behind.
                when (position) {
                    0 -> {
                        container!!.setBackgroundColor(colorList[0])
                    }
                    1 -> {
                        container!!.setBackgroundColor(colorList[1])
                    }
                    2 -> {
                        container!!.setBackgroundColor(colorList[2])
                    }
                }
                if (position == 2) {
                    // make next invisible and finish visible
                    mNextBtn.visibility = View.GONE
                    mFinishBtn.visibility = View.VISIBLE
                } else {
                    // make next button visible and finish invisible
                    mFinishBtn.visibility = View.GONE
                    mNextBtn.visibility = View.VISIBLE
                }
            }
        })

        //button clicks
        mNextBtn.setOnClickListener(ButtonClickListener(0, this))

        // Skip and Finish run the same action, so leaving early counts as having seen the welcome.
        mSkipBtn.setOnClickListener(ButtonClickListener(1, this))

        mFinishBtn.setOnClickListener(ButtonClickListener(2, this))
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Pager positions start at 0 and section numbers at 1, so position 0 becomes section 1.
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            // Return a SectionFragment (defined as a nested class below).
            return SectionFragment.newInstance(position + 1)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> return "SECTION 1"
                1 -> return "SECTION 2"
                2 -> return "SECTION 3"
            }
            return null
        }

        /**
         * Must match the three entries in indicators, colorList and imageIds, which are all
         * indexed by page.
         */
        override fun getCount(): Int {
            // Show 3 total pages.
            return 3
        }
    }

    class SectionFragment : androidx.fragment.app.Fragment() {
        /**
         * Indexed by section number minus one, so section 1 shows the first drawable.
         */
        val imageIds = intArrayOf(R.drawable.ic_mountains, R.drawable.ic_information, R.drawable.ic_letter)
        companion object {
            fun newInstance(sectionNumber: Int): SectionFragment {
                val fragment =
                    SectionFragment()
                // Set arguments
                val args = Bundle()
                // Kept in the arguments bundle, so the value can be read again after the framework
                // recreates the fragment.
                args.putInt("section_number", sectionNumber)
                fragment.arguments = args
                return fragment
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            return inflater.inflate(R.layout.fragment_welcome, container, false)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // The text below is set only for 1..3; any other number leaves the label and info text
            // as inflated.
            val sectionNumber = arguments!!.getInt("section_number")
            if (sectionNumber in 1..3) {
                section_label.text = when (sectionNumber) {
                    1 -> "Memajukan Desa"
                    2 -> "Penyebaran Informasi"
                    else -> "Kemudahan Administrasi"
                }
                section_info.text = getString(R.string.loremlarge)
            }
            // Reads section_number again and subtracts 1 to index imageIds, so section 3 shows the
            // third drawable.
            section_img.setImageDrawable(ContextCompat.getDrawable(context!!, imageIds[(arguments!!.getInt("section_number"))-1]))
            section_img.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

}
