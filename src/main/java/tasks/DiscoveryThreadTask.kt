package tasks

import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

/**
 * kind 1: run off the main thread, the discovery screen listens to the shared DiscoveryManager and a
 * new search for TVs starts; found TVs reach the screen's onDeviceAdded.
 */
class DiscoveryThreadTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val screen = target as UniversalDiscovery
                val manager = DiscoveryManager.getInstance()
                screen.discoveryManager = manager
                manager.addListener(screen)
                manager.start()
            }
        }
    }
}
