/*
 * Reads video rows from a MediaStore cursor into SA_Photos entries inside a child coroutine, and
 * stores that coroutine's Job on the activity. invokeSuspend launches the reader inside
 * coroutineScope, so it returns only after reading has finished. Each row whose file exists is
 * appended to both the activity's photos list and the caller's videos list. The cursor is closed
 * when reading ends, even when an exception escapes the loop.
 */
package app.casting

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_AlbumVideosActivity
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AllVideosCoroutine(
    private val cursor: Cursor?,
    private val activity: SA_AlbumVideosActivity,
    private val videos: ArrayList<SA_Photos>
) {

    suspend fun invokeSuspend() {
        coroutineScope {
            // The Job is kept on the activity so later code can check isCompleted. Because
            // coroutineScope waits for its children, the Job is complete once invokeSuspend
            // returns.
            activity.coroutineJob = launch {
                VideoCursorReader(cursor, activity, videos).read()
            }
        }
    }

    private class VideoCursorReader(
        private val cursor: Cursor?,
        private val activity: SA_AlbumVideosActivity,
        private val videos: ArrayList<SA_Photos>
    ) {

        fun read() {
            try {
            // On a fresh cursor, the first moveToNext moves to the first row. A null cursor or an
            // empty one skips the loop entirely.
            if (cursor != null && cursor.moveToNext()) {
                do {
                    // Column indexes are looked up again for every row. A column missing from the
                    // projection gives -1, and getString then throws outside the per-row try,
                    // which ends the whole read.
                    val colNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
                    val colIdIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val colFolderNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    val colSizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val colPathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)

                    val name = cursor.getString(colNameIndex)
                    val id = cursor.getString(colIdIndex)
                    val folder = cursor.getString(colFolderNameIndex)
                    val size = cursor.getString(colSizeIndex)
                    val path = cursor.getString(colPathIndex)
                    val durationString = cursor.getString(durationIndex)

                    // A null DURATION becomes 0L. A non-null value must parse as a Long.
                    val duration = durationString?.toLong() ?: 0L

                    // A failure while building one entry is printed and only that row is skipped,
                    // for example when a null field hits !!. The loop then continues with the next
                    // row.
                    try {
                        val imagFile = File(path)
                        val uri = Uri.fromFile(imagFile)

                        val sa = SA_Photos(
                            id!!,
                            name!!,
                            duration,
                            "",
                            folder!!,
                            size!!,
                            path!!,
                            uri!!,
                            "",
                            "",
                            ""
                        )

                        // photos and videos get only rows whose file exists on disk.
                        if (imagFile.exists()) {
                            // When photos is null, the entry goes only into videos.
                            activity.photos?.add(sa)
                            videos.add(sa)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } while (cursor.moveToNext())
            }
            } finally {
            // The finally block closes the cursor whether the loop ends normally or throws.
            cursor?.close()
            }
        }
    }
}
