package W4

import android.view.MotionEvent
import android.view.View
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

/**
 * While a finger is on the trackpad the page does not scroll; the trackpad still gets every event.
 */
class TrackpadTouchListener(private val fragment: AndroidRemoteFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> fragment.scrollView?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.scrollView?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
