/*
 * Reads and parses the file inside the callback and resolves a name, then saves and reloads on an
 * IO coroutine.
 */
package W4

import android.app.Activity
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The picked M3U file is parsed and saved as a playlist named after the file; the list then
 * reloads. A name already saved keeps its list.
 */
class PlaylistResultCallback(private val fragment: IptvFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled pick or a result with no URI is ignored.
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        val context = fragment.requireContext().applicationContext
        try {
            // A null stream fails the !! and lands in the catch like any read error; the whole
            // file is held in memory.
            val text = context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }
            val channels = fragment.parseM3uPlaylist(text)
            // The last path segment is only a fallback; the provider's DISPLAY_NAME replaces it
            // when present.
            var name = uri.lastPathSegment ?: ""
            context.contentResolver.query(uri, null, null, null, null)?.use {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (it.moveToFirst() && index != -1) name = it.getString(index)
            }
            // Database work runs on the IO dispatcher; loadPlaylists switches to Main for the list
            // update.
            CoroutineScope(Dispatchers.IO).launch {
                val dao = DatabaseClient.getInstance(context).appDatabase.iptvTaskDao()
                if (dao.getSingleRecord(name) == null) {
                    val task = IptvTask()
                    task.name = name
                    task.channel_list = channels
                    dao.insert(task)
                }
                // The list reloads whether or not a row was inserted.
                fragment.loadPlaylists()
            }
        } catch (e: Exception) {
            // Only failures before the launch reach this toast; an exception inside the coroutine
            // is not caught here.
            Toast.makeText(context, context.getString(R.string.failed_to_open_file), Toast.LENGTH_SHORT).show()
        }
    }
}
