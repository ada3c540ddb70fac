/*
 * Registers a connectivity callback that keeps the shared NetworkMonitor's BSSID current and tells
 * the handler's listener which stored devices appear or disappear with the Wi-Fi network. It runs
 * once, from the NetworkMonitor constructor, and stores the callback on the monitor. When a
 * network becomes available the callback refreshes the BSSID and, only after a scan was requested,
 * announces matching entries as added. When no other Wi-Fi network remains it announces them as
 * removed and then clears the BSSID.
 */
package app.standby;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

public final class NetworkRegistrar implements Runnable {
    public final StandbyListHandler.NetworkMonitor monitor;
    public final Context context;

    public NetworkRegistrar(StandbyListHandler.NetworkMonitor monitor, Context context) {
        this.monitor = monitor;
        this.context = context;
    }

    @Override
    public final void run() {
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public final void onAvailable(Network network) {
                super.onAvailable(network);

                NetworkRegistrar registrar = NetworkRegistrar.this;
                StandbyListHandler.NetworkMonitor monitor = registrar.monitor;
                // The active network is re-read instead of using the argument, so the state
                // follows whatever network is now the default.
                monitor.networkInfo = monitor.connectivityManager.getActiveNetworkInfo();

                StandbyListHandler.NetworkMonitor nm = registrar.monitor;
                NetworkInfo networkInfo = nm.networkInfo;
                if (networkInfo != null && networkInfo.isConnected()) {
                    Context context = registrar.context;
                    Context appContext = context.getApplicationContext();
                    WifiManager wifiManager = (WifiManager) appContext.getSystemService("wifi");
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // collectItems and containsItem compare stored ssids against this value.
                    nm.bssid = wifiInfo.getBSSID();

                    // StandbyTimerTask sets scanRequested; before that, arrivals only update the
                    // BSSID.
                    if (nm.manager.scanRequested) {
                        ArrayList items = StandbyListHandler.collectItems(nm.manager);

                        for (int i = 0; i < items.size(); i++) {
                            // The listener must be an ItemEventSink or the cast throws.
                            StandbyManager.ItemListener listener = nm.manager.listener;
                            StandbyItem item = (StandbyItem) items.get(i);
                            ((StandbyManager.ItemEventSink) listener).onItemAdded(item);
                        }
                    }
                } else {
                    nm.bssid = "";
                }
            }

            @Override
            public final void onLost(Network network) {
                super.onLost(network);

                NetworkRegistrar registrar = NetworkRegistrar.this;
                // Another network is lost while Wi-Fi stays up: its items and BSSID stay.
                ConnectivityManager cm = registrar.monitor.connectivityManager;
                for (Network other : cm.getAllNetworks()) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(other);
                    if (!other.equals(network) && caps != null
                            && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return;
                    }
                }
                // Items are collected while bssid still holds the lost network's value, so the
                // removals name the same entries that matched it; clearing it first would match
                // only entries stored with a blank ssid.
                ArrayList items = StandbyListHandler.collectItems(registrar.monitor.manager);

                int i = 0;
                while (true) {
                    int size = items.size();
                    StandbyListHandler.NetworkMonitor nm = registrar.monitor;
                    // The BSSID is cleared only after every removal has been reported, including
                    // when there were none.
                    if (i >= size) {
                        nm.bssid = "";
                        return;
                    }

                    StandbyManager.ItemListener listener = nm.manager.listener;
                    StandbyItem item = (StandbyItem) items.get(i);
                    ((StandbyManager.ItemEventSink) listener).onItemRemoved(item);
                    i++;
                }
            }
        };

        StandbyListHandler.NetworkMonitor nm = this.monitor;
        nm.callback = callback;
        // No transport is added to the request, so callbacks arrive for networks of any transport,
        // which is why onLost checks for a remaining Wi-Fi network.
        NetworkRequest request = new NetworkRequest.Builder().build();
        nm.connectivityManager.registerNetworkCallback(request, nm.callback);
    }
}
