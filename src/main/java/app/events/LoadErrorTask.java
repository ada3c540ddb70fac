/*
 * Carries one load error to one listener. EventDispatcher.dispatchLoadErrorEvent builds one per
 * listener holder, and all of them share the same load info, media data, IOException and cancel
 * flag. When the task runs, onLoadError receives these together with the window index and period
 * id read from the dispatcher.
 */
package app.events;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;

public final class LoadErrorTask implements Runnable {
    public final LoadEventListener.EventDispatcher dispatcher;
    public final LoadEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorTask(
        LoadEventListener.EventDispatcher dispatcher,
        LoadEventListener listener,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData,
        IOException error,
        boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        this.listener.onLoadError(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
