/*
 * Supplies a constructor taken from ov and a bundle reader backed by fp0, alongside the listener
 * event and the list and value checks. Its accepts ignores index and requires a non-negative Long.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.os.Bundle
import com.yandex.mobile.ads.impl.fp0
import com.yandex.mobile.ads.impl.ov
import com.yandex.mobile.ads.impl.ri
import java.lang.reflect.Constructor
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import playerutil.ListenerSet
import validation.ListValidator
import validation.ValueValidator

class ConstructorBundleReader(val index: Int) : ListenerSet.Event, ri.a_2, ov.a_2.a_3, ListValidator, ValueValidator {

    /**
     * Ignores the load info and media data and sets index to 0.
     */
    constructor(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) : this(0)

    override fun a(): Constructor<*> {
        return ov.e()
    }
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // A value that is not a Long throws ClassCastException instead of returning false.
        return newValue as Long >= 0
    }
    override fun fromBundle_3(arg0: Bundle): ri {
        return fp0.b(arg0)
    }
    override fun isValid(check: List<*>): Boolean {
        // Non-empty lists pass and empty ones fail.
        return check.size >= 1
    }

    companion object {
        @JvmStatic
        fun concat(number: Long, prefix: String): String {
            // Puts the prefix before the number; for example (7, "n") gives "n7".
            return StringBuilder(prefix).append(number).toString()
        }

        @JvmStatic
        fun sizedBuilder(capacity: Int, text: String): StringBuilder {
            // capacity only sizes the builder's initial storage, and the builder still grows if
            // text is longer.
            return StringBuilder(capacity).append(text)
        }
    }
}
