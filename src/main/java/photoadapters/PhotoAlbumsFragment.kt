/*
 * Supplies MediaListFragment's hooks: load fetches folders through PhotoLoader, and adapter passes
 * this fragment to AlbumsAdapter as its AlbumSelectionListener.
 */
package photoadapters

import android.content.Context
import app.helpers.ThemePrefs
import app.listeners.AlbumSelectionListener
import app.models.Album
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import media.PhotoLoader
import photo.adapters.AlbumsAdapter

/**
 * Photo folders; a folder opens the mirroring AlbumPhotosActivity.
 */
class PhotoAlbumsFragment : MediaListFragment<Album>(2), AlbumSelectionListener {
    override suspend fun load(context: Context) = PhotoLoader.loadAlbums(context)

    /**
     * requireContext throws if the fragment is not attached when this runs.
     */
    override fun adapter(items: ArrayList<Album>) = AlbumsAdapter(requireContext(), items, ThemePrefs.getPrefIns(requireContext()), this)
}
