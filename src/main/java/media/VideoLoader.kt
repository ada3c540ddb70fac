package media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.models.AlbumItem
import app.models.VideoItem
import java.io.File

/**
 * Reads the phone's videos from MediaStore, newest first.
 */
object VideoLoader {
    /**
     * Every video whose file exists, or only those of folder bucketId. When albums is given, each
     * folder is added to it once, with its newest video as the cover.
     */
    fun loadVideos(context: Context, albums: ArrayList<AlbumItem>? = null, bucketId: String? = null): ArrayList<VideoItem> {
        val videos = ArrayList<VideoItem>()
        val projection = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.BUCKET_ID
        )
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
            bucketId?.let { "${MediaStore.MediaColumns.BUCKET_ID} = ?" }, bucketId?.let { arrayOf(it) },
            "${MediaStore.Video.Media.DATE_TAKEN} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(5) ?: continue
                val file = File(path)
                if (!file.exists()) continue
                val folder = cursor.getString(3) ?: "Internal Storage"
                val uri = Uri.fromFile(file)
                videos.add(
                    VideoItem(cursor.getString(0) ?: "", cursor.getString(1) ?: file.name, cursor.getLong(2), folder,
                        cursor.getString(4) ?: "0", path, uri)
                )
                val folderId = cursor.getString(6) ?: continue
                if (albums != null && albums.none { it.albumId == folderId }) albums.add(AlbumItem(uri, folderId, folder))
            }
        }
        return videos
    }
}
