/*
 * Sets track state 0 on a track change event builder, nothing else.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateNoneHelper {
    public static void setTrackStateNone(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
