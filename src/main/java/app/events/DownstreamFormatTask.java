/*
 * Carries one downstream format change to one listener. run passes the dispatcher's window index
 * and period id, with the stored MediaLoadData, to onDownstreamFormatChanged.
 * EventDispatcher.dispatchEvent builds one of these for each listener holder.
 */
package app.events;

import com.google.android.exoplayer2.source.MediaLoadData;

public final class DownstreamFormatTask implements Runnable {
    public final LoadEventListener.EventDispatcher dispatcher;
    public final LoadEventListener listener;
    public final MediaLoadData mediaLoadData;

    public DownstreamFormatTask(
        LoadEventListener.EventDispatcher dispatcher, LoadEventListener listener, MediaLoadData mediaLoadData)
    {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData);
    }
}
