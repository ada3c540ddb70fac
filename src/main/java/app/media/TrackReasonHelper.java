/*
 * Forwards a track change reason code into an API 31 track change builder.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackReasonHelper {
    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }
}
