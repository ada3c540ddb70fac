/*
 * Declares callbacks for media load events and a dispatcher that delivers them. A caller builds an
 * EventDispatcher over a shared list of handler/listener holders. Each dispatch method packs its
 * arguments into a MediaLoadData, loops over the holders and wraps each listener in a small
 * Runnable task. The task keeps a reference to the dispatcher, so when it runs it reads the
 * dispatcher's window index and period id and calls the matching listener method.
 */
package app.events;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

import android.os.Handler;

import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public interface LoadEventListener {
    /**
     * Reached through DownstreamFormatTask, which dispatchEvent creates for each holder.
     */
    void onDownstreamFormatChanged(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    /**
     * Reached through LoadCompletedTask, the task type that dispatchLoadCanceledEvent creates.
     */
    void onLoadCanceled(
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData);

    /**
     * dispatchLoadCompletedEvent wraps completion events in LoadFinishedTask objects.
     */
    void onLoadCompleted(
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData);

    /**
     * Reached through LoadErrorTask; error and wasCanceled arrive exactly as they were given to
     * the dispatcher.
     */
    void onLoadError(
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData,
        IOException error,
        boolean wasCanceled);

    /**
     * Reached through LoadStartedTask, which dispatchLoadStartedEvent creates.
     */
    void onLoadStarted(
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData);

    /**
     * dispatchUpstreamDiscarded wraps these events in UpstreamDiscardedTask and passes along the
     * non-null period id.
     */
    void onUpstreamDiscarded(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    /**
     * Binds listeners to one window index and media period id, both fixed at construction. Each
     * event is fanned out as a separate task per listener holder and handed to Util.postOrRun
     * with that holder's handler.
     */
    final class EventDispatcher {

        /**
         * The caller's list is stored by reference, so holders added to it later are reached by
         * later dispatches. Iteration runs over a snapshot, so a change made while a dispatch loop
         * is running does not affect that loop.
         */
        public final CopyOnWriteArrayList<EventDispatcher.ListenerHolder> listeners;
        /**
         * This field is final, so every task built by this dispatcher reports the same window
         * index, however late it runs.
         */
        public final int windowIndex;

        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher(
            CopyOnWriteArrayList<EventDispatcher.ListenerHolder> listenerHolders,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId) {
            this.listeners = listenerHolders;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        /**
         * For example, a time of 2,500,000 microseconds reaches listeners as a start time of 2500
         * ms.
         */
        public final void dispatchDownstreamFormat(
            int trackType,
            Format trackFormat,
            int selectionReason,
            Object selectionData,
            long time) {
            // The data type is fixed at 1 for this event. The start time goes through usToMs,
            // but the end time is passed raw as -9223372036854775807, which is Long.MIN_VALUE + 1.
            dispatchEvent(new MediaLoadData(1, trackType, trackFormat,
                selectionReason, selectionData, Util.usToMs(time), -9223372036854775807L));
        }

        /**
         * Takes a MediaLoadData that is already built and delivers it as a downstream format
         * change, through one DownstreamFormatTask per holder. All the tasks share the same
         * MediaLoadData instance.
         */
        public final void dispatchEvent(MediaLoadData mediaLoadData) {
            for (ListenerHolder listenerHolder : this.listeners) {
                LoadEventListener listener = listenerHolder.listener;
                DownstreamFormatTask task = new DownstreamFormatTask(this, listener, mediaLoadData);
                Util.postOrRun(listenerHolder.handler, task);
            }

        }

        public final void dispatchLoadStarted(
            LoadEventInfo loadEventInfo,
            int dataType,
            int trackType,
            Format trackFormat,
            int selectionReason,
            Object obj,
            long startTime,
            long endTime) {
            // Both times are converted with usToMs before they are stored in the media data.
            dispatchLoadStartedEvent(loadEventInfo, new MediaLoadData(dataType, trackType, trackFormat, selectionReason, obj, 
                    Util.usToMs(startTime), Util.usToMs(endTime)));
        }

        public final void dispatchLoadStartedEvent(
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
            // Creates one LoadStartedTask per holder, each ending in onLoadStarted; with an empty
            // list nothing happens.
            for (ListenerHolder listenerHolder : this.listeners) {
                LoadEventListener listener = listenerHolder.listener;
                LoadStartedTask task = new LoadStartedTask(this, listener, loadEventInfo, mediaLoadData);
                Util.postOrRun(listenerHolder.handler, task);
            }

        }

        public final void dispatchLoadCompleted(
            LoadEventInfo loadEventInfo, int dataType) {
            // This short form fills in trackType -1, no track format, selection reason 0, no
            // selection data, and Long.MIN_VALUE + 1 for both times. Unlike
            // dispatchDownstreamFormat, these times still go through usToMs.
            dispatchLoadCompletedTimed(loadEventInfo, dataType, -1, (Format)
                    null, 0, (Object)null, -9223372036854775807L, -9223372036854775807L);
        }

        /**
         * This is the full form behind dispatchLoadCompleted: both times go through usToMs, and
         * then dispatchLoadCompletedEvent fans the result out.
         */
        public final void dispatchLoadCompletedTimed(
            LoadEventInfo loadEventInfo,
            int dataType,
            int trackType,
            Format trackFormat,
            int selectionReason,
            Object obj,
            long startTime,
            long endTime) {
            dispatchLoadCompletedEvent(loadEventInfo, new MediaLoadData(dataType, trackType, 
                    trackFormat, selectionReason, obj, Util.usToMs(startTime), Util.usToMs(endTime)));
        }

        public final void dispatchLoadCompletedEvent(
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
            // Each holder gets a LoadFinishedTask that carries this dispatcher, the holder's
            // listener and the shared load info and media data.
            for (ListenerHolder listenerHolder : this.listeners) {
                LoadEventListener listener = listenerHolder.listener;
                LoadFinishedTask task = new LoadFinishedTask(this, listener, loadEventInfo, mediaLoadData);
                Util.postOrRun(listenerHolder.handler, task);
            }

        }

        public final void dispatchLoadErrorTimed(
            LoadEventInfo loadEventInfo, int dataType, int trackType, Format trackFormat,
                int selectionReason, Object obj, long startTime, long endTime, IOException error, boolean wasCanceled) {
            dispatchLoadErrorEvent(loadEventInfo, new MediaLoadData(dataType, trackType, 
                    trackFormat, selectionReason, obj, Util.usToMs(startTime), Util.usToMs(endTime)), error, wasCanceled);
        }

        /**
         * Uses the same defaults as dispatchLoadCompleted and routes through
         * dispatchLoadErrorTimed, so the error and cancel flag pass through unchanged.
         */
        public final void dispatchLoadError(LoadEventInfo loadEventInfo,
              int dataType, IOException error, boolean wasCanceled) {
            dispatchLoadErrorTimed(loadEventInfo, dataType, -1, 
                  (Format)null, 0, (Object)null, 
                  -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
        }

        public final void dispatchLoadErrorEvent(LoadEventInfo loadEventInfo,
              MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            // Every listener receives the same IOException instance and wasCanceled flag, each
            // through its own LoadErrorTask.
            for (ListenerHolder listenerHolder : this.listeners) {
                LoadEventListener listener = listenerHolder.listener;
                LoadErrorTask task = new LoadErrorTask(this, 
                        listener, loadEventInfo, mediaLoadData, error, wasCanceled);
                Util.postOrRun(listenerHolder.handler, task);
            }
        }

        public final void dispatchLoadCanceled(
            LoadEventInfo loadEventInfo, int dataType, int trackType, Format trackFormat,
                int selectionReason, Object obj, long startTime, long endTime) {
            // Both times are converted with usToMs, as in the other timed forms, and
            // dispatchLoadCanceledEvent then builds the tasks.
            dispatchLoadCanceledEvent(loadEventInfo, new MediaLoadData(dataType, trackType, 
                    trackFormat, selectionReason, obj, Util.usToMs(startTime), Util.usToMs(endTime)));
        }

        public final void dispatchLoadCanceledEvent(
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // Each holder's task is a LoadCompletedTask, whose run method calls onLoadCanceled.
            for (ListenerHolder listenerHolder : this.listeners) {
                LoadEventListener listener = listenerHolder.listener;
                LoadCompletedTask task = new LoadCompletedTask(this, listener, loadEventInfo, mediaLoadData);
                Util.postOrRun(listenerHolder.handler, task);
            }

        }

        public final void dispatchUpstreamDiscarded(MediaLoadData mediaLoadData) {
            MediaSource.MediaPeriodId periodId = this.mediaPeriodId;
            // Calling getClass on a null period id throws NullPointerException, so a dispatcher
            // built without a period id fails here before any task is posted.
            periodId.getClass();
            for (ListenerHolder holder : this.listeners) {
                LoadEventListener eventListener = holder.listener;
                // Unlike the other loops, this one passes the period id into the task explicitly
                // instead of leaving the task to read it from the dispatcher.
                UpstreamDiscardedTask task = new UpstreamDiscardedTask(this, eventListener, periodId, mediaLoadData);
                Util.postOrRun(holder.handler, task);
            }

        }

        /**
         * Both fields are public and mutable. The dispatch loops read them at the moment each task
         * is created, so a change to a holder applies from the next task built for it.
         */
        public static final class ListenerHolder {
            public Handler handler;
            public LoadEventListener listener;

        }
    }
}
