/*
 * Handles a tap on an audio row. It first requires an active network with Wi-Fi or cellular
 * transport, and otherwise shows a toast and stops. It then replaces the shared
 * CastPlayerScreen.mediaPhotosList with the adapter's items, so the passed index refers to the
 * same list. With a connected cast device, a non-premium user gets the premium dialog, and anyone
 * else goes straight to CastPlayerScreen. Without a device, CastDiscoveryScreen opens instead.
 */
package lanrino

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.appcompat.app.AppCompatActivity

import app.helpers.AppUtils
import app.helpers.isPremiumEnabled
import app.helpers.ThrottledClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.CastDiscoveryScreen
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen

/**
 * clickedPos is the row index captured at bind time. It is passed on unchanged as the pos extra.
 */
class AudioItemClickAction(
    private val adapter: CastAudioAdapter,
    private val clickedPos: Int
) : ThrottledClickListener() {

    override fun onThrottledClick() {
        val context = adapter.context

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network =
            connectivityManager.activeNetwork

        // activeNetwork is null when there is no default network. That case gets the same toast as
        // a network lacking Wi-Fi or cellular transport.
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            // A network with only some other transport, such as Ethernet, falls through to the
            // toast below.
            if (capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            ) {
                // The list is cleared before filling so the shared list holds exactly this
                // adapter's items, in order. This runs before the premium check, so the list is
                // replaced even when the dialog is shown instead.
                CastPlayerScreen.mediaPhotosList.apply {
                    clear()
                    addAll(adapter.photos)
                }
                val pos = clickedPos
                if (adapter.castingDeviceViewModel.connectedDevice != null) {
                    if (!isPremiumEnabled()) {
                        if (!isPremiumEnabled()) {
                            // The cast holds because CastAudioAdapter only accepts an
                            // AppCompatActivity as its context.
                            adapter.dialogHelper.showDialog(context as AppCompatActivity)
                            return
                        }
                    }
                    val intent = Intent(adapter.context, CastPlayerScreen::class.java)
                    intent.putExtra("pos", pos)
                    intent.putExtra("type", "audio")
                    intent.putExtra("discoveryActivity", false)
                    adapter.context.startActivity(intent)
                } else {
                    // Without a connected device the user is sent to the discovery screen, which
                    // receives the same pos and type extras.
                    val intent = Intent(adapter.context, CastDiscoveryScreen::class.java)
                    intent.putExtra("pos", pos)
                    intent.putExtra("type", "audio")
                    adapter.context.startActivity(intent)
                }

            } else {
                AppUtils.showToast(
                    context,
                    context.resources.getString(
                        R.string.connect_to_wifi_or_data
                    )
                )
            }
        } else {
            AppUtils.showToast(
                context,
                context.resources.getString(
                    R.string.connect_to_wifi_or_data
                )
            )
        }
    }
}
