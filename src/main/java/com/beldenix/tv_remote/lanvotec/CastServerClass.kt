/*
 * Runs a NanoHTTPD server that answers every request with the one file given at construction,
 * whatever the URI. It starts listening as soon as it is built. A found file goes out with its
 * length and the given MIME type. A missing or unopenable file gets a 404 plain-text reply, and
 * the listener is told connected(false).
 */
package com.beldenix.tv_remote.lanvotec

import listener.ServerConnectionListener
import android.util.Log
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class CastServerClass(
    port: Int,
    private val filePath: File,
    private val mimeType: String,
    private val serverConnectionListener: ServerConnectionListener
) : NanoHTTPD(port) {

    init {
        // Uses a 5000 ms socket read timeout on a non-daemon thread.
        start(5000, false)
    }

    override fun serve(session: IHTTPSession): Response {
        var response: Response
        Log.d("serverTest", "Image file: $filePath")
        try {
            if (filePath.exists()) {
                // The body is streamed from a new FileInputStream, and its length comes from
                // filePath.length().
                response = newFixedLengthResponse(
                    Response.Status.OK,
                    mimeType,
                    FileInputStream(filePath),
                    filePath.length()
                )
                response.addHeader("Accept-Ranges", "bytes")
                Log.d("serverTest", "Image found")
            } else {
                Log.d("serverTest", "Image not found")
                response = newFixedLengthResponse(
                    Response.Status.NOT_FOUND,
                    MIME_PLAINTEXT,
                    "Image not found"
                )
                serverConnectionListener.connected(false)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            response = newFixedLengthResponse(
                Response.Status.NOT_FOUND,
                MIME_PLAINTEXT,
                "File not found"
            )
            serverConnectionListener.connected(false)
        }
        return response
    }

    override fun start(timeout: Int, daemon: Boolean) {
        super.start(timeout, daemon)
        Log.d("start","SERVER Started")
    }

    // A server already listening (as its constructor leaves it) is kept as it is.
    fun startServer() {
        try {
            if (!isAlive) this.start(SOCKET_READ_TIMEOUT, false)
        } catch (ioe: IOException) {
            // Rethrows the IOException unchecked so callers need no try block.
            throw RuntimeException(ioe)
        }
    }

    fun stopServer(){
        // The listener hears connected(false) before the server stops.
        serverConnectionListener.connected(false)
        this.stop()
    }
}
