/*
 * Runs one of several actions chosen by the type code given at construction, and casts the untyped
 * target to the class that action expects. Type 0 starts discovery on a new background thread.
 * Types 1 and 2, and any other value, pass the target to static calls in other classes.
 */
package app.discovery.callbacks

import android.util.Log
import com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.common.utils.ProgressUtil
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`
import com.yandex.mobile.ads.impl.ad1
import tasks.DiscoveryThreadTask

/**
 * Runnable whose `type` selects the action to run on the target.
 */
class DiscoveryStartRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {

            // Starts the device discovery on a background thread
            0 -> {
                val activity = target as UniversalDiscovery
                try {
                    // The discovery task runs off the caller's thread and is given the argument 1.
                    Thread(DiscoveryThreadTask(activity, 1)).start()
                } catch (e: Exception) {
                    // A failure to create or start the thread is logged and not rethrown.
                    Log.d("discoveryError", e.message!!)
                }
            }

            1 -> {
                ProgressUtil.hideProgress(target as ProgressUtil)
            }

            2 -> {
                `u_2$a`.a(target as u_2)
            }

            else -> {
                ad1.d(target as ad1)
            }
        }
    }
}
