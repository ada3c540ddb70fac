package app.callbacks

import android.view.View
import com.beldenix.tv_remote.SettingsScreen

/**
 * kind 0: the "dark theme" label opens the same theme choice as its row.
 */
class FourthRowClickListener(val screen: SettingsScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = MultiScreenClickListener(screen, kind).onClick(v)
}
