/*
 * Supplies the MIDI extractor's no-argument constructor by reflection, validates values and
 * argument lists by kind code, and forwards Bundle parsing to another class's factory. A static
 * helper builds a source-info object from a class, two strings and an int.
 */
package app.media

import android.os.Bundle
import app.decoder.DecoderStats
import app.extractor.ExtractorRegistry
import app.extractor.MediaExtractor
import app.util.Listeners
import app.validation.ListValidator
import app.validation.ValueValidator
import com.yandex.mobile.ads.impl.bu1
import com.yandex.mobile.ads.impl.ri
import java.lang.reflect.Constructor

class MidiExtractorProvider(@JvmField val kind: Int) : Listeners.Event,
    ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ListValidator, ri.a_2, ValueValidator {

    /**
     * Builds kind 0, so isValid then needs two arguments.
     */
    constructor(eventInfo: PlayerEventListener.EventInfo, decoderStats: DecoderStats) : this(0)

    /**
     * Unlike the FLAC provider there is no availability check. A missing class throws
     * ClassNotFoundException here rather than returning null.
     */
    override fun getExtractorConstructor(): Constructor<out MediaExtractor> {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(MediaExtractor::class.java)
            .getConstructor()
    }

    /**
     * Kinds 5 and 8 match the default non-negative Long rule; only kind 2 differs, requiring a
     * non-empty String.
     */
    override fun checkValue(value: Any?): Boolean = when (kind) {
        5 -> value as Long >= 0
        8 -> value as Long >= 0
        2 -> (value as String).length > 0
        else -> value as Long >= 0
    }

    override operator fun invoke(listener: Any) {
        listener as PlayerEventListener
        listener::class.java
    }

    override fun fromBundle_3(bundle: Bundle): ri {
        return bu1.d_2.b(bundle)
    }

    /**
     * Kind 6 accepts a single argument; all other kinds need two.
     */
    override fun isValid(args: List<Any?>): Boolean = when (kind) {
        6 -> args.size >= 1
        else -> args.size >= 2
    }

    companion object {
        @JvmStatic
        fun newSourceInfo(c: Class<*>, v: String, d: String, m: Int, n: kotlin.jvm.internal.E_2): kotlin.jvm.internal.q_2 {
            val s = kotlin.jvm.internal.q_2(c, v, d, m)
            n.javaClass
            return s
        }
    }
}
