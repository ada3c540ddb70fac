/*
 * One class implements several reader, listener and query interfaces, with kind choosing among
 * branches where a method serves more than one role. The bundle readers rebuild objects from
 * Bundle keys, and test and isValid are simple predicates. apply reads every transport context
 * that has at least one event from an SQLite database into TransportContextInfo objects. The
 * companion maps an XML attribute's local name to an ordinal.
 */
package app.transport

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import app.media.PlayerEventListener
import bundles.ApplovinBundleHelper
import bundles.BooleanRating
import bundles.RatingBase
import checks.Conditions
import checks.ValueRule
import com.yandex.mobile.ads.impl.dr
import com.yandex.mobile.ads.impl.ri
import contexts.TransportContextInfo
import extractors.ExtractorFactory
import extractors.ExtractorSource
import org.xml.sax.Attributes
import scheduling.PriorityMapping
import storage.EventStore

class TransportContextMapper(
    val kind: Int,
) : ApplovinBundleHelper.BundleReader,
    ValueRule.RuleListener,
    com.applovin.exoplayer2.g_2.a_2,
    ri.a_2,
    EventStore.BundleHost,
    ExtractorSource,
    ExtractorFactory {

    /**
     * The secondary constructor ignores its arguments and sets kind to 2.
     */
    constructor(index: Int, timeMs: Long, eventInfo: PlayerEventListener.EventInfo) : this(2)

    override fun test(t: Any): Boolean {
        val value = t as Long
        // Every branch applies the same check: true for a zero or positive Long. An argument that
        // is not a Long throws ClassCastException.
        return when (kind) {
            6 -> value >= 0L
            8 -> value >= 0L
            else -> value >= 0L
        }
    }

    override fun isValid(it: List<*>): Boolean {
        // Returns true for any list with at least one element, and false for an empty one.
        return it.size >= 1
    }

    override fun fromBundle_3(bundle: Bundle): ri {
        return dr.b(bundle)
    }

    override fun fromBundle(bundle: Bundle): ApplovinBundleHelper {
        // A bundle without the type key reads as -1 and so does not satisfy the check.
        Conditions.checkArgument(bundle.getInt(RatingBase.KEY_TYPE, -1) == 0)
        // An unrated bundle yields the no-argument BooleanRating(). A rated one carries KEY_VALUE,
        // which defaults to false.
        return if (bundle.getBoolean(BooleanRating.KEY_RATED, false)) {
            BooleanRating(bundle.getBoolean(BooleanRating.KEY_VALUE, false))
        } else {
            BooleanRating()
        }
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
    }

    override fun invoke(event: Any) {
        // The cast only checks the type. A value that is not a PlayerEventListener throws
        // ClassCastException.
        event as PlayerEventListener
    }

    override fun apply(db: Any): List<*> {
        val db = db as SQLiteDatabase
        // Joining on events keeps only contexts that have events, and DISTINCT makes a context
        // with many events appear once.
        val cursor = db
            .rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf()
            )
        val contexts = ArrayList<Any>()
        try {
            while (cursor.moveToNext()) {
                val `object` = TransportContextInfo.builder()
                val s = cursor.getString(1)
                `object`.setBackendName(s)
                val i = cursor.getInt(2)
                // The stored integer priority is turned back into a PriorityMapping with valueOf.
                `object`.setPriority(PriorityMapping.valueOf(i))
                // Extras are stored Base64-encoded
                val extras = cursor.getString(3)
                if (extras == null) {
                    `object`.extras = null
                } else {
                    // Flag 0 is Base64.DEFAULT. A malformed string throws
                    // IllegalArgumentException, and the finally block still closes the cursor.
                    val bytes = Base64.decode(extras, 0)
                    `object`.extras = bytes
                }
                val transportContext = `object`.build()
                contexts.add(transportContext)
            }
        } finally {
            // The cursor is closed both after the last row and when building a context throws.
            cursor.close()
        }
        return contexts
    }

    companion object {
        @JvmStatic
        fun localNameOrdinal(attrs: Attributes, index: Int): Int {
            // Looks up the local name of the attribute at index and returns the ordinal of the
            // matching AttributeName.
            return XmlSchema.AttributeName.fromString(attrs.getLocalName(index)).ordinal
        }
    }
}
