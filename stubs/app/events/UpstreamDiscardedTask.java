// Stand-in for the upstream-discarded task of ExoPlayer's event dispatcher (the sibling of app/events/LoadStartedTask).
package app.events;

public final class UpstreamDiscardedTask implements Runnable {
    public final LoadEventListener.EventDispatcher dispatcher;
    public final LoadEventListener listener;
    public final MediaPeriodSource.LgDelayedRunnable mediaPeriodId;
    public final MediaData mediaLoadData;

    public UpstreamDiscardedTask(LoadEventListener.EventDispatcher dispatcher, LoadEventListener listener, MediaPeriodSource.LgDelayedRunnable mediaPeriodId, MediaData mediaLoadData) {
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
