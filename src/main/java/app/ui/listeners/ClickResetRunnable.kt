package app.ui.listeners

import com.beldenix.tv_remote.wifiTvList.WifiTvListAdapter

/**
 * Lets the Wi-Fi TV list take a tap again.
 */
class ClickResetRunnable : Runnable {
    override fun run() {
        WifiTvListAdapter.clickLocked = false
    }
}
