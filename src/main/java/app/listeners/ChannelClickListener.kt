package app.listeners

import android.view.View
import androidx.fragment.app.Fragment

/**
 * type 0: a tab's back button goes back from the screen hosting it.
 */
class ChannelClickListener(private val context: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> context.requireActivity().onBackPressed()
        }
    }
}
