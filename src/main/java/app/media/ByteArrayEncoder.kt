/*
 * Turns a Report into bytes through the shared ReportSerializer encoder, and also acts as a
 * listener event, a bundle reader and a value or list validator chosen by index. Each role is a
 * separate override, and only accepts reads the index field.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.os.Bundle
import com.yandex.mobile.ads.impl.fp0
import com.yandex.mobile.ads.impl.ri
import playerutil.ListenerSet
import com.google.android.exoplayer2.util.Log
import report.Report
import serialization.ReportSerializer
import transport.Transformer
import validation.ListValidator
import validation.ValueValidator
import java.io.ByteArrayOutputStream
import java.io.IOException

class ByteArrayEncoder(val index: Int) : ListenerSet.Event, Transformer, ri.a_2, ListValidator, ValueValidator {

    /**
     * Ignores both arguments and uses index 0, so accepts on such an instance takes the else
     * branch and requires a non-negative Long.
     */
    constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean) : this(0)

    /**
     * Casts input to Report, so any other type throws ClassCastException. It then encodes into a
     * fresh in-memory buffer and returns the buffer's bytes, which are whatever was written before
     * an IOException if one occurs.
     */
    override fun apply(input: Any): Any {
        val buffer: ByteArrayOutputStream?
        input as Report
        val encoder = ReportSerializer.ENCODER
        encoder.javaClass
        buffer = ByteArrayOutputStream()
        try {
            encoder.encode(input, buffer)
        } catch (e: IOException) { }
        return buffer.toByteArray()
    }
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Indexes 5 and 7, and every index other than 8, require a non-negative Long; a value
            // of another type throws ClassCastException instead of returning false.
            5 -> newValue as Long >= 0
            7 -> newValue as Long >= 0
            // Index 8 takes a Double and accepts the closed range 0.0 to 1.0, so 1.0 passes and
            // 1.0001 fails.
            8 -> {
                newValue as Double
                newValue in 0.0..1.0
            }
            else -> newValue as Long >= 0
        }
    }
    override fun fromBundle_3(arg0: Bundle): ri {
        return fp0.e_2.b(arg0)
    }
    /**
     * Any non-empty list passes; an empty list returns false.
     */
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }

    companion object {
        @JvmStatic
        fun logConcat(prefix: String, suffix: String, tag: String) {
            // Joins prefix and suffix with no separator and logs the text as a warning under tag.
            Log.w(tag, StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun appendAround(builder: StringBuilder, prefix: String, number: Long, suffix: String) {
            // Writes into the caller's builder, so ("id=", 42, ";") appends "id=42;" after
            // whatever it already holds.
            builder.append(prefix)
            builder.append(number)
            builder.append(suffix)
        }
    }
}
