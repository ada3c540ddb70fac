/*
 * Supplies a two-page pager with all photos at position 0 and folders at position 1. Each page's
 * title comes from TabTitles at the same position.
 */
package app.pritalor

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CastPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // Show 2 total pages.
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The position must stay within the two entries of tabTitleIds, which matches getCount.
        return context.resources.getString(TabTitles.tabTitleIds[position])
    }

    override fun getItem(position: Int): Fragment {
        // Called to instantiate the fragment for the given page.

        return when (position) {
            0 -> {
                AllPhotosFragment()
            }
            1 -> {
                FolderPhotosFragment()
            }
            else -> {
                // Any other position falls back to the all-photos page.
                AllPhotosFragment()
            }
        }
    }
}
