package W4

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Back button of a tab: goes back from the screen hosting it.
 */
class BackClickListener(private val fragment: Fragment, private val kind: Int = 0) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
