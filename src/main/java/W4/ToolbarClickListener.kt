/*
 * Opens the drawer through the screen class's static drawerLayout field.
 */
package W4

import android.view.View
import androidx.core.view.GravityCompat
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

/**
 * The remote's menu button: opens the screen's side drawer.
 */
class ToolbarClickListener(private val fragment: AndroidRemoteFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null drawerLayout makes the click do nothing; START is the left edge in left-to-right
        // layouts.
        AndroidNewFlowScreen.drawerLayout?.openDrawer(GravityCompat.START)
    }
}
