package W4

import android.view.View
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

/**
 * Starts the screen again, so it connects to the TV anew.
 */
class RefreshClickListener(private val fragment: AndroidRemoteFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().recreate()
    }
}
