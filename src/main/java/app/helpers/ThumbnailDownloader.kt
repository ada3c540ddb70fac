/*
 * Downloads each listed thumbnail into the file ThumbnailCache gives for its id, one at a time on
 * whatever thread runs it. A failure for one id is logged and the loop goes on. Every attempt,
 * successful or not, raises the cache's shared counter, and onFinished fires when that counter
 * equals maxFailure.
 */
package app.helpers

import timber.log.Timber
import android.util.Log
import java.io.DataInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

class ThumbnailDownloader(val thumbnailIds: List<String>, val downloader: ThumbnailCache, val maxFailure: Int, val onFinished: (() -> Unit)?) : Runnable{
    override fun run() {
        for (i in thumbnailIds.indices){
            try {
                // For the id theme5 this builds the base URL followed by
                // /getAllThumbnails/theme5.jpg.
                val address = "${downloader.baseUrl}/getAllThumbnails/${thumbnailIds[i]}.jpg"
                val url = URL(address)
                val connection = url.openStream()
                DataInputStream(connection).use { inputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                val localFile = downloader.getThumbnailFile(thumbnailIds[i])
                FileOutputStream(localFile).use { outputStreamToAssetStorage ->
                while ((inputStream.read(buffer).also { length = it }) > 0) {
                    outputStreamToAssetStorage.write(buffer, 0, length)
                }
                }
                }
                Timber.d("Downloaded: ${thumbnailIds[i]}")

            } catch (ex: MalformedURLException) {
                Log.e("SYNC getUpdate", "malformed url error", ex)
            } catch (ex: IOException) {
                Log.e("SYNC getUpdate", "io error", ex)
            } catch (ex: SecurityException) {
                Log.e("SYNC getUpdate", "security error", ex)
            } finally {
                // Every attempt is counted; the callback fires once the expected count is reached
                if (maxFailure == ++downloader.failureCount) {
                    onFinished?.invoke()
                    downloader.failureCount = 0
                }
            }
        }
    }
}
