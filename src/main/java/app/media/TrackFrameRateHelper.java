/*
 * Forwards a video frame rate into an API 31 track change event builder.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackFrameRateHelper {
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }
}
