package app.pritalor

import com.beldenix.tv_remote.lanvotec.cast_photos.toCastPhoto
import media.PhotoLoader

/**
 * Adds every photo of the phone to fragment.photos, newest first by sortColumn.
 */
fun queryPhotos(fragment: AllPhotosFragment, sortColumn: String) {
    PhotoLoader.loadPhotos(fragment.requireContext(), sortOrder = "$sortColumn DESC").mapTo(fragment.photos!!) { it.toCastPhoto() }
}
