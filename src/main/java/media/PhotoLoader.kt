/*
 * Queries MediaStore's external images and turns rows into Photo or Album models; a null cursor
 * gives an empty list. Columns are read by projection index, so projection order and getString
 * indices must change together.
 */
package media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.models.Album
import app.models.Photo
import java.io.File

/**
 * Reads the phone's photos from MediaStore.
 */
object PhotoLoader {
    /** Photos whose file exists, all of them or those matching selection/arg, in sortOrder. */
    fun loadPhotos(
        context: Context, selection: String? = null, arg: String? = null,
        sortOrder: String = "${MediaStore.Images.Media.DATE_TAKEN} DESC"
    ): ArrayList<Photo> {
        val photos = ArrayList<Photo>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA
        )
        // A given arg becomes the only selection argument, so selection should then hold exactly
        // one placeholder.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, arg?.let { arrayOf(it) }, sortOrder
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a path, or whose file no longer exists, are skipped.
                val path = cursor.getString(4) ?: continue
                val file = File(path)
                if (file.exists()) {
                    photos.add(
                        Photo(cursor.getString(0) ?: "", cursor.getString(1) ?: file.name, cursor.getString(2) ?: "",
                            cursor.getString(3) ?: "0", path, Uri.fromFile(file))
                    )
                }
            }
        }
        return photos
    }

    /** One album per photo folder, newest first, with its photo count and newest photo as cover. */
    fun loadAlbums(context: Context): ArrayList<Album> {
        val albums = LinkedHashMap<String, Pair<String, ArrayList<String>>>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            "${MediaStore.Images.Media.DATE_TAKEN} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                val path = cursor.getString(2) ?: continue
                // The first row of a bucket fixes its name and starts its path list; rows come
                // newest first, so rows A/p1, B/p2, A/p3 give A (2 photos, cover p1) then B (1,
                // p2).
                albums.getOrPut(id) { Pair(cursor.getString(1) ?: "Internal Storage", ArrayList()) }.second.add(path)
            }
        }
        // Every list gets a path when created, so second[0] exists; paths here are not checked on
        // disk.
        return albums.mapTo(ArrayList()) { (id, album) -> Album(id, album.first, album.second.size.toString(), album.second[0]) }
    }
}
