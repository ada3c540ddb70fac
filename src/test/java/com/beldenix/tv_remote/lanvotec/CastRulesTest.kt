/*
 * Pins three rules by direct calls: CastingDeviceViewModel.mimeType, the URL that
 * CastPlayerScreen.generatePlayableUri builds for a file, and CastServerClass serving a single
 * file over HTTP. CastPlayerScreen is built without setup(), so only its construction is needed to
 * call the URL method. The server test binds port 8091 and stops the server in finally, so it is
 * released even when an assertion fails.
 */
package com.beldenix.tv_remote.lanvotec

import android.os.Environment
import app.viewmodels.CastingDeviceViewModel
import network.NetworkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The rules casting rests on: MIME type, the URL the TV is given, the phone's media server. */
@RunWith(RobolectricTestRunner::class)
class CastRulesTest {
    @After fun end() { stopKoin() }

    @Test fun mimeTypeFromTheExtensionElseByMediaType() {
        // A known extension decides: .mp3 gives audio/mpeg. With no extension ("shot") or an
        // unknown one (.qqq), the media-type argument picks the fallback, so "photo" gives
        // image/jpeg, "audio" gives audio/mpeg and "video" gives video/mp4.
        assertEquals("audio/mpeg", CastingDeviceViewModel.mimeType("/m/song.mp3", "audio"))
        assertEquals("image/jpeg", CastingDeviceViewModel.mimeType("/m/shot", "photo"))
        assertEquals("audio/mpeg", CastingDeviceViewModel.mimeType("/m/track.qqq", "audio"))
        assertEquals("video/mp4", CastingDeviceViewModel.mimeType("/m/clip", "video"))
    }

    @Test fun urlIsThePathBelowExternalStorageOnPort8080() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CastPlayerScreen::class.java).get()
        // The space in "a b.mp4" checks encoding, and the external-storage prefix must be dropped,
        // so the URL ends in /DCIM/a%20b.mp4 after host and port.
        val path = File(Environment.getExternalStorageDirectory(), "DCIM/a b.mp4").path
        val url = screen.generatePlayableUri(path)
        assertTrue(url, url.startsWith("http://" + NetworkUtils.getIpAddress(app) + ":8080/"))
        assertTrue(url, url.endsWith("/DCIM/a%20b.mp4"))
        assertFalse(url, url.contains(Environment.getExternalStorageDirectory().path))
    }

    @Test fun serverAnswersAnyPathWithItsFileOr404WhenTheFileIsGone() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "p.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val lost = ArrayList<Boolean>()
        val server = CastServerClass(8091, file, "image/jpeg") { lost.add(it) }
        try {
            server.startServer() // already started by its constructor: it keeps serving
            // The path in the request is ignored: the server answers with its one file whatever is
            // asked for.
            val ok = URL("http://127.0.0.1:8091/any/path").openConnection() as HttpURLConnection
            assertEquals(200, ok.responseCode)
            assertEquals("image/jpeg", ok.contentType)
            assertEquals(listOf<Byte>(1, 2, 3), ok.inputStream.readBytes().toList())
            // Deleting the file after the first answer checks that the file is read on each
            // request: the next request gets 404 with a plain text body.
            file.delete()
            val gone = URL("http://127.0.0.1:8091/p.jpg").openConnection() as HttpURLConnection
            assertEquals(404, gone.responseCode)
            assertEquals("Image not found", gone.errorStream.readBytes().decodeToString())
            assertEquals(listOf(false), lost)
        } finally {
            server.stopServer()
        }
    }
}
