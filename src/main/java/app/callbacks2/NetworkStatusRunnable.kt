/*
 * Code 0 clears the LG screen's busy flag; any other code runs the discovery screen's connectivity
 * check and empty-state update. That path first falls back to the no-network view when no Wi-Fi,
 * Ethernet or enabled Bluetooth is found. Otherwise it schedules a refresh when the device list
 * has items, or shows the searching view and arms a timeout when the list is empty. For an empty
 * list it then builds a hint naming the gateway or Wi-Fi SSID, plus an optional subtitle, and
 * writes both into the screen's text views.
 */
package app.callbacks2

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.discovery.callbacks.WifiSsidProvider
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

class NetworkStatusRunnable(private val target: AppCompatActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as LGNewFlowScreen).isBusy = false
            else -> {
                val screen = target as UniversalDiscovery
                val connMgr = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // getNetworkInfo by type returns null when the device has no such interface, hence
                // the null checks before isConnected.
                val nci = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (nci == null || !nci.isConnected) {
                    val ici = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                    if (ici == null || !ici.isConnected) {
                        var bt: BluetoothAdapter? = null
                        // Bluetooth is read only when BLUETOOTH_ADMIN is granted; without it bt
                        // stays null and counts as off.
                        val bl = screen.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN)
                        if (bl == PackageManager.PERMISSION_GRANTED) {
                            bt = BluetoothAdapter.getDefaultAdapter()
                        }
                        // Neither Wi-Fi, Ethernet nor enabled Bluetooth.
                        if (bt == null || !bt.isEnabled) {
                            screen.showNoNetwork(screen)
                            return
                        }
                    }
                }
                // Items in the adapter mean devices were found: the periodic refresh is posted
                // 2000 ms out and the hint is skipped. handler and refreshRunnable are asserted
                // non-null here.
                val isDeviceLoaded: Boolean = if (screen.adapter != null && screen.adapter!!.items.size > 0) {
                    screen.handler!!.postDelayed(screen.refreshRunnable!!, 2000)
                    true
                } else {
                    // No items: hide the loading view, show the searching view, and post the
                    // timeout runnable 10000 ms later when both the timeout handler and runnable
                    // exist.
                    screen.loadingView?.visibility = View.GONE
                    screen.searchingView?.visibility = View.VISIBLE
                    val timeoutHandler = screen.timeoutHandler
                    if (timeoutHandler != null) {
                        val timeoutRunnable = screen.timeoutRunnable
                        if (timeoutRunnable != null) {
                            timeoutHandler.postDelayed(timeoutRunnable, 10000)
                        }
                    }
                    false
                }
                // Runs only for an empty list. Bluetooth alone passed the first check, but this
                // block needs Wi-Fi or Ethernet and returns to the no-network view without them,
                // so a Bluetooth-only connection with no devices never gets a hint.
                if (!isDeviceLoaded) {
                    var connManager: ConnectivityManager
                    var networkInfo: NetworkInfo?
                    val wifiInfo: WifiInfo?
                    val hint: CharSequence
                    var subtitleText: CharSequence? = null
                    // Null when wifiManager is null, which later forces the gateway IP string
                    // instead of an SSID.
                    wifiInfo = screen.wifiManager?.connectionInfo
                    connManager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    if (networkInfo == null || !networkInfo.isConnected) {
                        connManager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                        if (networkInfo == null || !networkInfo.isConnected) {
                            screen.showNoNetwork(screen)
                            return
                        }
                    }
                    val gatewayServer: String
                    // Ethernet takes priority and uses the gateway-server string. Wi-Fi with
                    // connection info uses the SSID from WifiSsidProvider. Anything else uses the
                    // gateway IP string.
                    connManager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                    if (networkInfo != null && networkInfo.isConnected) {
                        gatewayServer = screen.resources.getString(R.string.hint_gateway_server)
                    } else {
                        connManager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        gatewayServer = if (networkInfo != null && networkInfo.isConnected && wifiInfo != null) {
                            WifiSsidProvider(wifiInfo).invoke().toString()
                        } else {
                            screen.resources.getString(R.string.gateway_server_ip)
                        }
                    }
                    var bt: BluetoothAdapter? = null
                    val bl = screen.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN)
                    if (bl == PackageManager.PERMISSION_GRANTED) {
                        bt = BluetoothAdapter.getDefaultAdapter()
                    }
                    // Above Android Q the hint is always hint_no_device_with_gps and the subtitle
                    // stays null. On Q and below, Bluetooth off gives the with-GPS hint and a
                    // turn-on-Bluetooth subtitle, while Bluetooth on gives the without-GPS hint
                    // and a turn-on-GPS subtitle.
                    if (bt == null || !bt.isEnabled) {
                        // Example: on SDK 29 with Bluetooth on and Wi-Fi connected, the hint is
                        // hint_no_device_without_gps formatted with the SSID, and the subtitle
                        // asks to turn on GPS.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            hint = screen.resources.getString(R.string.hint_no_device_with_gps, gatewayServer)
                        } else {
                            val subTitle = screen.resources.getString(R.string.turn_on_bluetooth_without_gps)
                            hint = screen.resources.getString(R.string.hint_no_device_with_gps, gatewayServer)
                            subtitleText = subTitle
                        }
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            hint = screen.resources.getString(R.string.hint_no_device_with_gps, gatewayServer)
                        } else {
                            val subTitle = screen.resources.getString(R.string.turn_on_gps_without_gps)
                            hint = screen.resources.getString(R.string.hint_no_device_without_gps, gatewayServer)
                            subtitleText = subTitle
                        }
                    }
                    screen.hintText?.text = hint
                    // On newer versions subtitleText is null here, which clears any earlier
                    // subtitle instead of leaving stale text.
                    screen.subtitleText?.text = subtitleText
                    return
                }
            }
        }
    }
}
