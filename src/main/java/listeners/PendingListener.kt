package listeners

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGRemoteFragment

/**
 * Result of an input switch picked in InputSourcePicker: the picked input stays selected only
 * when the TV accepts it.
 */
class PendingListener(private val fragment: LGRemoteFragment) : ResponseListener<Any> {
    override fun onSuccess(`object`: Any?) {
    }

    override fun onError(error: ServiceCommandError) {
        fragment.selectedInput = null
    }
}
