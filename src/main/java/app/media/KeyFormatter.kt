/*
 * Formats two integers into keyed strings and logs joined text through q_2, besides the listener
 * event and the index-based value and list checks. Only accepts reads the index field.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import com.applovin.exoplayer2.l.q_2
import playerutil.ListenerSet
import validation.ListValidator
import validation.ValueValidator

class KeyFormatter(val index: Int) : ListenerSet.Event, ListValidator, ValueValidator {

    /**
     * Both ints are dropped and index becomes 0, which selects the non-negative Long rule.
     */
    constructor(eventTime: AnalyticsListener.EventTime, first: Int, second: Int) : this(0)

    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Only index 3 expects a Double, limited to 0.0..1.0 inclusive; indexes 4 and 5 and
            // the rest need a non-negative Long.
            3 -> {
                newValue as Double
                newValue in 0.0..1.0
            }
            4 -> newValue as Long >= 0
            5 -> newValue as Long >= 0
            else -> newValue as Long >= 0
        }
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }

    companion object {
        @JvmStatic
        fun format(first: Int, second: Int, prefix: String, separator: String): String {
            // Builds prefix, first, separator, second in that order, so format(3, 4, "k", ":")
            // gives "k3:4".
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun logConcat(prefix: String, suffix: String, tag: String) {
            // Concatenates prefix and suffix without a separator and passes the text with tag to
            // q_2.c.
            q_2.c(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
