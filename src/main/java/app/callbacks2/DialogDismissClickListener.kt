/*
 * Sends each click to one of three actions chosen by the action code, casting the untyped target
 * to the type that action expects. A target of the wrong type throws ClassCastException on click,
 * not at construction.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.SettingsFragment
import com.vungle.ads.L_2

class DialogDismissClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as Dialog).dismiss()
            1 -> {
                val fragment = target as SettingsFragment
                fragment.startActivity(Intent(fragment.requireContext(), HowToUseActivity::class.java))
            }
            else -> L_2.e(target as L_2, v)
        }
    }
}
