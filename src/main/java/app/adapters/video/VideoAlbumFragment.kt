/*
 * Video album list on MediaListFragment; load starts with a fresh albumItems, runs the album scan
 * to completion, then returns that list.
 */
package app.adapters.video

import android.content.Context
import app.adapters.album.VideosAlbumsAdapter
import app.helpers.ThemePrefs
import app.listeners.AlbumSelectionListener
import app.models.AlbumItem
import app.models.VideoItem
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * Video folders of the mirroring VideosActivity; a folder opens AlbumVideosActivity.
 */
class VideoAlbumFragment : MediaListFragment<AlbumItem>(2), AlbumSelectionListener {
    var loadJob: Job? = null
    var albumItems: ArrayList<AlbumItem>? = null

    override suspend fun load(context: Context): ArrayList<AlbumItem> {
        albumItems = ArrayList()
        // coroutineScope suspends until every coroutine started in this scope finishes, so load
        // cannot return mid-scan.
        coroutineScope { getAllVideoAlbumsCoroutine(this@VideoAlbumFragment, "datetaken", ArrayList<VideoItem>(), ArrayList()) }
        // Throws if albumItems was set to null while the scan ran.
        return albumItems!!
    }

    override fun adapter(items: ArrayList<AlbumItem>) =
        VideosAlbumsAdapter(requireContext(), items, ThemePrefs.getPrefIns(requireContext()), this)
}
