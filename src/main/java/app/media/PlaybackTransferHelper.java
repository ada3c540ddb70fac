/*
 * Creates a fresh media capabilities builder on each call and forwards a network transfer duration
 * in milliseconds into a playback metrics builder.
 */
package app.media;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;

public final class PlaybackTransferHelper {
    public static ApplicationMediaCapabilities.Builder newCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long j) {
        builder.setNetworkTransferDurationMillis(j);
    }
}
