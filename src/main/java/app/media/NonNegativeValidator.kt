/*
 * Accepts non-negative Long values and non-empty lists, and serves as a listener event that only
 * casts its listener. Its companion folds a hash through fixed arithmetic and appends to a
 * caller's builder.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import com.google.protobuf.s_2
import playerutil.ListenerSet
import validation.ListValidator
import validation.ValueValidator

class NonNegativeValidator(val index: Int) : ListenerSet.Event, ListValidator, ValueValidator {

    /**
     * Takes only the event time, discards it and sets index to 0.
     */
    constructor(eventTime: AnalyticsListener.EventTime) : this(0)

    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        return newValue as Long >= 0
    }

    companion object {
        @JvmStatic
        fun hashOf(value: s_2.b_2, base: Int, multiplier: Int, offset: Int, factor: Int): Int {
            // Applies add, multiply, add, multiply with Int overflow wrapping. For example, hash
            // 1, base 2, multiplier 3, offset 4 and factor 5 give ((1+2)*3+4)*5 = 65.
            return ((value.hashCode() + base) * multiplier + offset) * factor
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, number: Long, suffix: Char): String {
            // Mutates the caller's builder and returns its whole content, not only the appended
            // part.
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
