package app.audio.data

import android.net.Uri
import java.io.File

/**
 * One audio file. Screens that read only the path (or title and path) from MediaStore use the
 * short constructors; the title then falls back to the file name.
 */
class AudioItem(
    val audioId: String,
    val audioName: String,
    val audioDuration: Long,
    val albumName: String,
    val audioSize: String,
    val audioData: String,
    val audioUri: Uri,
    val albumId: String,
    val artistId: String,
    val artistName: String
) {
    constructor(title: String, path: String) : this("", title, 0L, "", "", path, Uri.fromFile(File(path)), "", "", "")
    constructor(path: String) : this(File(path).nameWithoutExtension, path)

    val title: String get() = audioName
    val duration: Long get() = audioDuration
    val path: String get() = audioData
}
