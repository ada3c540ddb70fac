/*
 * Groups several single-method callbacks: a listener event that only casts its listener, value and
 * list checks chosen by index, and a feature toggle that is always off. It also holds a camera
 * error forwarder and two parsers that hand off to ReportJsonParser and t41. The methods share no
 * state, and only accepts reads index.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.util.JsonReader
import android.widget.TextView
import app.frame.ReportJsonParser
import com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.remotecamera.capture.CameraCapture
import com.beldenix.tv_remote.IR_Activities.MainActivity
import com.yandex.mobile.ads.impl.f90
import com.yandex.mobile.ads.impl.t41
import features.FeatureToggle
import hashing.HashCombiner
import com.google.android.exoplayer2.MediaItem
import playerutil.ListenerSet
import validation.ListValidator
import validation.ValueValidator

class CameraErrorHandler(val index: Int) : ListenerSet.Event, ReportJsonParser.ObjectParser, FeatureToggle, CameraCapture.ErrorCallback, f90.a_2, ListValidator, ValueValidator {

    /**
     * Drops its arguments and uses index 0, which makes accepts require a Long from 1 to 100.
     */
    constructor(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem, reason: Int) : this(0)

    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Index 8 accepts any non-negative Long. Every other index, 0 included, needs 1..100
            // inclusive, so 0 and 101 fail while 1 and 100 pass.
            8 -> newValue as Long >= 0
            else -> newValue as Long in 1..100
        }
    }
    override fun isEnabled(): Boolean {
        return false
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }
    override fun onError(error: String?) {
        // The message, which may be null, goes straight to CameraCapture.reportError.
        CameraCapture.reportError(error)
    }
    override fun read(reader: JsonReader): Any? {
        // ReportJsonParser.parseValue decides how much of the reader is consumed and what value
        // type comes back.
        return ReportJsonParser.parseValue(reader)
    }
    override fun a(text: String?): Any? {
        return t41.d(text)
    }

    companion object {
        @JvmStatic
        fun combineSum(first: Int, second: Int, factor: Int, extra: Int): Int {
            // Adds first and second before combining with factor, then adds extra to the combined
            // value; for example (2, 3, f, 1) gives combine(5, f) + 1.
            return HashCombiner.combine(first + second, factor) + extra
        }

        @JvmStatic
        fun joinWith(separator: Char, left: String, right: String): String {
            // Places one separator char between left and right; for example ('-', "a", "b") gives
            // "a-b".
            return left + separator + right
        }

        @JvmStatic
        fun setTextColor(activity: MainActivity, colorRes: Int, view: TextView) {
            // Resolves colorRes with the single-argument getColor on the activity's resources,
            // which takes no theme, and applies the result to view.
            view.setTextColor(activity.resources.getColor(colorRes))
        }
    }
}
