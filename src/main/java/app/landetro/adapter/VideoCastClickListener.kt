/*
 * Handles a tap on a video row. It first needs an active network with Wi-Fi or cellular transport;
 * if there is none, it shows a toast and stops. It then replaces the shared
 * CastPlayerScreen.mediaPhotosList with the adapter's videos. A connected device with premium
 * opens the player, a connected device without premium shows the premium dialog, and no device
 * opens the discovery screen.
 */
package app.landetro.adapter

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppUtils
import app.helpers.isPremiumEnabled
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.CastDiscoveryScreen
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen

/**
 * The position is fixed when the listener is built during bind and is sent as the "pos" extra on
 * either screen.
 */
class VideoCastClickListener(private val adapter: VideosAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val connectivityManager =
            adapter.context.getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(netInfo)
        // A network that reports only other transports, such as Ethernet, also fails this check
        // and gets the toast.
        if (netInfo == null || capabilities == null
            || !(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ))
        ) {
            AppUtils.showToast(
                adapter.context,
                adapter.context.resources.getString(R.string.msg_please_turn_on_internet)
            )
            return
        }
        // The list is cleared and refilled before the branch, so the discovery path also sees this
        // adapter's videos.
        CastPlayerScreen.mediaPhotosList.clear()
        CastPlayerScreen.mediaPhotosList.addAll(adapter.videoList)
        if (adapter.castingDeviceViewModel.connectedDevice != null) {
            if (isPremiumEnabled() || isPremiumEnabled()) {
                val intent = Intent(adapter.context, CastPlayerScreen::class.java)
                intent.putExtra("pos", position)
                intent.putExtra("type", "video")
                intent.putExtra("discoveryActivity", false)
                adapter.context.startActivity(intent)
            } else adapter.permissionHelper.showDialog(adapter.context as AppCompatActivity)
        } else {
            val intent = Intent(adapter.context, CastDiscoveryScreen::class.java)
            intent.putExtra("pos", position)
            intent.putExtra("type", "video")
            adapter.context.startActivity(intent)
        }
    }
}
