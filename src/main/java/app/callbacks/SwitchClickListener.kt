/*
 * A type code picks the click action. Type 0 opens the rate dialog on a SettingsScreen, and any
 * value other than 0, 1 or 2 stops casting through CastPlayerScreen. Types 1 and 2 load channels
 * for an LG or a general channel fragment on a new background thread, after a connectivity check.
 * That check accepts a network only when there is an active one that reports Wi-Fi or cellular
 * transport; otherwise a no-internet toast is shown and no thread starts.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.channels.ChannelRunnable
import app.helpers.AppUtils
import app.helpers.showRateDialog
import app.lgchannels.LGChannelRunnable
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.ChannelFragment

class SwitchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> showRateDialog(target as SettingsScreen)
            1 -> { // LG channel
                val fragment = target as LGChannelFragment
                val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    // Only transport type is checked, not validated internet access, so a Wi-Fi
                    // link with no route out still passes, while a network offering only Ethernet
                    // is reported as offline.
                    val hasInternet = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    if (hasInternet) {
                        // Every accepted click starts a fresh plain Thread, so repeated taps run
                        // loaders side by side; LGChannelRunnable receives the fragment and mode
                        // 1.
                        Thread(LGChannelRunnable(fragment, 1)).start()
                    } else {
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.requireContext().resources.getString(R.string.txt_no_internet_connection)
                        )
                    }
                } else {
                    // A null active network means there is no default network, which gets the same
                    // toast as a network without a usable transport.
                    AppUtils.showToast(
                        fragment.requireContext(),
                        fragment.requireContext().resources.getString(R.string.txt_no_internet_connection)
                    )
                }
            }
            2 -> { // Channel
                val fragment = target as ChannelFragment
                val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    val hasInternet = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    if (hasInternet) {
                        // ChannelRunnable is built with no arguments, unlike the LG path, which is
                        // given the fragment.
                        Thread(ChannelRunnable()).start()
                    } else {
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.requireContext().resources.getString(R.string.txt_no_internet_connection)
                        )
                    }
                } else {
                    AppUtils.showToast(
                        fragment.requireContext(),
                        fragment.requireContext().resources.getString(R.string.txt_no_internet_connection)
                    )
                }
            }
            else -> {
                // The clicked view is passed along with the cast screen.
                CastPlayerScreen.stopCastAndFinish(target as CastPlayerScreen, v) // CastPlayerScreen
            }
        }
    }
}
