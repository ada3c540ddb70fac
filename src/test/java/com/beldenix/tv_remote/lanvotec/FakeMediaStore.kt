/*
 * Serves MediaStore queries from memory under the authority "media". Tests call install() first,
 * which empties the shared rows and registers the provider, then add() rows per kind. query()
 * takes the kind from the URI's second path segment, applies an optional one-argument equality
 * filter and returns a MatrixCursor; every write method does nothing.
 */
package com.beldenix.tv_remote.lanvotec

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric

/**
 * MediaStore for the tests: rows per media kind ("images", "video", "audio"); a selection
 * "column like? " or "column = ?" keeps the rows whose column equals the argument.
 */
class FakeMediaStore : ContentProvider() {
    companion object {
        /**
         * Lives in the companion, so rows are shared by every provider instance; install() clears
         * it so rows from earlier tests do not leak in.
         */
        val rows = HashMap<String, MutableList<Map<String, Any?>>>()

        fun install() {
            rows.clear()
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        }

        fun add(kind: String, row: Map<String, Any?>) {
            rows.getOrPut(kind) { ArrayList() }.add(row)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // For a path such as external/images/media, segment 1 is "images"; an unknown kind gives
        // no rows.
        var list: List<Map<String, Any?>> = rows[uri.pathSegments[1]].orEmpty()
        if (selection != null && args != null) {
            // Only the first word of the selection is taken as the column and only args[0] is
            // compared, via toString, so a row value of 7 or "7" both match args ["7"].
            val column = selection.trim().substringBefore(" ")
            list = list.filter { it[column]?.toString() == args[0] }
        }
        // With no projection, the columns are the union of all row keys; a key a row lacks fills
        // its cell with null.
        val columns = projection ?: list.flatMap { it.keys }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { list.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
