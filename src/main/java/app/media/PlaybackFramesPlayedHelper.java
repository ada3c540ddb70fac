/*
 * Forwards a played video frame count into an API 31 playback metrics builder.
 */
package app.media;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackFramesPlayedHelper {
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesPlayed(i);
    }
}
