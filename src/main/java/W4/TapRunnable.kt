package W4

import A6.KeyEventRunnable
import protocol.RemoteProtocol

/**
 * A tap on the new flow's trackpad: d-pad centre, as a short press.
 */
class TapRunnable : Runnable by KeyEventRunnable(0, RemoteProtocol.KeyCode.KEYCODE_DPAD_CENTER, RemoteProtocol.PressType.SHORT)
