/*
 * Supplies the two pages of the video screen, all videos at position 0 and albums at position 1,
 * with titles taken from tabTitleIds.
 */
package app.adapters.video

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getPageTitle(position: Int): CharSequence {
        // Valid positions are 0 and 1, matching getCount.
        return context.resources.getString(tabTitleIds[position])
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AllVideosFragment()
            1 -> VideoAlbumFragment()
            else -> AllVideosFragment()
        }
    }
}
