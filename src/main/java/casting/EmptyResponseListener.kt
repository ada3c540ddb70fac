/*
 * Takes a command's success or error and drops both; it is used for mute changes and for closing a
 * launch session.
 */
package casting

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError

/**
 * For commands whose answer nobody reads.
 */
class EmptyResponseListener : ResponseListener<Any> {
    override fun onSuccess(`object`: Any?) = Unit

    override fun onError(error: ServiceCommandError?) = Unit
}
