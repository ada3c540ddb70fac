// Stand-in for ktor-io's ByteReadChannel.copyTo(FileChannel) under its R8 name Mb.c_2.a: the stand-in channel has no bytes, so 0 are copied.
package Mb

import io.ktor.utils.io.a_2
import java.nio.channels.FileChannel

object c_2 {
    @JvmStatic
    fun a(channel: a_2, target: FileChannel, limit: Long): Long = 0L
}
