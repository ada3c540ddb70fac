/*
 * Two API 31 builder shortcuts: one adds HLG to the supported HDR types and returns the builder
 * for chaining, the other records dropped video frames.
 */
package app.media;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static ApplicationMediaCapabilities.Builder addHlgHdrType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesDropped(i);
    }
}
