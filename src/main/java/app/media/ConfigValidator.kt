/*
 * Checks values by kind code and requires at least two list arguments. Static helpers forward an
 * event to a sink and concatenate label parts.
 */
package app.media

import app.extractor.ExtractorSink
import app.util.Listeners
import app.util.MediaEvent
import app.validation.ListValidator
import app.validation.ValueValidator

class ConfigValidator(@JvmField val kind: Int) : Listeners.Event, ListValidator, ValueValidator {

    constructor(eventInfo: PlayerEventListener.EventTime, value: Int) : this(0)

    /**
     * Each kind casts to its own type, so a value of the wrong type throws. Kinds 4 and 7 share
     * the non-negative Long rule, and unlisted kinds need 1 through 100.
     */
    override fun checkValue(value: Any?): Boolean = when (kind) {
        5 -> value as Double in 0.0..1.0
        4 -> value as Long >= 0
        7 -> value as Long >= 0
        2 -> (value as String).length > 0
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
        fun forwardToSink(a1: ExtractorSink, a2: MediaEvent, a3: Int) {
            // The argument order changes here: the int goes first to consume, then the event.
            a1.consume(a3, a2)
        }

        @JvmStatic
        fun buildLabel(i: Int, a1: String, a2: String, a3: String, a4: String): StringBuilder {
            // Puts i between the third and fourth strings, e.g. "a", "b", "c", 7, "d" gives abc7d.
            return StringBuilder(a1).append(a2).append(a3).append(i).append(a4)
        }
    }
}
