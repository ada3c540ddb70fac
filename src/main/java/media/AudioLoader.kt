package media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.models.Album
import app.models.ArtistModel

/**
 * Reads the phone's audio albums and artists from MediaStore, most recently changed first.
 */
object AudioLoader {
    private val albumArt: Uri = Uri.parse("content://media/external/audio/albumart")

    /** One album per album id, with its track count and album art. */
    fun loadAlbums(context: Context): ArrayList<Album> {
        val albums = LinkedHashMap<String, Pair<String, Int>>()
        query(context) { albumId, album, _, _ ->
            albums[albumId] = Pair(album, (albums[albumId]?.second ?: 0) + 1)
        }
        return albums.mapTo(ArrayList()) { (id, album) ->
            Album(id, album.first, album.second.toString(), ContentUris.withAppendedId(albumArt, id.toLongOrNull() ?: 0))
        }
    }

    /** One artist per artist id; its newest album stands for its art. */
    fun loadArtists(context: Context): ArrayList<ArtistModel> {
        val artists = LinkedHashMap<String, ArtistModel>()
        query(context) { albumId, _, artistId, artist -> artists.getOrPut(artistId) { ArtistModel(artistId, artist, albumId) } }
        return ArrayList(artists.values)
    }

    private fun query(context: Context, row: (albumId: String, album: String, artistId: String, artist: String) -> Unit) {
        val projection = arrayOf(
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ARTIST
        )
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                row(cursor.getString(0) ?: "0", cursor.getString(1) ?: "Unknown", cursor.getString(2) ?: "0", cursor.getString(3) ?: "Unknown")
            }
        }
    }
}
