/*
 * Hosts two pages in a ViewPager with tabs: AudioFilesFragment under the audio label and
 * AppSettings under the video label. onViewCreated finds the TabLayout and ViewPager in the
 * inflated layout, gives the pager a DownloadsPagerAdapter built on the child fragment manager,
 * and links the tabs to the pager. The adapter keeps the instances and titles passed to addTab,
 * but getItem creates fresh page fragments by position.
 */
package app.media.filter


import app.prefs2.ItemClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.prefs2.SessionUtils
import app.ui.course.BaseFragment
import com.sollador.solartech.R
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Downloads Fragment
 *
 */

class DownloadsFragment : BaseFragment(), ItemClickListener {


    private var viewPager : ViewPager? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The cast throws if R.id.tabLayout is missing from fragment_downloads, so the layout must
        // contain it.
        val tabLayout = this.view?.findViewById<TabLayout>(R.id.tabLayout) as TabLayout

        viewPager = this.view?.findViewById<ViewPager>(R.id.viewPager)

        tabLayout.addTab(tabLayout.newTab().setText(
            getString(
                R.string.label_audio
            )))

        tabLayout.addTab(tabLayout.newTab().setText(
            getString(
                R.string.label_video
            )))

        // childFragmentManager makes the pages children of this fragment, so they follow its
        // lifecycle.
        viewPager?.adapter = DownloadsPagerAdapter(childFragmentManager).apply {

            addTab(
                AudioFilesFragment(),
                getString(
                    R.string.label_audio
                )
            )

            addTab(
                AppSettings(),
                getString(
                    R.string.label_video
                )
            )

        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels shown
        // come from the titles given to addTab.
        tabLayout.setupWithViewPager(viewPager)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_downloads, container, false)
    }

    // 1 is the pager adapter's behavior flag
    class DownloadsPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, 1){

        private val fragments = ArrayList<Fragment>()

        private val titles = ArrayList<String>()

        /**
         * The page count follows the number of addTab calls, which is two here.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Chooses by position alone: 0 gives AudioFilesFragment, 1 gives AppSettings, and any
         * other position gives AudioFilesFragment.
         */
        override fun getItem(position: Int): Fragment {
            return when(position){
                0 -> AudioFilesFragment()
                1 -> AppSettings()
                else -> AudioFilesFragment()
            }
        }

        fun addTab(fragment: Fragment , title : String){

            fragments.add(fragment)

            titles.add(title)
        }

    }

    /**
     * Clicks reported to this fragment are ignored; each listing page handles clicks from its own
     * adapter.
     */
    override fun onItemClick(view: View?, obj: Any?, position: Int) {

    }
}
