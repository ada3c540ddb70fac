package network

import android.widget.Toast
import androidx.lifecycle.Observer
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen

/**
 * Home's watcher of AppUtils.connectionLiveData: a lost connection is told with a toast.
 */
class ConnectivityListener(val screen: AddRemoteScreen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) Toast.makeText(screen, R.string.action_disconnected, Toast.LENGTH_SHORT).show()
    }
}
