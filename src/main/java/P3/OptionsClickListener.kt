/*
 * Routes a click by kind, casting the untyped target to the fragment that kind expects.
 */
package P3

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

/**
 * kind 2: the new-flow remote's options key opens the app's settings.
 */
class OptionsClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 2 matches no branch, so the click does nothing.
        when (kind) {
            2 -> {
                // Throws ClassCastException if target is not an AndroidRemoteFragment.
                val fragment = target as AndroidRemoteFragment
                fragment.startActivity(Intent(fragment.requireActivity(), SettingsScreen::class.java))
            }
        }
    }
}
