package com.beldenix.tv_remote.lanvotec.cast_photos

import android.content.Context
import media.PhotoLoader

/**
 * Adds to list the photos matching selection (with one ? for arg), in sortOrder.
 */
class PhotoQuery(
    private val context: Context,
    private val selection: String,
    private val arg: String,
    private val sortOrder: String,
    private val list: ArrayList<SA_Photos>
) {
    fun execute() {
        PhotoLoader.loadPhotos(context, selection, arg, sortOrder).mapTo(list) { it.toCastPhoto() }
    }
}

/** The photo as the cast screens list it. */
fun app.models.Photo.toCastPhoto() = SA_Photos(id, name, 0, "", albumName, size, path, uri, "", "", "")
