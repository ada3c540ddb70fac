// Stand-in for ExoPlayer's player-released analytics event (a lambda of DefaultAnalyticsCollector.release).
package app.media;

import playerutil.ListenerSet;

public final class ReleaseEvent implements ListenerSet.Event {
    public final PlayerEventListener.EventTime eventTime;

    public ReleaseEvent(PlayerEventListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
    }
}
