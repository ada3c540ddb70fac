/*
 * Passes every touch event to one GestureDetector. onDown resets the drag totals. Each onScroll
 * adds the movement to those totals and sends one key for every full step, keeping the remainder
 * for the next move. All calls to the listener are skipped while no listener is set.
 */
package com.beldenix.tv_remote.trackpadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import protocol.RemoteProtocol.KeyCode;

/**
 * A touch area that turns a drag into d-pad keys, one key for each 48 dp moved along the main
 * direction, and a tap into a tap.
 */
public class TrackpadView extends View {

    /** Both remotes' callbacks: onKey and onKeyEvent are the same key (onKey hands on to onKeyEvent). */
    public interface TrackpadListener {
        /**
         * By default a key reaches onKeyEvent, so a listener may implement either method.
         */
        default void onKey(KeyCode keyCode) {
            onKeyEvent(keyCode);
        }

        default void onKeyEvent(KeyCode keyCode) {
        }

        /** Keys sent by one move of a drag. */
        default void onScroll(int count) {
        }

        /**
         * This is the only method a listener must implement.
         */
        void onTap();

        default void onLongPress() {
        }
    }

    private TrackpadListener listener;
    private final GestureDetector detector;
    /**
     * One key step in pixels; at density 2 it is 96 px.
     */
    private final float step;
    /**
     * Drag movement not yet turned into keys. It carries over between onScroll calls and is reset
     * to zero on each new touch.
     */
    private float dx, dy;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = 48 * getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector handle the rest of the gesture.
                dx = dy = 0;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) listener.onTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongPress();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last position minus the new one, so subtracting it adds the
                // finger's movement; a drag to the right makes dx positive.
                dx -= distanceX;
                dy -= distanceY;
                int count = 0;
                // With step 96, dx 200 and dy 30, the loop sends RIGHT (dx becomes 104), then
                // RIGHT again (dx becomes 8), then stops with count 2. The larger axis wins each
                // round.
                while (Math.abs(dx) >= step || Math.abs(dy) >= step) {
                    KeyCode key;
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        key = dx > 0 ? KeyCode.KEYCODE_DPAD_RIGHT : KeyCode.KEYCODE_DPAD_LEFT;
                        dx -= Math.signum(dx) * step;
                    } else {
                        key = dy > 0 ? KeyCode.KEYCODE_DPAD_DOWN : KeyCode.KEYCODE_DPAD_UP;
                        dy -= Math.signum(dy) * step;
                    }
                    count++;
                    if (listener != null) listener.onKey(key);
                }
                // onScroll is only called when at least one key was sent.
                if (count > 0 && listener != null) listener.onScroll(count);
                return true;
            }
        });
    }

    public void setListener(TrackpadListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's own handling runs only when the detector did not take the event.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
