package app.scan

import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment

/**
 * The LG channel screen's channel entry: opens live TV on the TV through the fragment's launcher.
 */
class ScanRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as LGChannelFragment).launcher?.launchApp("com.webos.app.livetv", null)
    }
}
