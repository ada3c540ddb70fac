package tasks

import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen

/**
 * kind 0: home's delayed reset after the premium animation tap, so the next tap is taken again.
 */
class UiPostRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as AddRemoteScreen).clickBusy = false
        }
    }
}
