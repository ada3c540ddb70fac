/*
 * Loads audio entries for one folder from the device's external MediaStore into the activity's
 * audioList. getAllAudiosScope runs queryAudios in an async child, stores that job in the
 * activity's coroutineJob, and waits for it. queryAudios runs a content query using the caller's
 * selection with folderName as its single argument, so the selection needs exactly one
 * placeholder. Results are sorted descending by sortBy, and each usable row becomes an AudioItem.
 */
package app.listeners

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.audio.data.AudioItem
import com.beldenix.tv_remote.screen_mirroring.audios.AlbumAudiosActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.io.File

suspend inline fun AlbumAudiosActivity.getAllAudiosScope(
    folderName: String,
    selection: String,
    sortBy: String
): Any? = coroutineScope {
    // Storing the Deferred on the activity lets other code reach the running query, and await
    // rethrows any failure from queryAudios.
    coroutineJob = async {
        with(QueryAudiosScope) {
            queryAudios(
                folderName = folderName,
                selection = selection,
                sortBy = sortBy
            )
        }
    }

    (coroutineJob as Deferred<*>).await()
}

object QueryAudiosScope {

    suspend inline fun AlbumAudiosActivity.queryAudios(folderName: String, selection: String, sortBy: String): Unit? {
        // Before API 29, DISPLAY_NAME takes the place of the bucket name and listOfNotNull drops
        // the null BUCKET_ID. A null cursor skips the loop, and close then returns null.
        val cursor: Cursor? = applicationContext.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            let {
                // Bucket columns are only queried on API 29 and newer
                listOfNotNull(
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media._ID,
                    if (Build.VERSION.SDK_INT >= 29) MediaStore.Audio.Media.BUCKET_DISPLAY_NAME else MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.DURATION,
                    if (Build.VERSION.SDK_INT >= 29) MediaStore.Audio.Media.BUCKET_ID else null,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.ARTIST,
                ).toTypedArray()
            },
            selection,
            arrayOf(folderName),
            "$sortBy DESC"
        )

        try {
        // On a fresh cursor, moveToNext lands on the first row, so the do-while visits each row
        // once; an empty result skips the loop entirely.
        if (cursor?.moveToNext() == true) {
            do {
                val audioName: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                val audioId: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                val artistId: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                val bucketName: String? = cursor.getString(cursor.getColumnIndex(if (Build.VERSION.SDK_INT >= 29) MediaStore.Audio.Media.BUCKET_DISPLAY_NAME else MediaStore.Audio.Media.DISPLAY_NAME))
                val artistName: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                val audioSize: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                val audioData: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                val albumId: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                // Duration is read as text and parsed. A null becomes 0, which later drops the
                // row, while non-numeric text throws outside the per-row try, closing the cursor
                // and ending the whole query.
                val duration: Long = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))?.toLong()
                    ?: 0L

                try {
                    // A null path makes the File constructor throw, and the catch below logs this
                    // and skips the row.
                    val audioFile = File(audioData)
                    val audioFileUri: Uri = Uri.fromFile(audioFile)

                    // Rows with zero duration are skipped; in other rows, any null column makes !!
                    // throw, and only that row is lost.
                    if (duration > 0L) {
                        val item = AudioItem(
                            audioId = audioId!!,
                            audioName = audioName!!,
                            audioDuration = duration,
                            albumName=bucketName!!,
                            audioSize= audioSize!!,
                            audioData = audioData!!,
                            audioUri = audioFileUri,
                            albumId = albumId!!,
                            artistId = artistId!!,
                            artistName = artistName!!
                        )

                        // The item is added only if the file exists on disk, and nothing is added
                        // while audioList is null.
                        if (audioFile.exists()) {
                            audioList?.add(item)
                        }
                    }
                } catch (e: Exception) {
                    // Per-row failures are logged and the loop moves on to the next row.
                    e.printStackTrace()
                }
            } while (cursor.moveToNext())
        }
        } catch (e: Throwable) { cursor?.close(); throw e }

        // On success the cursor is closed here and Unit is returned, or null when there was no
        // cursor; the outer catch closes it on failure before rethrowing.
        return cursor?.close()
    }
}
