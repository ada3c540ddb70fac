/*
 * Parses a JSON object with a filename string and Base64 contents into a FileEntry. It skips any
 * other keys and fails when either field is absent. It also fills the listener event and
 * index-based checks, and its companion offers a hash mixer and a decoder for the background image
 * path held by ThemePrefs.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.JsonReader
import app.frame.ReportJsonParser
import hashing.HashMixer
import app.helpers.ThemePrefs
import playerutil.ListenerSet
import reportmodel.FileEntry
import validation.ListValidator
import validation.ParsingUtils
import validation.ValueValidator
import java.io.IOException

class JsonContentsReader(val index: Int) : ListenerSet.Event, ReportJsonParser.ObjectParser, ListValidator, ValueValidator {

    /**
     * Ignores flag and value and uses index 0, which falls into the non-negative Long rule.
     */
    constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean, value: Int) : this(0)

    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            4 -> {
                // Index 4 accepts any value without casting it, so even a String passes.
                val alwaysValid: JsonContentsReader = ParsingUtils.ALWAYS_VALID
                true
            }
            // Indexes 5 to 7, and all others, require a non-negative Long.
            5 -> newValue as Long >= 0
            6 -> newValue as Long >= 0
            7 -> newValue as Long >= 0
            else -> newValue as Long >= 0
        }
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }
    @Throws(IOException::class)
    override fun read(read: JsonReader): Any {
        var filename: String? = null
        var aByteArray: ByteArray? = null

        read.beginObject()

        // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped with skipValue so the reader stays aligned.
        while (read.hasNext()) {
            when (read.nextName()) {
                "filename" -> filename = read.nextString() ?: throw NullPointerException("Null filename")
                "contents" -> aByteArray = Base64.decode(read.nextString(), Base64.NO_WRAP)
                    ?: throw NullPointerException("Null contents")
                else -> read.skipValue()
            }
        }

        // endObject follows the loop so the reader is left after the closing brace for the caller.
        read.endObject()

        // Collects every missing field name before throwing. For example, an object with only
        // contents yields "Missing required properties: filename".
        buildString {
            if (filename == null)
                append(" filename")
            if (aByteArray == null)
                append(" contents")
            if (isNotEmpty())
                throw IllegalStateException("Missing required properties:$this")
        }

        return FileEntry(filename, aByteArray)
    }

    companion object {
        @JvmStatic
        fun mixSum(first: Int, second: Int, third: Int, factor: Int): Int {
            // Sums the three ints first and mixes the total with factor, so (1, 2, 3, f) gives
            // mix(6, f).
            return HashMixer.mix(first + second + third, factor)
        }

        @JvmStatic
        fun decodeImage(source: ThemePrefs): Bitmap? {
            // decodeFile returns null when the path cannot be read or decoded as an image.
            return BitmapFactory.decodeFile(ThemePrefs.getRootBackground())
        }
    }
}
