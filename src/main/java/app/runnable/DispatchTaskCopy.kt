/*
 * Mirrors DispatchTask's factoryId switch and differs only in which e_2.a and c32 helpers ids 1
 * and the rest call.
 */
package app.runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.vungle.ads.internal.e_2
import com.yandex.mobile.ads.impl.c32

class DispatchTaskCopy(
    private val target: Any,
    private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            // Id 0 clears isBusy exactly as ResetFlagTask does.
            0 -> {
                val androidNewFlowScreen = target as AndroidNewFlowScreen
                androidNewFlowScreen.isBusy = false
            }

            1 -> e_2.a.c(target as e_2)
            else -> {
                target as c32
                c32.i(target)
            }
        }
    }
}
