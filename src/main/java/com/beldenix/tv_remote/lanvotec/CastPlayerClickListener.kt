package com.beldenix.tv_remote.lanvotec

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Hands each click to ConnectionStateHandler.onPlayPauseClick together with the stored state and screen.
 */
class CastPlayerClickListener(
    val screen: CastPlayerScreen,
    val action: Ref.ObjectRef<Boolean?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        ConnectionStateHandler.onPlayPauseClick(action, screen, v)
    }
}
