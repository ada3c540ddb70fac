package com.beldenix.tv_remote.lanvotec

import casting.EmptyResponseListener

import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError

class SeekBackListener(private val screen: CastPlayerScreen) : MediaControl.PositionListener {

    /**
     * A null position is ignored.
     */
    override fun onSuccess(currentPositon: Long?) {

        if (currentPositon != null) {
            // 25000 becomes 15000. Positions under 10000 go negative unchanged, for example 4000
            // becomes -6000.
            val custTime = currentPositon - 10000
            // Acts only while the flag is false, then sets it. Further callbacks do nothing until
            // something else clears it.
            if (!screen.isPreOrForward) {
                screen.castingDeviceViewModel.getMediaControl()?.seek(custTime, EmptyResponseListener())
                if (screen.mExoPlayerInstance != null) {
                    screen.mExoPlayerInstance?.seekTo(currentPositon - 10000)
                }
                screen.isPreOrForward = true
            }
        }
    }

    /**
     * Errors are dropped silently.
     */
    override fun onError(error: ServiceCommandError?) {
    }


}
