/*
 * Mixes unrelated callbacks: a parse error logger that rethrows, a native ad binder routed through
 * zu, a text parser through t41, and the listener event and index-based checks. Companion helpers
 * combine hashes, return a fresh list once a result passes ResultChecker, and store the current
 * clock time in a bundle.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.os.Bundle
import com.google.android.gms.ads.internal.zzv
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.f90
import com.yandex.mobile.ads.impl.t41
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.x50
import com.yandex.mobile.ads.impl.zu
import com.google.android.exoplayer2.decoder.DecoderCounters
import hashing.HashCombiner
import parsing.ParsingException
import playerutil.ListenerSet
import results.ResultChecker
import validation.ListValidator
import validation.ParsingUtils
import validation.ValueValidator

class TimestampedListProvider(val index: Int) : ListenerSet.Event, ParsingUtils.ErrorLogger, f90.a_2, bl0.b_2, ValueValidator, ListValidator {

    /**
     * Drops the decoder counters and uses index 0, which selects the non-negative Long rule.
     */
    constructor(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) : this(0)

    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Index 8 wants a Double within 0.0..1.0, index 9 a Double above 0, and index 10 and
            // all others a non-negative Long. So 1.5 passes at 9 but fails at 8.
            8 -> {
                newValue as Double
                newValue in 0.0..1.0
            }
            9 -> newValue as Double > 0
            10 -> newValue as Long >= 0
            else -> newValue as Long >= 0
        }
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }
    override fun a(nativeAd: Any, ad: x50) {
        // Casts nativeAd to ua_2 before handing both values to zu.n, so any other type throws
        // ClassCastException.
        zu.n(nativeAd as ua_2, ad)
    }
    override fun a(text: String?): Any? {
        return t41.c(text)
    }
    override fun logError(e: ParsingException) {
        // Rethrows every reported parse error, turning each one back into an exception for whoever
        // called the logger.
        throw e
    }

    companion object {
        @JvmStatic
        fun combineSum(first: Int, second: Int, third: Int, factor: Int, extra: Int): Int {
            // Sums the three ints before combining with factor, then adds extra afterwards.
            return HashCombiner.combine(first + second + third, factor) + extra
        }

        @JvmStatic
        fun newListAfterCheck(result: Any?): ArrayList<Any?> {
            // A new empty list comes back only if throwOnFailure returns; result itself is not
            // kept.
            ResultChecker.throwOnFailure(result)
            return ArrayList()
        }

        @JvmStatic
        fun putCurrentTime(bundle: Bundle, key: String) {
            // Stores the milliseconds from the clock returned by zzv.zzC() under key, replacing
            // any earlier value.
            bundle.putLong(key, zzv.zzC().currentTimeMillis())
        }
    }
}
