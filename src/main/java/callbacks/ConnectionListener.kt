package callbacks

import android.content.Intent
import app.helpers.AppUtils
import app.samsung.ConnectionCallback
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Samsung screen's connect outcome: either way the progress dialog closes and a toast tells it;
 * a TV connected for the first time is offered to the recent remotes (AddToRecentActivity).
 */
class ConnectionListener(private val screen: SamsungNewFlowScreen) : ConnectionCallback {
    override fun onConnected() {
        screen.progressDialog.dismiss()
        AppUtils.showToast(screen, screen.getString(R.string.samsung_remote_connected))
        val name = screen.intent.getStringExtra("dName") ?: screen.intent.getStringExtra("ipAd")
        CoroutineScope(Dispatchers.IO).launch {
            if (DatabaseClient.getInstance(screen).appDatabase.taskDao().getSingleRecord(name) == null) {
                withContext(Dispatchers.Main) {
                    screen.startActivity(Intent(screen, AddToRecentActivity::class.java).putExtra("brand_name", name).putExtra("tv_type", "WIFI"))
                }
            }
        }
    }

    override fun onError(error: String?) {
        screen.progressDialog.dismiss()
        AppUtils.showToast(screen, screen.getString(R.string.samsung_remote_connection_failed))
    }
}
