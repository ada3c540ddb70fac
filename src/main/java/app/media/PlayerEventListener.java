/*
 * Declares the callbacks a player event listener receives, plus two value types that say when
 * events happened. EventTime records timeline, period and position data for one event and compares
 * by value; EventSet pairs a set of event flags with the EventTime stored for each flagged event.
 * The rule objects in this package cast their argument to this interface and call one of its
 * methods.
 */
package app.media;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Arrays;

@Deprecated
public interface PlayerEventListener {

    /**
     * Immutable record of where playback stood when an event occurred; every field is set once in
     * the constructor.
     */
    public static final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final long eventPositionMs;
        public final Timeline contentPositionMs;
        public final int currentWindowIndex;
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long totalBufferedDurationMs;
        public final long playbackPositionMs;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline contentPositionMs, int currentWindowIndex, MediaSource.MediaPeriodId currentMediaPeriodId, long totalBufferedDurationMs, long playbackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.contentPositionMs = contentPositionMs;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
            this.playbackPositionMs = playbackPositionMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Null, or an object of any other class, is never equal.
            if (obj == null || EventTime.class != obj.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) obj;
            // Primitive fields are compared first, then object fields through Util.areEqual, so
            // two null timelines or period ids count as equal.
            return this.realtimeMs == eventTime.realtimeMs && this.windowIndex == eventTime.windowIndex && this.eventPositionMs == eventTime.eventPositionMs && this.currentWindowIndex == eventTime.currentWindowIndex && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs && this.playbackPositionMs == eventTime.playbackPositionMs && Util.areEqual(this.timeline, eventTime.timeline) && Util.areEqual(this.mediaPeriodId, eventTime.mediaPeriodId) && Util.areEqual(this.contentPositionMs, eventTime.contentPositionMs) && Util.areEqual(this.currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields that equals compares, so equal records always share a
            // hash code.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.contentPositionMs, Integer.valueOf(this.currentWindowIndex), this.currentMediaPeriodId, Long.valueOf(this.totalBufferedDurationMs), Long.valueOf(this.playbackPositionMs)});
        }
    }

    /**
     * The time array is rebuilt from the flags, so it holds exactly one entry per flagged event.
     */
    public static final class EventSet {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        public EventSet(FlagSet flags, SparseArray<EventTime> sparseArray) {
            this.flags = flags;
            SparseBooleanArray flagArray = flags.flags;
            // Sized to the flag count; entries in the passed array for events that are not flagged
            // are dropped.
            SparseArray<EventTime> sparseArray2 = new SparseArray<>(flagArray.size());
            for (int i = 0; i < flagArray.size(); i++) {
                int event = flags.get(i);
                EventTime eventTime = sparseArray.get(event);
                // Throws NullPointerException when a flagged event has no time in the input, so
                // every flagged event must be present there.
                eventTime.getClass();
                // SparseArray.append is fastest when keys arrive in ascending order; keys out of
                // order still land correctly but cost extra work.
                sparseArray2.append(event, eventTime);
            }
            this.eventTimes = sparseArray2;
        }

        public final boolean containsEvent(int event) {
            // An event missing from the flags reads as false instead of failing.
            return this.flags.flags.get(event);
        }
    }

    void onDecoderCounters(DecoderCounters counters);

    void onMetadata(MediaLoadData metadata);

    void onLoadCompleted(EventTime eventTime, MediaLoadData mediaLoadData);

    void onEvents(Player player, EventSet events);

    void onDroppedVideoFrames(int count, long elapsedMs, EventTime eventTime);

    void onPlayerError(PlaybackException error);

    void onPositionDiscontinuity(int reason);

    void onVideoSizeChanged(VideoSize videoSize);
}
