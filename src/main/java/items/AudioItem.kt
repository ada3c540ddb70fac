/*
 * Holds one audio media record's ten fields as read-only properties passed in at construction.
 */
package items

import android.net.Uri

class AudioItem(
    val BUCKET_ID: String,
    val BUCKET_DISPLAY_NAME: String,
    val BUCKET_DATE: Long,
    val STORAGE_NAME: String,
    val MEDIA_SIZE: String,
    val MEDIA_PATH: String,
    val BUCKET_PATH: Uri,
    val ALBUM_ID: String,
    val ARTIST_ID: String,
    val ARTIST_NAME: String
)
