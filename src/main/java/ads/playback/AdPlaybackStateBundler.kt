/*
 * Implements several small callback interfaces on one class, with the integer kind choosing how
 * values are checked. The class checks values and lists, creates extractors, and rebuilds an
 * AdPlaybackState.AdGroup from a Bundle. The extractor entry point a hands this object to B_2.a,
 * so one instance acts as both source and factory. fromBundle reads each field under its key
 * constant and puts in empty arrays when an array entry is absent.
 */
package ads.playback

import android.net.Uri
import android.os.Bundle
import bundling.ApplovinBundleHelper
import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.e.d_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import validators.ExtractorFactory
import validators.ExtractorSource

class AdPlaybackStateBundler(val kind: Int) : ApplovinBundleHelper.BundleReader, l_2,
    ExtractorSource, ExtractorFactory {

    override fun a(type: Uri, headers: Map<*, *>): Array<h_2> = B_2.a(this, type, headers)

    /**
     * Kinds 2 and 3 expect a boxed Long and every other kind a Double, so callers must pass the
     * matching type. Zero passes in both branches, and only negatives are rejected.
     */
    override fun validate(value: Any): Boolean =
        when (kind) {
            2, 3 -> (value as Long) >= 0L
            else -> (value as Double) >= 0.0
        }

    override fun createExtractors(): Array<h_2> = d_2.i()

    override fun fromBundle(bundle: Bundle): ApplovinBundleHelper {
        // Missing primitive entries read as the Bundle defaults of 0, 0L or false rather than
        // failing.
        val adsId = bundle.getLong(AdPlaybackState.AdGroup.k)
        val adGroupCount = bundle.getInt(AdPlaybackState.AdGroup.l)
        val adCounts = bundle.getInt(AdPlaybackState.AdGroup.r)
        val adUris = bundle.getParcelableArrayList<Uri>(AdPlaybackState.AdGroup.m)
        val adResumePositionUs = bundle.getIntArray(AdPlaybackState.AdGroup.n)
        val adDurationsUs = bundle.getLongArray(AdPlaybackState.AdGroup.o)
        val contentDurationUs = bundle.getLong(AdPlaybackState.AdGroup.p)
        val removedAdGroupCount = bundle.getBoolean(AdPlaybackState.AdGroup.q)
        return AdPlaybackState.AdGroup(
            adsId,
            adGroupCount,
            adCounts,
            adResumePositionUs ?: IntArray(0),
            adUris?.toTypedArray() ?: emptyArray(),
            adDurationsUs ?: LongArray(0),
            contentDurationUs,
            removedAdGroupCount)
    }

    /**
     * Both branches accept any list with at least one element, so only an empty list is rejected.
     */
    override fun isValid(list: List<*>): Boolean =
        when (kind) {
            5 -> list.size >= 1
            else -> list.size >= 1
        }
}
