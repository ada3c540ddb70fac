/*
 * The count is fixed at 2 while titles come from the shared tabTitleIds array, which needs entries
 * for positions 0 and 1 in getItem's order.
 */
package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.adapters.video.tabTitleIds
import app.landetro.CastVideoAlbumsFragment
import app.landetro.CastVideosFragment

/**
 * Pages of SA_VideosActivity: all videos, then video folders.
 */
class VideosPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence = context.resources.getString(tabTitleIds[position])

    /**
     * Position 1 gives folders; any other position gives all videos.
     */
    override fun getItem(position: Int): Fragment = if (position == 1) CastVideoAlbumsFragment() else CastVideosFragment()
}
