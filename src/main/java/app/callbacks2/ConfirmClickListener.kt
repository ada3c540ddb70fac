/*
 * Routes a confirm click by the branch number: 0 closes the LG drawer and shows the rate dialog, 1
 * applies the language chosen in the add-remote screen's language dialog, 2 forwards to the
 * channel list's back handler, and any other value closes the Samsung drawer and shows the support
 * dialog. Each branch casts the activity to its own screen type.
 */
package app.callbacks2

import app.helpers.ThemePrefs
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.showRateDialog
import app.helpers.showSupportDialog
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.iptv.ChannelListScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

class ConfirmClickListener(
    private val activity: AppCompatActivity,
    private val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val screen = activity as LGNewFlowScreen
                LGNewFlowScreen.drawerLayout?.closeDrawers()
                showRateDialog(screen)
            }
            1 -> {
                val screen = activity as AddRemoteScreen
                val adapter = screen.langAdapter!!
                // A selectedPos of -1 means nothing was picked, so nothing new is saved. For
                // example, selectedPos 2 stores position 2 and the langCode of langs[2].
                if (adapter.selectedPos != -1) {
                    ThemePrefs.setSelectedLangPos(adapter.selectedPos)
                    val langs = adapter.langs!!
                    ThemePrefs.setSelectedLangCode(
                        langs[adapter.selectedPos].langCode
                    )
                }
                // The stored code is applied even when nothing was picked, so the previously saved
                // language is re-applied. The screen's langAdapter and langDialog must both be
                // non-null, or the !! operators throw.
                screen.setLocale(ThemePrefs.getSelectedLangCode())
                // This shared flag marks that the locale has changed.
                AddRemoteScreen.pendingLocaleRefresh = true
                screen.langDialog!!.dismiss()
            }
            2 -> (activity as ChannelListScreen).onBackClick(v)
            else -> {
                val screen = activity as SamsungNewFlowScreen
                SamsungNewFlowScreen.drawerLayout?.closeDrawers()
                showSupportDialog(screen)
            }
        }
    }
}
