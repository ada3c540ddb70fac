/*
 * A plain video record; duration is a Long while size is a String.
 */
package app.models

import android.net.Uri

class VideoItem(
    val id: String,
    val title: String,
    val duration: Long,
    val folderName: String,
    val size: String,
    val path: String,
    val uri: Uri
)
