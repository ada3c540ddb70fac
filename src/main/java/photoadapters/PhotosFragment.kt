/*
 * Supplies MediaListFragment's hooks: load returns every existing photo, newest taken first, via
 * PhotoLoader's defaults, and adapter passes this fragment to AllPhotosAdapter as its
 * PhotoListener.
 */
package photoadapters

import android.content.Context
import app.helpers.ThemePrefs
import app.models.Photo
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import media.PhotoLoader
import photo.adapters.AllPhotosAdapter

/**
 * All photos of the phone; a photo opens the full-screen viewer.
 */
class PhotosFragment : MediaListFragment<Photo>(3), AllPhotosAdapter.PhotoListener {
    override suspend fun load(context: Context) = PhotoLoader.loadPhotos(context)

    override fun adapter(items: ArrayList<Photo>) = AllPhotosAdapter(requireContext(), ThemePrefs.getPrefIns(requireContext()), items, this)
}
