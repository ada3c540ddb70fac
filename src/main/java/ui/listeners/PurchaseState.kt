package ui.listeners

import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment

/**
 * The LG channel screen's cast entry: opens the TV's screen share through the fragment's launcher.
 */
class PurchaseState(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as LGChannelFragment).launcher?.launchApp("com.webos.app.miracast", null)
    }
}
