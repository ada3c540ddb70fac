/*
 * Artist list on MediaListFragment, loaded by AudioLoader and shown through an
 * AudiosArtistsAdapter.
 */
package app.audio

import android.content.Context
import app.audio.adapter.AudiosArtistsAdapter
import app.models.ArtistModel
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import media.AudioLoader

/**
 * Artists; an artist opens the mirroring ArtistAudiosActivity.
 */
class AudioArtistsFragment : MediaListFragment<ArtistModel>(2) {
    override suspend fun load(context: Context) = AudioLoader.loadArtists(context)

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached.
     */
    override fun adapter(items: ArrayList<ArtistModel>) = AudiosArtistsAdapter(requireContext(), items)
}
