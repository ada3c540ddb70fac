/*
 * Sets track state 1 on a track change event builder, nothing else.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateOnHelper {
    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
