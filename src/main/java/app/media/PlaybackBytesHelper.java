/*
 * Forwards a network byte count into an API 31 playback metrics builder.
 */
package app.media;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackBytesHelper {
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long j) {
        builder.setNetworkBytesRead(j);
    }
}
