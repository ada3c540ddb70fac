package media

import app.models.VideoItem
import com.beldenix.tv_remote.screen_mirroring.videos.VideosActivity

/**
 * Fills videos with the phone's videos, VideosActivity.albums with their folders and albumIds with
 * the folder ids.
 */
class VideosLoader(activity: VideosActivity, videos: ArrayList<VideoItem>, albumIds: ArrayList<String>) {
    init {
        videos.addAll(VideoLoader.loadVideos(activity, VideosActivity.albums))
        VideosActivity.albums.mapTo(albumIds) { it.albumId }
    }
}
