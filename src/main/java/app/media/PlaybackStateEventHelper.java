/*
 * Creates a new API 31 playback state event builder on each call.
 */
package app.media;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventHelper {
    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * Only reads the none constant into a local; no state is changed.
     */
    public static void resetSessionId() {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }
}
