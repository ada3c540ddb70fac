/*
 * The titles array sets the page count and tab labels, while getItem maps the same positions to
 * fragments, so both must keep the same order.
 */
package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import audios.AlbumAudiosFragment
import audios.AllAudiosFragment
import audios.ArtistAudiosFragment
import com.beldenix.tv_remote.R

/**
 * Pages of SA_AudiosActivity: albums, artists, then all audio files.
 */
class CastPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles = intArrayOf(R.string.albums, R.string.artists, R.string.audios)

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    /**
     * Positions past 1 fall to AllAudiosFragment; FragmentPagerAdapter calls this only for pages
     * without an existing fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> AlbumAudiosFragment()
        1 -> ArtistAudiosFragment()
        else -> AllAudiosFragment()
    }
}
