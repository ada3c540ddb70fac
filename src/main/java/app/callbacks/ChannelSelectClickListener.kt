package app.callbacks

import A6.KeyEventRunnable
import android.view.View
import protocol.RemoteProtocol

/**
 * kind 1: the new flow's channel tab sends the TV's live TV key.
 */
class ChannelSelectClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> Thread(KeyEventRunnable(1, RemoteProtocol.KeyCode.KEYCODE_TV, RemoteProtocol.PressType.SHORT)).start()
        }
    }
}
