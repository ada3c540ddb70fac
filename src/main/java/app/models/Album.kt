package app.models

/**
 * A photo or audio album: cover is the image path or art URI shown for it.
 */
class Album(val id: String, val name: String, val count: String, val cover: Any?) {
    val thumbnail: Any? get() = cover
    val artPath: Any? get() = cover
    val coverPath: Any? get() = cover
}
