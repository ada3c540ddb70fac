/*
 * Answers connectivity questions about the active network by reading its transport capabilities
 * from ConnectivityManager. Each function looks up the service on every call and keeps no state.
 */
package app.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun isConnected(context: Context): Boolean {
    val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
    val connectivityManager = systemService as ConnectivityManager

    // With no active network, or no capabilities for it, the device counts as offline and the
    // function returns false early.
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

    // Only Wi-Fi and cellular transports count, so an active network of any other transport, such
    // as Ethernet, gives false.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

fun isCellular(context: Context): Boolean {
    val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
    val connectivityManager = systemService as ConnectivityManager
    val nw = connectivityManager.activeNetwork
    val actNw = connectivityManager.getNetworkCapabilities(nw)
    val result = when {
        // on below line we are specifying that
        // our network type is cellular.
        actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false -> true
        else -> false
    }
    return result
}

fun isWifi(context: Context): Boolean {
    val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
    val connectivityManager = systemService as ConnectivityManager
    val nw = connectivityManager.activeNetwork
    val actNw = connectivityManager.getNetworkCapabilities(nw)
    val result = when {
        // on below line we are specifying that
        // our network type is wifi.
        actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false -> true
        else -> false
    }
    return result
}
