package app.callbacks

import android.view.View
import com.beldenix.tv_remote.SettingsScreen

/**
 * kind 0: the "change language" label opens the same language list as its row.
 */
class ThirdRowClickListener(val screen: SettingsScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = ScreenClickListener2(screen, kind).onClick(v)
}
