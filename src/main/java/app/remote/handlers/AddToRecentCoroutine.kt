/*
 * Checks the Room task table for a record under the screen's device name. The lookup runs in the
 * caller's coroutine context, and only the activity launch switches to Main.
 */
package app.remote.handlers

import android.content.Intent
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Opens AddToRecentActivity on the main thread when this device has no saved record yet.
suspend fun RokuNewFlowScreen.addToRecent() {
    if (DatabaseClient.getInstance(this).appDatabase.taskDao().getSingleRecord(deviceName) == null) {
        // Starting an activity touches the UI, so it is done on the main dispatcher.
        withContext(Dispatchers.Main) {
            val intent = Intent(this@addToRecent, AddToRecentActivity::class.java)
            intent.putExtra("brand_name", deviceName)
            intent.putExtra("tv_type", "WIFI")
            startActivity(intent)
        }
    }
}
