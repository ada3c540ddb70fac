/*
 * Handles a position report by seeking both the cast device and the local ExoPlayer ten seconds
 * back, clamped at zero. The seek runs only while the screen's isPreOrForward flag is false, and
 * then the flag is set to true. Further reports are ignored while the flag stays true.
 */
package com.beldenix.tv_remote.lanvotec

import casting.EmptyResponseListener

import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError

class SeekBackListener(private val screen: CastPlayerScreen) : MediaControl.PositionListener {

    override fun onSuccess(currentPositon: Long?) {

        // A null position skips the seek and leaves the flag unchanged.
        if (currentPositon != null) {
            // 25000 becomes 15000. Positions under 10000 are clamped to zero, for example 4000
            // becomes 0.
            val custTime = (currentPositon - 10000).coerceAtLeast(0L)
            if (!screen.isPreOrForward) {
                screen.castingDeviceViewModel.getMediaControl()?.seek(custTime, EmptyResponseListener())
                if (screen.mExoPlayerInstance != null) {
                    screen.mExoPlayerInstance?.seekTo(custTime)
                }
                screen.isPreOrForward = true
            }
        }
    }

    /**
     * Errors are ignored, so the flag stays false and a later successful report can still seek.
     */
    override fun onError(error: ServiceCommandError?) {
    }


}
