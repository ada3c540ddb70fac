/*
 * Connection callback for a Samsung remote screen. On success it hides the loading view, clears
 * connectionFailed and shows a connected toast. On error it sets connectionFailed, hides the
 * loading view and shows a failure toast.
 */
package json.encoding;

import android.view.View;

import app.helpers.AppUtils;
import app.samsung.ConnectionCallback;
import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.samsung.SamsungRemoteScreen;

public final class SamsungRemoteCallback implements ConnectionCallback {

    public final Object screen;

    public SamsungRemoteCallback(Object obj) {
        this.screen = obj;
    }

    @Override
    public void onConnected() {
        // The screen is stored as Object and cast on every callback, so anything other than a
        // SamsungRemoteScreen fails here with ClassCastException.
        SamsungRemoteScreen samsungScreen = (SamsungRemoteScreen) screen;

        samsungScreen.loadingView.setVisibility(View.GONE);
        samsungScreen.connectionFailed = false;

        AppUtils.showToast(samsungScreen, samsungScreen.getString(R.string.samsung_remote_connected));
    }

    @Override
    public void onError(String err) {
        SamsungRemoteScreen samsungScreen = (SamsungRemoteScreen) screen;

        if (!samsungScreen.connectionFailed) {
            samsungScreen.connectionFailed = true;
            samsungScreen.loadingView.setVisibility(View.GONE);
        } else {
            samsungScreen.connectionFailed = true;
            samsungScreen.loadingView.setVisibility(View.GONE);
        }

        AppUtils.showToast(samsungScreen, samsungScreen.getString(R.string.samsung_remote_connection_failed));
    }
}
