package app.models

/**
 * An artist; albumId is one of its albums, whose art stands for the artist.
 */
class ArtistModel(val id: String, val name: String, val albumId: String) {
    val artId: String get() = id
}
