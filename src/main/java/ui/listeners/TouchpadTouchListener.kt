/*
 * Turns each touch event into pointer input and keeps the gesture's state (down point, last point,
 * down time, touching flag) in fields of LGRemoteFragment rather than in this listener. Each move
 * sends only the change since the previous event.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGRemoteFragment

/**
 * The touchpad: one finger moves the TV's pointer, two fingers scroll, a short tap without
 * movement clicks. Everything goes through the fragment's MouseControl.
 */
class TouchpadTouchListener(private val fragment: LGRemoteFragment) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // With no MouseControl the event is declined, so the view receives no further events of
        // that gesture.
        val mouse = fragment.mouseControl ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                fragment.isTouching = true
                fragment.downX = event.x
                fragment.downY = event.y
                fragment.lastTouchX = event.x
                fragment.lastTouchY = event.y
                fragment.lastTouchTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - fragment.lastTouchX
                val dy = event.y - fragment.lastTouchY
                fragment.lastTouchX = event.x
                fragment.lastTouchY = event.y
                if (event.pointerCount > 1) {
                    // Scroll steps are truncated toward zero, so a move of 3.7 scrolls by 3 and
                    // one under a pixel scrolls nothing.
                    fragment.scrollStepX = dx.toInt()
                    fragment.scrollStepY = dy.toInt()
                    mouse.scroll(fragment.scrollStepX.toDouble(), fragment.scrollStepY.toDouble())
                } else {
                    mouse.move(dx.toDouble(), dy.toDouble())
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Rebases the last point on a finger that stays down, so the next move does not
                // jump by the gap between fingers.
                val keep = if (event.actionIndex == 0) 1 else 0
                fragment.lastTouchX = event.getX(keep)
                fragment.lastTouchY = event.getY(keep)
            }
            MotionEvent.ACTION_UP -> {
                // A click needs under 250 ms since the down and under 10 px from the down point on
                // each axis; lifting 8 px away after 200 ms clicks, while 12 px away does not.
                val tap = System.currentTimeMillis() - fragment.lastTouchTime < TAP_MS &&
                        Math.abs(event.x - fragment.downX) < TAP_SLOP && Math.abs(event.y - fragment.downY) < TAP_SLOP
                if (tap) mouse.click()
                fragment.isTouching = false
                fragment.downX = Float.NaN
                fragment.downY = Float.NaN
            }
            MotionEvent.ACTION_CANCEL -> fragment.isTouching = false
        }
        return true
    }

    companion object {
        const val TAP_MS = 250L
        const val TAP_SLOP = 10f
    }
}
