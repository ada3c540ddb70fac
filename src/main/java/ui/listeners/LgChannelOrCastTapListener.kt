/*
 * Dispatches a click by kind: with kind 0 the target must be an LGChannelFragment and a network
 * check guards a background task. With any other kind the target must be a CastPlayerScreen, which
 * receives the clicked view through onStartCastClick.
 */
package ui.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.helpers.AppUtils
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen

class LgChannelOrCastTapListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as LGChannelFragment
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null) {
                        // With Wi-Fi (1) or cellular (0) transport, PurchaseState runs on a new
                        // thread with the fragment and 0, and the method returns without the
                        // toast.
                        if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0)) {
                            Thread(PurchaseState(fragment, 0)).start()
                            return
                        }
                    }
                }
                // Shown when there is no active network, no capabilities for it, or neither
                // transport.
                AppUtils.showToast(
                    fragment.requireContext(),
                    fragment.requireContext().resources.getString(R.string.connection_network_error)
                )
            }
            else -> CastPlayerScreen.onStartCastClick(target as CastPlayerScreen, view!!)
        }
    }
}
