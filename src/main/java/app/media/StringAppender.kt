/*
 * Validates values by kind code and requires at least two list arguments. Static helpers append a
 * boolean and then a character or string to a caller's builder, returning its whole text.
 */
package app.media

import app.util.Listeners
import app.validation.ListValidator
import app.validation.ValueValidator

class StringAppender(@JvmField val kind: Int) : Listeners.Event, ListValidator, ValueValidator {

    constructor(eventInfo: PlayerEventListener.EventTime, text: String, first: Long, second: Long) : this(0)

    /**
     * Kind 3 allows 0 through 99 while the default allows 1 through 100, so 0 passes kind 3 but
     * not the default. Wrong types throw on the cast.
     */
    override fun checkValue(value: Any?): Boolean = when (kind) {
        6 -> value as Long >= 0
        4 -> value as Double in 0.0..1.0
        3 -> value as Long in 0L..99L
        else -> value as Long in 1L..100L
    }

    override operator fun invoke(listener: Any) {
        listener as PlayerEventListener
        listener::class.java
    }

    override fun isValid(args: List<Any?>): Boolean {
        return args.size >= 2
    }

    companion object {
        @JvmStatic
        fun appendCharSegment(a1: StringBuilder, b: Boolean, c: Char): String {
            // The builder is changed in place: an empty builder with true and 'x' becomes and
            // returns "truex", and later calls keep that prefix.
            a1.append(b)
            a1.append(c)
            return a1.toString()
        }

        @JvmStatic
        fun appendStringSegment(a1: StringBuilder, b: Boolean, s: String): String {
            a1.append(b)
            a1.append(s)
            return a1.toString()
        }
    }
}
