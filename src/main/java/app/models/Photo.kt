/*
 * The path-and-name constructor leaves id, albumName and size empty and builds uri from the file
 * path.
 */
package app.models

import android.net.Uri
import java.io.File

class Photo(val id: String, val name: String, val albumName: String, val size: String, val path: String, val uri: Uri) {
    constructor(path: String, name: String) : this("", name, "", "", path, Uri.fromFile(File(path)))

    val thumbnail: Uri get() = uri
}
