/*
 * Provides per-kind value checks, extractor creation and a registry factory on one class. create
 * asks the registry for a set of PurchaseState providers and pairs it with a process-wide
 * CastSingleton in a new CastSessionSet. The singleton is created lazily and shared by every call.
 * The companion helper adds two sizes to the result of zztc.zzx for a field number.
 */
package cast.components

import android.net.Uri
import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.google.android.gms.internal.cast.zztc
import registry.ComponentFactory
import registry.ComponentRegistry
import validators.ExtractorFactory
import validators.ExtractorSource

class CastComponentProvider(val kind: Int) : ComponentFactory, l_2, ExtractorSource,
    ExtractorFactory {

    override fun a(type: Uri, headers: Map<*, *>): Array<h_2> = B_2.a(this, type, headers)

    /**
     * Kinds 3 and 6 accept a Long of zero or more, and kind 5 a Double of zero or more. Any other
     * kind needs a strictly positive Long. For example, kind 1 rejects 0L while kind 3 accepts it.
     */
    override fun validate(value: Any): Boolean =
        when (kind) {
            3 -> (value as Long) >= 0L
            5 -> (value as Double) >= 0.0
            6 -> (value as Long) >= 0L
            else -> (value as Long) > 0L
        }

    override fun createExtractors(): Array<h_2> = com.applovin.exoplayer2.e.g.e_2.e()

    override fun isValid(list: List<*>): Boolean = list.size >= 1

    override fun create(x: ComponentRegistry): Any {
        val emptyProviders = x.setOf(
            PurchaseState::class.java
        )
        // Lazily creates the shared instance with double-checked locking
        var singleton = CastSingleton.instance
        if (singleton == null) {
            synchronized(CastSingleton::class.java) {
                // Reading again inside the lock lets a thread that lost the race reuse the
                // winner's instance instead of building a second one.
                singleton = CastSingleton.instance
                if (singleton == null) {
                    singleton = CastSingleton()
                    CastSingleton.instance = singleton
                }
            }
        }
        return CastSessionSet(
            emptyProviders,
            singleton
        )
    }

    companion object {
        /**
         * Returns the tag size of [fieldNumber] plus the two given sizes.
         */
        @JvmStatic
        fun computeSize(fieldNumber: Int, dataSize: Int, extraSize: Int): Int {
            return zztc.zzx(fieldNumber) + dataSize + extraSize
        }
    }
}
