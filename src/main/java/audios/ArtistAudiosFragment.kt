/*
 * Feeds the media list base with the artists from AudioLoader.loadArtists, shown through
 * ArtistAdapter with the fragment's context.
 */
package audios

import android.content.Context
import app.models.ArtistModel
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import lanrino.ArtistAdapter
import media.AudioLoader

/**
 * Artists to cast from; an artist opens SA_ArtistAudiosActivity.
 */
class ArtistAudiosFragment : MediaListFragment<ArtistModel>(2) {
    override suspend fun load(context: Context) = AudioLoader.loadArtists(context)

    override fun adapter(items: ArrayList<ArtistModel>) = ArtistAdapter(requireContext(), items)
}
