/*
 * Lists the device's audio files for casting. load fills audios through getAllAudiosCoroutine,
 * passing DATE_MODIFIED as the sort column. It then maps each AudioItem into an SA_Photos row,
 * which CastAudioAdapter shows together with the shared casting view model.
 */
package audios

import android.content.Context
import android.provider.MediaStore
import app.billing.PremiumDialog
import app.helpers.ThemePrefs
import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import items.AudioItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import lanrino.CastAudioAdapter
import org.koin.android.ext.android.inject
import kotlin.jvm.internal.Ref

/**
 * Every audio file to cast, newest first; a track opens the cast player or the device list.
 */
class AllAudiosFragment : MediaListFragment<SA_Photos>(1) {
    private val castingDeviceViewModel: CastingDeviceViewModel by inject()
    var audios: ArrayList<AudioItem>? = null
    var readyState: Job? = null

    override suspend fun load(context: Context): ArrayList<SA_Photos> {
        // audios is reset on each load and filled by the helper. coroutineScope waits for the
        // helper's work to finish, so the mapping below sees the complete list.
        audios = ArrayList()
        coroutineScope { getAllAudiosCoroutine(this@AllAudiosFragment, MediaStore.Audio.Media.DATE_MODIFIED, Ref.ObjectRef()) }
        return audios!!.mapTo(ArrayList()) {
            // The fourth SA_Photos field is always given an empty string.
            SA_Photos(it.BUCKET_ID, it.BUCKET_DISPLAY_NAME, it.BUCKET_DATE, "", it.STORAGE_NAME, it.MEDIA_SIZE, it.MEDIA_PATH,
                it.BUCKET_PATH, it.ALBUM_ID, it.ARTIST_ID, it.ARTIST_NAME)
        }
    }

    override fun adapter(items: ArrayList<SA_Photos>) =
        CastAudioAdapter(appCompatActivity, castingDeviceViewModel, ThemePrefs.getPrefIns(requireContext()), items, PremiumDialog())
}
