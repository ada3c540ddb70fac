/*
 * Tracks Wi-Fi connectivity for an activity and reports changes through the onNetworkLost and
 * onNetworkAvailable hooks. onCreate builds the ConnectionState that later checks read. onResume
 * checks the current network and registers a broadcast receiver, and onPause unregisters it, so
 * the receiver is registered only between resume and pause.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import util.ConnectionState;

public class NetworkAwareActivity extends ShakeActivity {

	/**
	 * Kept as a single instance so that the object unregistered in onPause is the same one
	 * registered in onResume.
	 */
	public final NetworkReceiver networkReceiver = new NetworkReceiver();
	public ConnectionState connectionState;

	/**
	 * Called when there is no Wi-Fi connection and the network checker does not report a connection either.
	 */
	public void onNetworkLost() {

	}

	/**
	 * Called when a Wi-Fi connection is up.
	 */
	public void onNetworkAvailable() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connectionState = new ConnectionState(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(networkReceiver);
		synchronized (this) {
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		try {
			// Only request code 100 with a granted first result rebuilds the ConnectionState. Any
			// other code, a denial or an empty result leaves it unchanged, and exceptions are
			// swallowed.
			switch (requestCode) {
			case 100:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					connectionState = new ConnectionState(this);
				}
			}
		} catch(Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		boolean networkAvailable = false;
		// Needs onCreate to have set connectionState. Only a connected or connecting Wi-Fi network
		// counts, so mobile data alone leads to onNetworkLost unless the network checker reports a
		// connection.
		if (connectionState.connectivityManager != null) {
			NetworkInfo networkInfo = connectionState.connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkAvailable = true;
			}
		}
		if (!networkAvailable && !(connectionState.networkChecker != null && connectionState.networkChecker.isConnected())) {
			onNetworkLost();
		}

		final IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	final class NetworkReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (intent == null) {
				return;
			}

			if (!(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) || intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION))) {
				return;
			}

			if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				// A missing extra counts as disabled. Any state other than enabled, including
				// enabling, disabling or unknown, falls to the default branch.
				final int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);

				switch (wifiState) {
				// Wi-Fi turning on calls no hook here; onNetworkAvailable comes from the
				// connectivity branch once a Wi-Fi network is active.
				case WifiManager.WIFI_STATE_ENABLED:
					break;
				default:
					boolean networkAvailable = false;
					if (connectionState.networkChecker != null) {
						networkAvailable = connectionState.networkChecker.isConnected();
					}
					if (!networkAvailable) {
						onNetworkLost();
					}
				}
			} else {
				boolean networkAvailable = false;
				if (connectionState.connectivityManager != null) {
					NetworkInfo networkInfo = connectionState.connectivityManager.getActiveNetworkInfo();
					if (networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						networkAvailable = true;
					}
				}
				// Losing connectivity in this branch calls no hook; only the Wi-Fi state branch
				// reports a loss.
				if (networkAvailable) {
					synchronized (NetworkAwareActivity.this) {
					}
					onNetworkAvailable();
				}
			}
		}
	}
}
