package app.models

import android.net.Uri

/**
 * A video folder; uri is the newest video in it, used as the cover.
 */
class AlbumItem(val uri: Uri, val albumId: String, val albumName: String) {
    val thumbnail: Uri get() = uri
    val cover: Uri get() = uri
}
