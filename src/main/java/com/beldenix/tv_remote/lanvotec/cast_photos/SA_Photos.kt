/*
 * A photo or media record that can be passed between components as a Parcelable. writeToParcel and
 * the Parcel constructor write and read the eleven fields in the same order, and the CREATOR
 * companion builds instances from a Parcel. The path-only constructor fills everything except
 * title, path and artUri with empty values.
 */
package com.beldenix.tv_remote.lanvotec.cast_photos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SA_Photos( val id: String,  var title: String,  val duration: Long = 0,  val albumCount: String = "", val folderName: String,
                         val size: String, var path: String, var artUri: Uri, var album_id: String, var artist_id: String, var artistName: String ): Parcelable {

    /**
     * For screens that read only the file path from MediaStore; the title is the file name.
     */
    constructor( path: String ) : this( "", java.io.File( path ).nameWithoutExtension, 0, "", "", "", path, Uri.fromFile( java.io.File( path ) ), "", "", "" )

    override fun describeContents(): Int = 0

    /**
     * The write order must stay in step with the read order in the Parcel constructor. Reordering
     * or adding a field in only one place shifts every value read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString( id )
        parcel.writeString( title )
        parcel.writeLong( duration )
        parcel.writeString( albumCount )
        parcel.writeString( folderName )
        parcel.writeString( size )
        parcel.writeString( path )
        // The Uri is stored as a Parcelable and read back with Uri's class loader.
        parcel.writeParcelable( artUri, flags )
        parcel.writeString( album_id )
        parcel.writeString( artist_id )
        parcel.writeString( artistName )
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Parcelables.
     */
    companion object CREATOR: Parcelable.Creator<SA_Photos> {
        override fun createFromParcel( parcel: Parcel ) = SA_Photos(parcel)

        override fun newArray( size: Int ): Array<SA_Photos?> = arrayOfNulls( size )
    }

    /**
     * readString().toString() turns a null string into the text "null", so every String field
     * comes back non-null.
     */
    constructor( parcel: Parcel ) : this(
        id = parcel.readString().toString(),
        title = parcel.readString().toString(),
        duration = parcel.readLong(),
        albumCount = parcel.readString().toString(),
        folderName = parcel.readString().toString(),
        size = parcel.readString().toString(),
        path = parcel.readString().toString(),
        artUri = parcel.readParcelable(Uri::class.java.classLoader)!!,
        album_id = parcel.readString().toString(),
        artist_id = parcel.readString().toString(),
        artistName = parcel.readString().toString(),
    )

}
