/*
 * Handles a position report by seeking the local ExoPlayer and then the cast device to ten seconds
 * past the reported position. The same isPreOrForward gate applies: the seek runs only while the
 * flag is false and then sets it true. A null position changes nothing.
 */
package com.beldenix.tv_remote.lanvotec

import casting.EmptyResponseListener

import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError

class SeekForwardListener(private val screen: CastPlayerScreen) : MediaControl.PositionListener {
    override fun onSuccess(currentPositon: Long?) {
        if (currentPositon != null) {
           if (!screen.isPreOrForward) {
                if (screen.mExoPlayerInstance != null) {

                    // For example, 25000 becomes 35000 on both players.
                    screen.mExoPlayerInstance?.seekTo(
                        currentPositon + 10000)
                }
                screen.castingDeviceViewModel.getMediaControl()?.seek(currentPositon +
                        10000, EmptyResponseListener())
                screen.isPreOrForward = true

            }
        }
    }

    /**
     * Errors leave the flag false, so a later successful report can still seek forward.
     */
    override fun onError(error: ServiceCommandError?) {

    }
}
