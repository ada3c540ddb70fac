/*
 * Forwards a stream source code into an API 31 playback metrics builder.
 */
package app.media;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackSourceHelper {
    public static void setStreamSource(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamSource(i);
    }
}
