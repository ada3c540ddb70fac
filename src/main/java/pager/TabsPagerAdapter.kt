/*
 * Page count and labels come from titles, and getItem must match its order: position 1 gives
 * artists, any other position albums.
 */
package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.audio.AudioAlbumsFragment
import app.audio.AudioArtistsFragment
import com.beldenix.tv_remote.R

/**
 * Pages of the mirroring AudiosActivity: albums, then artists.
 */
class TabsPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles = intArrayOf(R.string.albums, R.string.artists)

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    /**
     * Only 1 is tested, so a third title would show a second albums page.
     */
    override fun getItem(position: Int): Fragment = if (position == 1) AudioArtistsFragment() else AudioAlbumsFragment()
}
