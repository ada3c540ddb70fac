/*
 * Two fixed pages whose labels are read from TabTitles.tabTitleIds by position, so that array
 * needs entries 0 and 1 in getItem's order.
 */
package photoadapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.pritalor.TabTitles

/**
 * Pages of the mirroring PhotosActivity: all photos, then folders.
 */
class PhotosPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence = context.resources.getString(TabTitles.tabTitleIds[position])

    /**
     * Position 1 gives folders; any other gives all photos.
     */
    override fun getItem(position: Int): Fragment = if (position == 1) PhotoAlbumsFragment() else PhotosFragment()
}
