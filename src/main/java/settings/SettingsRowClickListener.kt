package settings

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.Themes.ThemesScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * kind 1: the new flow's theme row closes the drawer and opens the themes, which return here.
 */
class SettingsRowClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val screen = target as AndroidNewFlowScreen
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                screen.startActivity(Intent(screen, ThemesScreen::class.java).putExtra("come_back", true))
            }
        }
    }
}
