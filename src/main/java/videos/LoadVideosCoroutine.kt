package videos

import app.models.AlbumItem
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.VideoLoader

/**
 * Loads the videos to cast: photos gets one entry per video, SA_VideosActivity.albums one per
 * folder and albumIds the folder ids.
 */
object LoadVideosCoroutine {
    suspend fun run(activity: SA_VideosActivity, photos: ArrayList<SA_Photos>, albumIds: ArrayList<String>) =
        withContext(Dispatchers.IO) {
            val albums = ArrayList<AlbumItem>()
            VideoLoader.loadVideos(activity, albums).mapTo(photos) {
                SA_Photos(it.id, it.title, it.duration, "", it.folderName, it.size, it.path, it.uri, "", "", "")
            }
            albums.mapTo(albumIds) { it.albumId }
            SA_VideosActivity.albums = albums
        }
}
