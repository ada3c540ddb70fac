/*
 * Validates a single value or an argument list by a kind code, acts as a listener event, and
 * rebuilds an object from a Bundle through another class's factory.
 */
package app.media

import android.os.Bundle
import app.util.Listeners
import app.validation.ListValidator
import app.validation.ValueValidator

class BundleValidator(@JvmField val kind: Int) : Listeners.Event, com.applovin.exoplayer2.g_2.a_2,
    ListValidator, ValueValidator {

    /**
     * Ignores both arguments and builds kind 0, so checkValue applies the non-negative rule.
     */
    constructor(eventInfo: PlayerEventListener.EventTime, value: Long) : this(0)

    override fun checkValue(value: Any?): Boolean {
        val number = value as Long
        return when (kind) {
            // Kind 2 accepts 0 through 99 inclusive. Any value that is not a Long throws on the
            // cast.
            2 -> number in 0L..99L
            else -> number >= 0
        }
    }

    override operator fun invoke(listener: Any) {
        listener as PlayerEventListener
        listener::class.java
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.v_2.b(bundle)
    }

    override fun isValid(args: List<Any?>): Boolean {
        return args.size >= 1
    }
}
