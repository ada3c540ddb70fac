/*
 * Opens a file as a write channel whose data a coroutine on the IO dispatcher copies into the
 * file, starting at offset zero.
 */
package app.fileio

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import Mb.c_2
import io.ktor.utils.io.A_2
import io.ktor.utils.io.a_2
import io.ktor.utils.io.e_2
import java.io.File
import java.io.RandomAccessFile

/**
 * Converts [this] file to byte write channel, overwrites content.
 */
internal fun File.writeChannel(): e_2 {
    val coroutineContext = Dispatchers.IO

    return A_2.a(GlobalScope, CoroutineName("file-writer") + coroutineContext, a_2(true), true) {
        RandomAccessFile(this@writeChannel, "rw").use { file ->
            val copied = c_2.a(channel, file.channel, Long.MAX_VALUE)
            // Cutting the file to the count the copy returns drops leftover bytes from longer old
            // content.
            file.setLength(copied)
        }
    }.d
}
