/*
 * Starts a playlist file picker through the IPTV fragment's launcher.
 */
package W4

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.helpers.refresh
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment

/**
 * kind 0: the IPTV tab's import button opens the file picker of the fragment that holds it.
 */
class ImportClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Finds the fragment holding the clicked view; throws if no fragment holds it or
                // it is of another type.
                val fragment = FragmentManager.findFragment<IptvFragment>(v)
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    // The wildcard type plus EXTRA_MIME_TYPES narrows the picker to M3U and
                    // plain-text files.
                    type = "*/*"
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("application/x-mpegURL", "application/x-mpegurl", "audio/x-mpegurl", "text/plain")
                    )
                }
                refresh()
                fragment.playlistPicker.launch(intent)
            }
        }
    }
}
