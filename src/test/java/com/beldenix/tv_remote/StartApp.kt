/*
 * Runs the app from its launcher intent and follows each screen it opens, up to four. It then
 * draws the last screen's decor view into a PNG and prints the visible texts. The StandinTv
 * servers and the FileServer run for the whole run and are stopped in finally, even when a step
 * fails.
 */
package com.beldenix.tv_remote

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.FileServer
import standin.tv.StandinTv
import java.io.FileOutputStream

/**
 * The start command (README): `mvn test -Pstart`. Robolectric creates the Application and starts the manifest's
 * launcher activity, as Android does, with the stand-in TVs and servers running; the screens the launcher opens are
 * followed, then the screen is saved as a PNG and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {
    @Test
    fun start() {
        val tvs = StandinTv.start(*StandinTv.ALL)
        val files = FileServer.start(FileServer.DEFAULT_ROOT, FileServer.DEFAULT_ADDRESS)
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            var hops = 0
            // hops++ < 4 caps the chain at four activities; it ends sooner when a screen starts
            // nothing.
            while (intent != null && hops++ < 4) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                // Idling lets work the screen posted, such as starting the next screen, run before
                // the started-activity queue is read.
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity
            }
            val root = activity!!.window.decorView
            // The size follows the w360dp-h720dp qualifier, and NATIVE graphics mode makes draw
            // produce real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = System.getProperty("start.png", "target/start.png")
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${activity.javaClass.name} (${root.width}x${root.height}) saved to $png")
            printTexts(root)
        } finally {
            stopKoin()
            tvs.stop()
            files.stop()
        }
    }

    private fun printTexts(view: View) {
        // A hidden view's whole subtree is skipped, and blank texts are not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
