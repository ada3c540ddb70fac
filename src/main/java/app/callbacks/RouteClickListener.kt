/*
 * Click handler whose kind picks the action and the required target type. Kind 0 dismisses a
 * dialog. Kind 1 forwards to the dummy remote screen's button handler. Any other value opens the
 * themes screen from the Android remote fragment.
 */
package app.callbacks

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.Themes.ThemesScreen
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

/**
 * target is typed as View.OnCreateContextMenuListener, which Dialog, Activity and Fragment all
 * implement, so one field can hold each; a mismatched kind throws ClassCastException at the cast.
 */
class RouteClickListener(val target: View.OnCreateContextMenuListener, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            1 -> {
                val s = target as DummyRemoteScreen
                s.onRemoteButtonClick()
            }
            else -> {
                val screen = target as AndroidRemoteFragment
                // requireActivity() throws IllegalStateException if the fragment is detached when
                // the click arrives.
                val intent = Intent(screen.requireActivity(), ThemesScreen::class.java)
                // The boolean extra "come_back" travels with the intent for the themes screen.
                intent.putExtra("come_back", true)
                screen.startActivity(intent)
            }
        }
    }
}
