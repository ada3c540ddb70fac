/*
 * Handles clicks for one of two targets chosen by kind. With kind 0 the target must be an
 * LGChannelFragment, and a network check decides between a background scan and an error toast.
 * With any other kind the target must be a CastPlayerScreen.
 */
package ui.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.helpers.AppUtils
import app.scan.ScanRunnable
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen

class LgChannelOrCastClickListener(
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
                        // In NetworkCapabilities, transport 1 is Wi-Fi and 0 is cellular; with
                        // either, ScanRunnable runs on a new thread and the method returns before
                        // the toast.
                        if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0)) {
                            Thread(ScanRunnable(fragment, 1)).start()
                            return
                        }
                    }
                }
                // Reached when there is no active network, it has no capabilities, or it uses
                // neither transport.
                AppUtils.showToast(
                    fragment.requireContext(),
                    fragment.requireContext().resources.getString(R.string.connection_network_error)
                )
            }
            else -> CastPlayerScreen.closeOnClick(target as CastPlayerScreen, view!!)
        }
    }
}
