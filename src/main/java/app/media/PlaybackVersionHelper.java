/*
 * Sets a fixed player version string on a playback metrics builder, returning it for chaining, and
 * forwards a language tag to a track change builder.
 */
package app.media;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackVersionHelper {
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.5.0-beta01");
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguage(str);
    }
}
