/*
 * Carries one load event to one listener. run calls onLoadCanceled with the dispatcher's window
 * index and period id plus the stored load info and media data.
 * EventDispatcher.dispatchLoadCanceledEvent creates one for each listener holder and hands it to
 * Util.postOrRun.
 */
package app.events;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

public final class LoadCompletedTask implements Runnable {
    public final LoadEventListener.EventDispatcher dispatcher;
    public final LoadEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCompletedTask(
        LoadEventListener.EventDispatcher dispatcher,
        LoadEventListener listener,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        this.listener.onLoadCanceled(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
    }
}
