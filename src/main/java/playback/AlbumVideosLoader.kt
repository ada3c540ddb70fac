package playback

import android.view.View
import app.adapters.album.VideosAdapter
import com.beldenix.tv_remote.screen_mirroring.videos.AlbumVideosActivity
import media.VideoLoader

/**
 * Loads the videos of folder albumId into activity.videoItems (called off the main thread), then
 * shows them in the activity's grid, or its empty view.
 */
class AlbumVideosLoader(albumId: String?, activity: AlbumVideosActivity) {
    init {
        val videos = VideoLoader.loadVideos(activity, bucketId = albumId.toString())
        activity.videoItems = videos
        activity.runOnUiThread {
            // The screen may have closed while the query ran; its views are gone then.
            if (activity.isDestroyed) return@runOnUiThread
            activity.binding.animationView.visibility = View.GONE
            if (videos.isEmpty()) {
                activity.binding.contentLayout.visibility = View.VISIBLE
            } else {
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.adapter = VideosAdapter(activity, videos)
                activity.binding.recyclerView.adapter = activity.adapter
            }
        }
    }
}
