/*
 * Queries every audio file in the external MediaStore, sorted by the given column in descending
 * order. For each row with a positive duration, it appends an AudioItem to the fragment's audios
 * list. On Android 10 and newer the storage name comes from the folder name (BUCKET_DISPLAY_NAME);
 * older releases use DISPLAY_NAME. The work runs in an async child, and its Deferred is put in
 * fragment.readyState before being awaited, so the fragment can check whether loading has
 * finished. bucketName is a shared reference that each row overwrites.
 */
package audios

import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.net.toUri
import items.AudioItem
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * sortBy is put straight into the ORDER BY text with " DESC", so it must be a column name. After
 * the run, bucketName holds the last processed row's value. The result is the value of the final
 * cursor?.close(): Unit, or null when the query returned no cursor.
 */
suspend fun CoroutineScope.getAllAudiosCoroutine(
    fragment: AllAudiosFragment,
    sortBy: String,
    bucketName: Ref.ObjectRef<String>
): Unit? {

    // Started in the caller's scope and context; nothing here switches to an IO dispatcher.
    val readyState = async {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//>= android 10
            val projection =
                arrayOf(
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.BUCKET_ID,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.ARTIST
                )
            // Null selection and arguments select every audio row.
            val selection = null
            val selectionArgs = null
            val cursor = fragment.requireActivity()?.contentResolver?.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                "$sortBy DESC"
            )
            try {
            cursor?.let {
                // The first moveToNext, followed by a do-while, visits each row once; an empty
                // cursor adds nothing.
                if (it.moveToNext()) {
                    do {
                        val title = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                            ?: "Unknown"
                        val uri = it.getString(it.getColumnIndex(MediaStore.Audio.Media._ID))
                            ?: "Unknown"
                        val albumId =
                            it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                ?: "Unknown"
                        val artistId =
                            it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                ?: "Unknown"
                        // A null folder name falls back to "Internal Storage", and that value
                        // becomes the item's STORAGE_NAME.
                        bucketName.element = (it.getString(
                            it.getColumnIndex(
                                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
                            )
                        ) ?: "Internal Storage")
                        val bucketId = it.getString(
                            it.getColumnIndex(
                                MediaStore.Audio.Media.BUCKET_ID
                            )
                        )
                        val size = it.getString(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                            ?: "0"
                        val path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                            ?: "Unknown"

                        // The duration text is parsed as a Long, and null becomes 0. A parse
                        // failure here is outside the inner try, so it reaches the outer catch,
                        // which closes the cursor and rethrows.
                        val duration = it.getString(
                            it.getColumnIndex(MediaStore.Audio.Media.DURATION)
                        )?.toLong() ?: 0

                        val artist = it.getString(
                            it.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                        ) ?: "Internal Storage"

                        try {
                            val uris = File(path).toUri()

                            // Rows with a duration of zero or less are dropped. For example, a 0
                            // ms entry is never added.
                            if (duration > 0) {
                                // Fields are mapped as follows: _ID goes to BUCKET_ID, the title
                                // to BUCKET_DISPLAY_NAME, and the duration to BUCKET_DATE. Nothing
                                // is added if the fragment's audios list is null.
                                fragment.audios?.add(
                                    AudioItem(
                                        BUCKET_ID = uri,
                                        BUCKET_DISPLAY_NAME = title,
                                        BUCKET_DATE = duration,
                                        STORAGE_NAME = bucketName.element,
                                        MEDIA_SIZE = size,
                                        MEDIA_PATH = path,
                                        BUCKET_PATH = uris,
                                        ALBUM_ID = albumId,
                                        ARTIST_ID = artistId,
                                        ARTIST_NAME = artist
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Only this row is skipped; the loop goes on to the next row.
                            Log.i("TAG Audio", "getAllAudios: ${e.message}")
                        }
                    } while (it.moveToNext())
                }

            }
            } catch (e: Throwable) { cursor?.close(); throw e }

            cursor?.close()
        } else {//(< android 10)
            // This projection has no BUCKET columns, so the folder name is not available in this
            // branch.
            val projection =
                arrayOf(
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.ARTIST
                )
            val selection = null
            val selectionArgs = null
            val cursor = fragment.requireActivity().contentResolver?.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                "$sortBy DESC"
            )
            try {
            cursor?.let {
                if (it.moveToNext()) {
                    do {

                        val title = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                            ?: "Unknown"
                        val uri = it.getString(it.getColumnIndex(MediaStore.Audio.Media._ID))
                            ?: "Unknown"
                        val albumId =
                            it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                ?: "Unknown"
                        val artistId =
                            it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                ?: "Unknown"
                        // DISPLAY_NAME is the item's own display name, so on this branch
                        // STORAGE_NAME carries that value rather than a folder.
                        bucketName.element = (it.getString(
                            it.getColumnIndex(
                                MediaStore.Audio.Media.DISPLAY_NAME
                            )
                        ) ?: "Internal Storage")
                        val size = it.getString(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                            ?: "0"
                        val path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                            ?: "Unknown"

                        val duration = it.getString(
                            it.getColumnIndex(MediaStore.Audio.Media.DURATION)
                        )?.toLong() ?: 0

                        val artist = it.getString(
                            it.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                        ) ?: "Internal Storage"


                        try {
                            val uris = File(path).toUri()
                            if (duration > 0) {
                                fragment.audios?.add(
                                    AudioItem(
                                        BUCKET_ID = uri,
                                        BUCKET_DISPLAY_NAME = title,
                                        BUCKET_DATE = duration,
                                        STORAGE_NAME = bucketName.element,
                                        MEDIA_SIZE = size,
                                        MEDIA_PATH = path,
                                        ALBUM_ID = albumId,
                                        ARTIST_ID = artistId,
                                        BUCKET_PATH = uris,
                                        ARTIST_NAME = artist
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // The failure is printed and this row is skipped, as in the newer
                            // branch.
                            e.printStackTrace()
                        }

                    } while (it.moveToNext())
                }

            }
            } catch (e: Throwable) { cursor?.close(); throw e }

            cursor?.close()
        }
    }


    // Stored before awaiting, so the fragment can see the still-running job.
    fragment.readyState = readyState

    // await suspends until the query ends and rethrows any exception from the async block to the
    // caller.
    return readyState.await()
}
