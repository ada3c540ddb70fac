// Stand-in for ExoPlayer's DefaultAnalyticsCollector under the name app/media's merged classes use (no player runs here).
package app.media;

import android.util.SparseArray;

import playerutil.ListenerSet;

public class AnalyticsCollector {
    public final ListenerSet listeners = new ListenerSet();
    public final SparseArray<PlayerEventListener.EventTime> eventTimes = new SparseArray<>();

    public PlayerEventListener.EventTime currentEventTime() {
        return null;
    }

    public void sendEvent(PlayerEventListener.EventTime eventTime, int eventFlag, ListenerSet.Event event) {
    }
}
