/*
 * Turns an Android MotionEvent into the bytes produced by PacketEncoder: it collects every
 * pointer's id, builds one TouchRecord for each batched historical sample plus one for the current
 * sample, and passes the action code, ids and records to the encoder.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.view.MotionEvent;

public class MotionEventUtils {
    private MotionEventUtils() {
    }

    public static byte[] encodeMotionEvent(MotionEvent event, PacketEncoder encoder,
            float rotationFactor) {
        // Convert motion event to a touch record.
        int pointerCount = event.getPointerCount();
        int[] pointerIds = new int[pointerCount];
        for (int i = 0; i < pointerCount; ++i) {
            pointerIds[i] = event.getPointerId(i);
        }
        // One slot per historical sample and a final slot for the current one; with a history size
        // of 2, slots 0 and 1 hold history and slot 2 holds the latest coordinates.
        TouchRecord[] touchRecords = new TouchRecord[event.getHistorySize() + 1];
        for (int j = 0; j < touchRecords.length - 1; ++j) {
            TouchRecord.Location[] locations = new TouchRecord.Location[pointerCount];
            for (int i = 0; i < locations.length; ++i) {
                // getHistoricalX and getHistoricalY take the pointer index first and the history
                // position second.
                locations[i] = new TouchRecord.Location(
                        event.getHistoricalX(i, j),
                        event.getHistoricalY(i, j),
                        rotationFactor);
            }
            touchRecords[j] = new TouchRecord(
                    event.getHistoricalEventTime(j), locations);
        }
        TouchRecord.Location[] locations = new TouchRecord.Location[pointerCount];
        for (int i = 0; i < locations.length; ++i) {
            locations[i] = new TouchRecord.Location(
                    event.getX(i),
                    event.getY(i),
                    rotationFactor);
        }
        touchRecords[touchRecords.length - 1] = new TouchRecord(
                event.getEventTime(), locations);

        return encoder.encodeMotionEvent(event.getAction(), pointerIds, touchRecords);
    }
}
