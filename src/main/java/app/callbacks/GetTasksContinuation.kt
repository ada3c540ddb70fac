/*
 * Suspending loader that reads every stored task from the Room database on the IO dispatcher. Back
 * on the caller's dispatcher, it toggles the empty-state views and installs a new
 * RecentIRListAdapter. The view updates after withContext run on the calling dispatcher, so this
 * must be launched from one allowed to touch views.
 */
package app.callbacks

import android.view.View
import com.beldenix.tv_remote.MyRemoteScreen
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.RecentIRListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getTasks(screen: MyRemoteScreen) {

    val list = withContext(Dispatchers.IO) { // fetch all tasks off the main thread
        DatabaseClient
            .getInstance(screen.applicationContext)
            .appDatabase
            .taskDao()
            .getAll()
    }
    // list!! throws if the DAO yields null; the ArrayList constructor copies the result into a new
    // mutable list for the adapter.
    val tasks = ArrayList(list!!)
    if (!tasks.isEmpty()) {
        screen.emptyLayout?.visibility = View.GONE
        screen.emptyIcon?.visibility = View.VISIBLE
    } else {
        screen.emptyLayout?.visibility = View.VISIBLE
        screen.emptyIcon?.visibility = View.GONE
    }
    // A new adapter is built on every call and replaces any previous one instead of updating it.
    val adapter = RecentIRListAdapter(screen, tasks)
    screen.taskRecycler?.adapter = adapter
}
