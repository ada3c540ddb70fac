/*
 * Lists photo folders for casting. load reads them through PhotoLoader.loadAlbums, and adapter
 * shows them in the cast_photos AlbumsAdapter, with this fragment passed as the selection
 * listener.
 */
package app.pritalor

import android.content.Context
import app.helpers.ThemePrefs
import app.listeners.AlbumSelectionListener
import app.models.Album
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import lanvotec.cast_photos.adapters.AlbumsAdapter
import media.PhotoLoader

/**
 * Photo folders to cast; a folder opens SA_AlbumPhotosActivity.
 */
class FolderPhotosFragment : MediaListFragment<Album>(2), AlbumSelectionListener {
    override suspend fun load(context: Context) = PhotoLoader.loadAlbums(context)

    override fun adapter(items: ArrayList<Album>) =
        AlbumsAdapter(requireContext(), items, ThemePrefs.getPrefIns(requireContext()), this)
}
