package app.discovery.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

/**
 * Restarts the device search when the user swipes the discovery list.
 */
class DiscoveryRefreshListener(
    val discovery: UniversalDiscovery
) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * SwipeRefreshLayout calls this on every pull gesture, so each pull starts a fresh search.
     */
    override fun onRefresh() {
        discovery.refreshDiscovery()
    }
}
