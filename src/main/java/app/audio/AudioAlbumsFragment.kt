/*
 * Audio album list on MediaListFragment, loaded by AudioLoader and shown through an
 * AudiosAlbumsAdapter.
 */
package app.audio

import android.content.Context
import app.audio.adapter.AudiosAlbumsAdapter
import app.models.Album
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import media.AudioLoader

/**
 * Audio albums; an album opens the mirroring AlbumAudiosActivity.
 */
class AudioAlbumsFragment : MediaListFragment<Album>(2) {
    override suspend fun load(context: Context) = AudioLoader.loadAlbums(context)

    /**
     * requireContext throws IllegalStateException once the fragment is detached.
     */
    override fun adapter(items: ArrayList<Album>) = AudiosAlbumsAdapter(requireContext(), items)
}
