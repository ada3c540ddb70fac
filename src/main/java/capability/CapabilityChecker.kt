package capability

import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGRemoteFragment

/**
 * Capability gate of the LG remote's buttons: asks the fragment's device for one capability
 * name such as "KeyControl.Up".
 */
object CapabilityChecker {
    fun supports(fragment: LGRemoteFragment, capability: String): Boolean {
        return fragment.getTv().hasCapability(capability)
    }
}
