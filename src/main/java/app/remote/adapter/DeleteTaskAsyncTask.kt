/*
 * Deletes one stored Task from the app database on a background thread, reaching the database
 * through the adapter's activity.
 */
package app.remote.adapter

import android.os.AsyncTask
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.Task

internal class DeleteTaskAsyncTask( private val mTvRemoteTypeAdapter: RemoteTypeAdapter, private val mTask: Task) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        // The adapter's in-memory list is updated by the caller, not here.
        DatabaseClient.getInstance(mTvRemoteTypeAdapter.activity)
            .getAppDatabase()
            .taskDao()
            .delete(mTask)
        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
    }

}
