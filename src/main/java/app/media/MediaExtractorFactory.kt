/*
 * Supplies extractors via c_2 and a URI-aware path via B_2, filters ID3 frames by four id values,
 * and restores ri objects from bundles through jw.d_2. It also fills the listener event and index
 * checks. Its companion computes a tagged size and checks five ints in turn.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.net.Uri
import android.os.Bundle
import checks.IntChecks
import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.h.c_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.google.android.gms.internal.measurement.zzjl
import com.yandex.mobile.ads.impl.jw
import com.yandex.mobile.ads.impl.ri
import id3.Id3Decoder
import core.Format
import playerutil.ListenerSet
import validation.ListValidator
import validation.ValueValidator

class MediaExtractorFactory(val index: Int) : ListenerSet.Event, Id3Decoder.FramePredicate, l_2, ri.a_2, ListValidator, ValueValidator {

    /**
     * Drops the format and uses index 0, which selects the Double range check.
     */
    constructor(eventTime: AnalyticsListener.EventTime, format: Format) : this(0)

    override fun a(uri: Uri?, responseHeaders: MutableMap<String?, MutableList<String?>?>?): Array<h_2?>? {
        return B_2.a(this, uri, responseHeaders)
    }
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Indexes 6 to 8 want a non-negative Long; every other index, 0 included, wants a
            // Double in 0.0..1.0.
            6 -> newValue as Long >= 0
            7 -> newValue as Long >= 0
            8 -> newValue as Long >= 0
            else -> {
                newValue as Double
                newValue in 0.0..1.0
            }
        }
    }
    override fun createExtractors(): Array<h_2?>? {
        return c_2.b()
    }
    override fun evaluate(version: Int, a: Int, b: Int, c: Int, d: Int): Boolean {
        // a, b and c must match one of two fixed triples. d must then equal that triple's own
        // fourth value, unless version is 2, in which case any d passes. So (2, 67, 79, 77, 0) is
        // accepted while (3, 67, 79, 77, 0) is not.
        return (a == 67 && b == 79 && c == 77 && (d == 77 || version == 2)) || (a == 77 && b == 76 && c == 76 && (d == 84 || version == 2))
    }
    override fun fromBundle_3(arg0: Bundle): ri {
        return jw.d_2.b(arg0)
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }

    companion object {
        @JvmStatic
        fun sizeWithExtras(tag: Int, first: Int, second: Int): Int {
            // Adds first and second to what zzjl.zzA returns for tag.
            return zzjl.zzA(tag) + first + second
        }

        @JvmStatic
        fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // Checks run in argument order, so if one check throws, the later values are not
            // checked.
            IntChecks.check(first)
            IntChecks.check(second)
            IntChecks.check(third)
            IntChecks.check(fourth)
            IntChecks.check(fifth)
        }
    }
}
