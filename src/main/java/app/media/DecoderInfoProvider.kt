/*
 * Acts as a codec selector that passes each decoder query to MediaCodecUtil, together with the
 * listener event and index-driven value checks. The companion holds two small helpers: one builds
 * strings and one stores packed RGB colors in a map.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.graphics.Color
import mediacodec.MediaCodecSelector
import mediacodec.MediaCodecUtil
import playerutil.ListenerSet
import validation.ListValidator
import validation.ValueValidator
import com.google.android.exoplayer2.video.VideoSize
import java.util.HashMap

class DecoderInfoProvider(val index: Int) : ListenerSet.Event, MediaCodecSelector, ListValidator, ValueValidator {

    /**
     * Discards the video size and uses index 0, which lands in the Double branch of accepts.
     */
    constructor(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) : this(0)

    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // index selects the rule this instance checks
        return when (index) {
            // Indexes 4 and 5 allow zero, while index 6 needs a strictly positive Long, so 0
            // passes at 5 but fails at 6.
            4 -> newValue as Long >= 0
            5 -> newValue as Long >= 0
            6 -> newValue as Long > 0
            else -> {
                // Any other index, 0 included, expects a Double in 0.0..1.0 inclusive.
                newValue as Double
                newValue in 0.0..1.0
            }
        }
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }
    /**
     * Query failures surface to the caller as DecoderQueryException from MediaCodecUtil; nothing
     * is caught here.
     */
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(mimeType: String?, secure: Boolean, tunneling: Boolean): List<*> {
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)
    }

    companion object {
        @JvmStatic
        fun builderWith(number: Int, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        fun putRgb(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the three channels into one opaque ARGB int, and an existing entry
            // under key is replaced.
            map[key] = Color.rgb(red, green, blue)
        }
    }
}
