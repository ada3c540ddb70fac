/*
 * Lists every video for casting. load passes a fresh list to LoadVideosCoroutine and returns that
 * same list, so the grid holds whatever the coroutine adds to it. The second list is thrown away.
 */
package app.landetro

import android.content.Context
import app.billing.PremiumDialog
import app.landetro.adapter.VideosAdapter
import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.lanvotec.MediaListFragment
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import org.koin.android.ext.android.inject
import videos.LoadVideosCoroutine

/**
 * All videos to cast; a video opens the cast player or the device list.
 */
class CastVideosFragment : MediaListFragment<SA_Photos>(3) {
    /**
     * Koin resolves it on first access, and adapter hands it to the VideosAdapter.
     */
    private val castingDeviceViewModel: CastingDeviceViewModel by inject()

    override suspend fun load(context: Context) =
        ArrayList<SA_Photos>().also { LoadVideosCoroutine.run(context as SA_VideosActivity, it, ArrayList()) }

    override fun adapter(items: ArrayList<SA_Photos>) =
        VideosAdapter(requireContext(), castingDeviceViewModel, items, PremiumDialog())
}
