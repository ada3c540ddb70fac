/*
 * Runs an action chosen by factoryId. Id 0 clears the busy flag on the Android screen; id 1 and
 * every other id pass the target to static helpers of e_2 and c32.
 */
package app.runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.vungle.ads.internal.e_2
import com.yandex.mobile.ads.impl.c32

class DispatchTask(
    private val target: Any,
    private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            0 -> {
                val androidNewFlowScreen = target as AndroidNewFlowScreen
                androidNewFlowScreen.isBusy = false
            }

            1 -> e_2.a.b(target as e_2)
            else -> {
                // The bare cast smart-casts target for the call below and throws if it is not a
                // c32.
                target as c32
                c32.g(target)
            }
        }
    }
}
