/*
 * Supplies the FLAC extractor's constructor by reflection, validates values and argument lists by
 * kind code, and rebuilds a PlaylistHolder from a Bundle holding a nested AudioConfig bundle and
 * an int array of track indices. It also forwards a five-int check and a second Bundle factory to
 * other classes. Static helpers do simple arithmetic and callback dispatch.
 */
package app.media

import android.os.Bundle
import app.core.ApplovinBundleHelper
import app.core.TrackFormat
import app.decoder.DecoderInfo
import app.extractor.ExtractorRegistry
import app.extractor.MediaExtractor
import app.loadingDialog.Callback
import app.math.MathUtil
import app.primitives.IntArrayList
import app.request.RequestOwner
import app.selection.PlaylistHolder
import app.events.AudioConfig
import app.util.Listeners
import app.validation.ListValidator
import app.validation.ValueValidator
import com.yandex.mobile.ads.impl.bu1
import com.yandex.mobile.ads.impl.ic0
import com.yandex.mobile.ads.impl.ku0
import com.yandex.mobile.ads.impl.ri
import java.lang.reflect.Constructor
import java.util.Collections

class FlacExtractorProvider(@JvmField val kind: Int) : Listeners.Event,
    ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ListValidator, ri.a_2, ic0.a_2,
    ApplovinBundleHelper.Creator, ValueValidator {

    /**
     * Discards its arguments and builds kind 0.
     */
    constructor(eventInfo: PlayerEventListener.EventInfo, format: TrackFormat, decoderInfo: DecoderInfo) : this(0)

    override fun a(f1: Int, f2: Int, f3: Int, f4: Int, f5: Int): Boolean {
        return ku0.b(f1, f2, f3, f4, f5)
    }

    /**
     * Comparing with true means a false or null result from isAvailable returns null. A missing
     * class or method throws from the reflective lookups instead.
     */
    override fun getExtractorConstructor(): Constructor<out MediaExtractor>? {
        // The FLAC extractor is only used when its native library reports itself as available.
        if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            // Looks up the constructor that takes one primitive int, so callers must pass an int
            // when instantiating.
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(MediaExtractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            // Extension not available.
            return null
        }
    }

    /**
     * Kind 3 rejects an empty String, kind 10 needs a strictly positive Double, and the rest need
     * a non-negative Long. A value of the wrong type throws on the cast.
     */
    override fun checkValue(value: Any?): Boolean = when (kind) {
        9 -> value as Long >= 0
        3 -> !(value as String).isEmpty()
        10 -> value as Double > 0.0
        else -> value as Long >= 0
    }

    override operator fun invoke(listener: Any) {
        listener as PlayerEventListener
        listener::class.java
    }

    override fun fromBundle(bundle: Bundle): ApplovinBundleHelper {
        // Both the config bundle and the index array must be present, or the !! operators throw
        // NullPointerException.
        val config = AudioConfig.CREATOR.fromBundle(bundle.getBundle(PlaylistHolder.FIELD_CONFIG)!!) as AudioConfig
        val indices = bundle.getIntArray(PlaylistHolder.FIELD_TRACK_INDICES)!!
        // An empty array maps to the empty list; otherwise a view covers the array from 0 to its
        // size.
        val trackIndices =
            if (indices.isEmpty()) Collections.emptyList<Int>()
            else IntArrayList.IntArrayView(indices, 0, indices.size)
        return PlaylistHolder(config, trackIndices)
    }

    override fun fromBundle_3(bundle: Bundle): ri {
        return bu1.b_2.b(bundle)
    }

    /**
     * Both branches need at least one argument, so kind 8 behaves like every other kind.
     */
    override fun isValid(args: List<Any?>): Boolean = when (kind) {
        8 -> args.size >= 1
        else -> args.size >= 1
    }

    companion object {
        @JvmStatic
        fun computeOffset(a1: Int, a2: Int, a3: Int, a4: Int, a5: Int): Int {
            // Sums the first three values, mixes that sum with a4, then adds a5; e.g. 1, 2, 3
            // become 6 before mixing.
            return MathUtil.mix(a1 + a2 + a3, a4) + a5
        }

        @JvmStatic
        fun validateAndApply(v: Number, l: RequestOwner?, t: String, c: Callback, n: Int) {
            v.toInt()
            // Dispatch to c happens only if this call with l and t returns normally.
            kotlin.jvm.internal.m_2.f(l, t)
            c.dispatch(n)
        }
    }
}
