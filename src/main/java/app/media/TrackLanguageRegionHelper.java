/*
 * Forwards a language region string into an API 31 track change event builder.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageRegionHelper {
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }
}
