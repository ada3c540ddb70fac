/*
 * Provides extractors through ac_2 and a URI-aware extractor path through B_2, and reads the app's
 * target SDK level as text. It also carries the listener event and validation roles, and its
 * methods share no state.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.content.Context
import android.net.Uri
import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.i.ac_2
import com.applovin.exoplayer2.e.l_2
import com.google.android.gms.internal.play_billing.zzby
import libraryinfo.LibraryVersion
import player.MediaMetadata
import playerutil.ListenerSet
import sdkinfo.SdkInfo
import validation.ListValidator
import validation.ValueValidator

class ExtractorFactoryWithSdk(val index: Int) : ListenerSet.Event, SdkInfo.Provider, l_2, LibraryVersion.VersionExtractor, ListValidator, ValueValidator {

    /**
     * Ignores the metadata and sets index to 0, which accepts never reads.
     */
    constructor(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) : this(0)

    override fun a(uri: Uri?, responseHeaders: MutableMap<String?, MutableList<String?>?>?): Array<h_2?>? {
        // Hands this factory itself to B_2.a together with the URI and headers.
        return B_2.a(this, uri, responseHeaders)
    }
    override fun extract(context: Context): String? {
        val version = context.applicationInfo
        // Returns targetSdkVersion as decimal text, so 33 becomes "33", and returns an empty
        // string when applicationInfo is null.
        return if (version != null) version.targetSdkVersion.toString() else ""
    }
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }
    override fun accepts(newValue: Any): Boolean {
        // Any negative Long is rejected, and a value that is not a Long throws ClassCastException.
        return newValue as Long >= 0
    }
    override fun createExtractors(): Array<h_2?>? {
        return ac_2.e()
    }
    override fun isValid(check: List<*>): Boolean {
        return check.size >= 1
    }

    companion object {
        @JvmStatic
        fun sizeWithExtras(tag: Int, first: Int, second: Int): Int {
            // Adds first and second to the value that zzby.zzw computes for tag.
            return zzby.zzw(tag) + first + second
        }
    }
}
