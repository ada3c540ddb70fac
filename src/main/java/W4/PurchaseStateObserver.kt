package W4

import androidx.lifecycle.Observer
import app.helpers.PurchaseState
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

/**
 * A purchase made while the remote is open redraws it, so the premium power key shows as enabled.
 */
class PurchaseStateObserver(private val fragment: AndroidRemoteFragment) : Observer<PurchaseState> {
    override fun onChanged(value: PurchaseState) {
        if (value == PurchaseState.PURCHASED_SUCCESSFULLY && fragment.view != null) fragment.refreshTheme()
    }
}
