package W4

import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the saved playlists into the IPTV tab's list; call it off the main thread.
 */
suspend fun IptvFragment.loadPlaylists() {
    val context = context?.applicationContext ?: return
    val tasks = DatabaseClient.getInstance(context).appDatabase.iptvTaskDao().getAll()
    withContext(Dispatchers.Main) {
        channelsList.clear()
        channelsList.addAll(tasks)
        playlistAdapter?.notifyDataSetChanged()
    }
}
