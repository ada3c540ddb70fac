/*
 * Sets a fixed player name on a playback metrics builder, returning it for chaining, and forwards
 * an audio sample rate to a track change builder.
 */
package app.media;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackNameHelper {
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }
}
