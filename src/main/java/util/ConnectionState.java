/*
 * Looks up the connectivity service once, and the checker reads the active network anew on each
 * call.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The system's connectivity service, and a checker that tells whether any network is connected.
 */
public final class ConnectionState {

	public final ConnectivityManager connectivityManager;
	public final NetworkChecker networkChecker;

	public ConnectionState(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// networkChecker is null when the service lookup yields none, so callers must check it
		// first.
		networkChecker = connectivityManager == null ? null : new NetworkChecker();
	}

	public final class NetworkChecker {
		public boolean isConnected() {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
	}
}
