/*
 * A click listener shared by three screens, switched on factoryId. Id 0 closes the drawer and
 * launches onboarding. Id 1 checks the network and either hands off to the presenter as a back
 * press or starts a BackgroundTask on a new thread. Any other id forwards to the IPTV URL option
 * handler.
 */
package app.runnable

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.ads.AdManager
import app.helpers.AppUtils
import app.helpers.launchOnboarding
import app.tasks.BackgroundTask
import com.beldenix.tv_remote.iptv.SelectIptvAddOptionScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

class MultiClickListener(private val target: Any, private val factoryId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (factoryId) {
            0 -> {
                val androidNewFlowScreen = target as AndroidNewFlowScreen
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                launchOnboarding(target)
            }

            1 -> {
                val androidRemoteFragment = target as AndroidRemoteFragment
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this branch must only run while the fragment is attached.
                if (!AppUtils.isNetworkConnected(androidRemoteFragment.requireActivity())) {
                    // With no network, the presenter held statically on the screen class treats
                    // the click as a back press.
                    AndroidNewFlowScreen.presenter.onBackPressed()
                } else {
                    var instance = AdManager.getInstance()
                    val requireActivity = androidRemoteFragment.requireActivity()
                    requireActivity as AppCompatActivity
                    // BackgroundTask runs on its own thread rather than the main thread, so it
                    // must not touch views directly.
                    Thread(BackgroundTask()).start()
                }
            }

            else -> SelectIptvAddOptionScreen.onUrlOptionClick(target as SelectIptvAddOptionScreen, v)
        }
    }
}
