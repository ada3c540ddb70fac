/*
 * Plays two roles. As a Play services OnFailureListener it logs task failures under the
 * "PremiumHelper" tag. As Y9.n_2 it checks a value by kind in b. The companion adds two static
 * resource helpers for the IR list and dummy remote screens.
 */
package app.callbacks

import android.widget.ImageView
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class FailureLoggerValidator(val kind: Int) : OnFailureListener, Y9.n_2 {
    companion object {
        @JvmStatic
        fun getLocalizedString(screen: IRTvListScreen, id: Int, message: String): String = screen.resources.getString(id)

        @JvmStatic
        fun tintImage(screen: DummyRemoteScreen, color: Int, icon: ImageView) {
            // color is a resource id, resolved through the screen's resources before the filter is
            // applied.
            icon.setColorFilter(screen.resources.getColor(color))
        }
    }

    /**
     * Kinds 4 and 5 accept a Double in [0, 1], and every other kind accepts a Long of at least 0.
     * For example, kind 4 with 0.5 is true, kind 4 with 1.2 is false, and kind 0 with -1L is
     * false. A value of the wrong boxed type throws ClassCastException.
     */
    override fun b(value: Any): Boolean {
        return when (kind) {
            0 -> (value as Long) >= 0L
            1 -> (value as Long) >= 0L
            2 -> (value as Long) >= 0L
            3 -> (value as Long) >= 0L
            4 -> { val d = value as Double; d >= 0.0 && d <= 1.0 }
            5 -> { val d = value as Double; d >= 0.0 && d <= 1.0 }
            else -> (value as Long) >= 0L
        }
    }

    override fun onFailure(exception: Exception) {
        val logger = "PremiumHelper"
        Timber.tag(logger).d(exception)
    }
}
