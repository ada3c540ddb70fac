/*
 * Loads the videos of one MediaStore bucket for SA_AlbumVideosActivity and then displays them.
 * load queries the external video table filtered by bucketId and passes the cursor to
 * AllVideosCoroutine, which fills activity.photos and a local list. It then switches to the main
 * dispatcher so ShowDataUpdater can update the views. activity.photos is reset first, so each call
 * starts from an empty list.
 */
package app.casting

import android.provider.MediaStore
import android.view.View
import app.landetro.adapter.VideosAdapter
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_AlbumVideosActivity
import app.viewmodels.CastingDeviceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowDataCoroutine(
    private val bucketId: String,
    private val activity: SA_AlbumVideosActivity
) {

    suspend fun load() {
        // The bucket id is bound to the single ? in the selection. Because LIKE is given no
        // wildcard, it matches the id text as a whole.
        val selectedId = arrayOf("" + bucketId)

        val videos = ArrayList<SA_Photos>()
        activity.photos = ArrayList<SA_Photos>()

        val projection = arrayOf(
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_ID
        )

        // If query returns null, AllVideosCoroutine adds nothing, and the empty-state views are
        // shown.
        val MediaStoreVideos = activity.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Video.Media.BUCKET_ID} like? ",
            selectedId,
            "${MediaStore.Video.Media.DATE_TAKEN} DESC"
        )

        // invokeSuspend returns only after the reading coroutine has completed, so coroutineJob is
        // already complete when update runs.
        AllVideosCoroutine(
            MediaStoreVideos,
            activity,
            videos
        ).invokeSuspend()

        withContext(Dispatchers.Main) {
            ShowDataUpdater(activity).update()
        }
    }

    private class ShowDataUpdater(
        private val activity: SA_AlbumVideosActivity
    ) {

        fun update() {
            // coroutineJob and photos are dereferenced with !!, so both must be non-null. load
            // sets photos before this point.
            if (activity.coroutineJob?.isCompleted!!) {
                // The adapter is given photos, which holds only rows whose file exists.
                if (activity.photos?.isNotEmpty()!!) {
                    activity.binding.animationView.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE

                    val service: CastingDeviceViewModel = activity.vm
                    activity.adapter = VideosAdapter(
                        activity,
                        service,
                        activity.photos!!,
                        activity.premiumDialog
                    )

                    if (activity.adapter != null)
                        activity.binding.recyclerView.adapter = activity.adapter
                } else {
                    // An empty result hides both the loading animation and the list, and shows
                    // contentLayout.
                    activity.binding.animationView.visibility = View.GONE
                    activity.binding.contentLayout.visibility = View.VISIBLE
                    activity.binding.recyclerView.visibility = View.GONE
                }
            }
        }
    }
}
