package app.lgchannels

import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment

/**
 * The LG channel screen's switch entry: opens the TV's input picker through the fragment's launcher.
 */
class LGChannelRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as LGChannelFragment).launcher?.launchApp("com.webos.app.inputpicker", null)
    }
}
