/*
 * Small app-wide helpers. They build a version label from a localized prefix and check whether an
 * active network is connected. A toast call logs and drops any exception. Two static LiveData
 * holders let any screen observe or post the current device and connection state.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice;
import com.beldenix.tv_remote.R;

public final class AppUtils {
    private static final String VERSION_NAME = "7.0.2";
    public static final MutableLiveData<ConnectableDevice> deviceLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> connectionLiveData = new MutableLiveData<>();

    public static String getVersionLabel(Context context) {
        return context.getString(R.string.version_pref) + " " + VERSION_NAME;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d("TAG", "showToast: " + e.getMessage());
        }
    }
}
