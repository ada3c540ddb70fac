/*
 * Checks whether a device named by the LG screen's "dName" intent extra is already stored and,
 * only when the lookup returns null, opens AddToRecentActivity with that name and the type "WIFI".
 * The database lookup runs on whatever dispatcher the calling coroutine uses; only the activity
 * start moves to the main thread.
 */
package app.callbacks2

import android.content.Intent
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addToRecent(screen: LGNewFlowScreen) {
    val taskDao =
        DatabaseClient.getInstance(screen).appDatabase.taskDao()
    val record = taskDao.getSingleRecord(screen.intent.getStringExtra("dName"))
    if (record == null) {
        // The activity is started on the main thread
        withContext(Dispatchers.Main) {
            val intent = Intent(screen, AddToRecentActivity::class.java)
            intent.putExtra("brand_name", screen.intent.getStringExtra("dName"))
            intent.putExtra("tv_type", "WIFI")
            screen.startActivity(intent)
        }
    }
}
