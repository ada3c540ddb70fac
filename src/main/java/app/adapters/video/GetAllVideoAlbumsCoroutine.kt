/*
 * Reads device videos and their album folders in one media-store pass for VideoAlbumFragment. The
 * function starts an async child in the receiver scope, stores it in fragment.loadJob and suspends
 * on its await. Rows with a positive duration whose file exists go into videos. Each new folder
 * name adds one entry to albumNames and one AlbumItem to fragment.albumItems, so the caller's
 * lists are changed in place.
 */
package app.adapters.video

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.models.AlbumItem
import app.models.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.io.File

/**
 * The result is whatever the async block yields: the closed cursor, null when the query gave no
 * cursor, or Unit when the row walk failed.
 */
internal suspend fun CoroutineScope.getAllVideoAlbumsCoroutine(
    fragment: VideoAlbumFragment,
    sortOrder: String,
    videos: ArrayList<VideoItem>,
    albumNames: ArrayList<String>
): Any? {
    // The job is stored on the fragment before it is awaited, so the fragment can check its state
    // while it runs.
    fragment.loadJob = async {
        val projection = arrayOf(
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.BUCKET_ID
        )

        var cursor: Cursor? = null

        // requireActivity throws when the fragment is detached, and this happens before any cursor
        // exists.
        fragment.requireActivity().contentResolver?.also { contentResolver ->
            cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                buildString {
                    // sortOrder is used as the ORDER BY column with DESC appended; passing
                    // MediaStore.MediaColumns.DATE_ADDED, for example, puts the newest-added
                    // videos first.
                    append(sortOrder)
                    append(" DESC")
                }
            )
        }

        // With a null cursor nothing is added to either list.
        cursor?.also {
            try {
                while (it.moveToNext()) {
                    val title: String = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns.TITLE)
                    ) ?: "Unknown"

                    val id: String = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns._ID)
                    ) ?: "Unknown"

                    val folderName: String = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    ) ?: "Internal Storage"

                    val bucketId: String = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                    ) ?: "Unknown"

                    val size: String = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    ) ?: "0"

                    val data: String = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns.DATA)
                    ) ?: "Unknown"

                    // This parse sits outside the per-row try, so a bad value goes to the outer
                    // catch and ends the walk.
                    val duration: Long = it.getString(
                        it.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    )?.toLong() ?: 0

                    // A failure on one row is logged, and the walk continues with the next row.
                    try {
                        val file = File(data)
                        val uri: Uri = Uri.fromFile(file)
                        if (duration > 0) {
                            val videoItem = VideoItem(
                                id,
                                title,
                                duration,
                                folderName,
                                size,
                                data,
                                uri
                            )
                            // A video is kept only with a positive duration and a file that exists
                            // on disk.
                            if (file.exists()) videos.add(videoItem)
                        }

                        // Album registration does not depend on duration or file existence. Each
                        // distinct folder name is added once, and its AlbumItem uses the uri of
                        // the first row seen in sort order. Names containing "Internal Storage",
                        // including the fallback for a null bucket name, are skipped; the match is
                        // case-sensitive.
                        if (!albumNames.contains(folderName) && !folderName.contains(
                                "Internal Storage", false
                            )
                        ) {
                            albumNames.add(folderName)
                            // If albumItems is null, albumNames still grows but no AlbumItem is
                            // added.
                            fragment.albumItems?.add(
                                AlbumItem(uri, bucketId, folderName)
                            )
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // After a failed walk the cursor is closed and the block returns early, so the
                // close below is skipped.
                try { it.close() } catch (closeEx: Exception) { closeEx.printStackTrace() }
                return@async
            }

            try {
                // Normal close after the last row; a failure here is only logged.
                it.close()
            }catch (ex: Exception){
                ex.printStackTrace()
            }

        }
    }
    // The stored job is cast to Deferred so it can be awaited for its result.
    return (fragment.loadJob as Deferred<*>).await()
}
