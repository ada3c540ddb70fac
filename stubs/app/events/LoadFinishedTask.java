// Stand-in for the load-completed task of ExoPlayer's event dispatcher (the sibling of app/events/LoadStartedTask).
package app.events;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

public final class LoadFinishedTask implements Runnable {
    public final LoadEventListener.EventDispatcher dispatcher;
    public final LoadEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadFinishedTask(LoadEventListener.EventDispatcher dispatcher, LoadEventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
    }
}
