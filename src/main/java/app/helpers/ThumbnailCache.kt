/*
 * Maps thumbnail ids to JPEG files under the app's private Thumbnails directory. It also carries
 * state that ThumbnailDownloader reads and changes: a lazily read base URL and an attempt counter.
 */
package app.helpers

import android.content.Context
import java.io.File
import java.io.IOException

class ThumbnailCache(val context: Context){
    val productsLazy: Lazy<ThemePrefs> = lazy { ThemePrefs.getInstance(this@ThumbnailCache.context) }
    val baseUrlLazy: Lazy<String> = lazy { getBaseUrl() }
    /**
     * The base URL is read on first access and then reused for the life of this object.
     */
    val baseUrl: String by baseUrlLazy
    /**
     * Raised by ThumbnailDownloader on each attempt and reset to zero when it reaches that
     * downloader's target count.
     */
    var failureCount = 0

    val themesJson = """
        [
          {
            "Theme": [
              "theme0",
              "theme1",
              "theme3",
              "theme5",
              "theme7",
              "theme8",
              "theme9",
              "theme10",
              "theme11",
              "theme12",
              "theme14",
              "theme15",
              "theme16",
              "theme18",
              "theme22",
              "theme23",
              "theme24",
              "theme25",
              "theme26",
              "theme27",
              "theme28",
              "theme29",
              "theme30",
              "theme32"
            ]
          }
        ]
        """

    fun getThumbnailFile(thumbnailId: String): File{
        val thumbnailsDir = File(context.filesDir, "Thumbnails")
        if (!thumbnailsDir.exists()) {
            thumbnailsDir.mkdirs()
        }
        val file = File(thumbnailsDir, "$thumbnailId.jpg")
        // An empty file is created when none exists, so the path usually points at a real file; an
        // IOException is only printed and the File is returned anyway.
        if(!file.exists()){
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return file
    }
}
