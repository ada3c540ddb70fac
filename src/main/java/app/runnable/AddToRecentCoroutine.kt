/*
 * Opens the add-to-recent screen for a WIFI device, but only when the database holds no record
 * under the launching intent's dName extra.
 */
package app.runnable

import android.content.Intent
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addToRecent(screen: AndroidNewFlowScreen) {
    // The database lookup runs on whatever dispatcher the caller uses; only the activity launch is
    // switched to Main, because starting an activity is UI work.
    if (DatabaseClient.getInstance(screen).appDatabase.taskDao()
            .getSingleRecord(screen.getIntent().getStringExtra("dName")) == null
    ) {
        withContext(Dispatchers.Main) {
            val intent = Intent(screen, AddToRecentActivity::class.java)
            // The same dName value is passed on as brand_name.
            intent.putExtra(
                "brand_name",
                screen.getIntent().getStringExtra("dName")
            )
            intent.putExtra("tv_type", "WIFI")
            screen.startActivity(intent)
        }
    }
}
