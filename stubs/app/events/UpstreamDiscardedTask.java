// Stand-in for the upstream-discarded task of ExoPlayer's event dispatcher (the sibling of app/events/LoadStartedTask).
package app.events;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

public final class UpstreamDiscardedTask implements Runnable {
    public final LoadEventListener.EventDispatcher dispatcher;
    public final LoadEventListener listener;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final MediaLoadData mediaLoadData;

    public UpstreamDiscardedTask(LoadEventListener.EventDispatcher dispatcher, LoadEventListener listener, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        listener.onUpstreamDiscarded(dispatcher.windowIndex, mediaPeriodId, mediaLoadData);
    }
}
