/*
 * Lists video folders for casting. load runs LoadVideosCoroutine on two fresh, discarded lists and
 * then returns the activity-wide SA_VideosActivity.albums field. adapter wraps those folders in an
 * AlbumsAdapter, with this fragment as the selection listener.
 */
package app.landetro

import android.content.Context
import app.helpers.ThemePrefs
import app.landetro.adapter.AlbumsAdapter
import app.listeners.AlbumSelectionListener
import app.models.AlbumItem
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import videos.LoadVideosCoroutine

/**
 * Video folders to cast; a folder opens SA_AlbumVideosActivity.
 */
class CastVideoAlbumsFragment : MediaListFragment<AlbumItem>(2), AlbumSelectionListener {
    /**
     * The cast requires the host to be SA_VideosActivity; any other host throws
     * ClassCastException.
     */
    override suspend fun load(context: Context): ArrayList<AlbumItem> {
        LoadVideosCoroutine.run(context as SA_VideosActivity, ArrayList(), ArrayList())
        return SA_VideosActivity.albums
    }

    override fun adapter(items: ArrayList<AlbumItem>) =
        AlbumsAdapter(requireContext(), items, ThemePrefs.getPrefIns(requireContext()), this)
}
