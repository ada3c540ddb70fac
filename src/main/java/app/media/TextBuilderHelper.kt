/*
 * Combines a parse error logger that ignores errors, a bundle reader backed by k90, the listener
 * event and index-chosen value checks. Companion helpers sum and then accumulate integers, and
 * append two strings to a caller's builder.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.os.Bundle
import com.yandex.mobile.ads.impl.k90
import com.yandex.mobile.ads.impl.ri
import hashing.HashAccumulator
import parsing.ParsingException
import com.google.android.exoplayer2.Player
import playerutil.ListenerSet
import validation.ListValidator
import validation.ParsingUtils
import validation.ValueValidator

class TextBuilderHelper(val index: Int) : ListenerSet.Event, ParsingUtils.ErrorLogger, ri.a_2, ValueValidator, ListValidator {

    /**
     * Ignores the commands and sets index 0, so accepts demands a non-negative Long.
     */
    constructor(eventTime: AnalyticsListener.EventTime, commands: Player.Commands) : this(0)

    /**
     * Parse errors passed here are dropped with no logging and no rethrow.
     */
    override fun logError(exception: ParsingException) { }
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Only index 7 reads a Double and wants it strictly above 0, so 0.0 fails there; every
            // other index wants a non-negative Long.
            6 -> newValue as Long >= 0
            7 -> newValue as Double > 0
            8 -> newValue as Long >= 0
            else -> newValue as Long >= 0
        }
    }
    override fun fromBundle_3(arg0: Bundle): ri {
        return k90.d(arg0)
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }

    companion object {
        @JvmStatic
        fun accumulateSum(first: Int, second: Int, factor: Int, extra: Int): Int {
            // Sums first and second, accumulates with factor, then adds extra; for example (1, 2,
            // f, 4) gives accumulate(3, f) + 4.
            return HashAccumulator.accumulate(first + second, factor) + extra
        }

        @JvmStatic
        fun appendBoth(builder: StringBuilder, first: String, second: String): String {
            // Returns the builder's full text after both appends, including anything it held
            // before.
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }
    }
}
