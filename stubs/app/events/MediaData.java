// Stand-in for ExoPlayer's MediaLoadData under the name app/events' event dispatcher (a library copy) uses.
package app.events;

import media.ControlCallback;

public final class MediaData {
    public final int dataType;
    public final int trackType;
    public final ControlCallback trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaData(int dataType, int trackType, ControlCallback trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
