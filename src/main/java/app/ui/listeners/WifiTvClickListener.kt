/*
 * Handles a click on a row of the Wi-Fi TV list by opening the UniversalDiscovery activity,
 * guarded by the shared WifiTvListAdapter.clickLocked flag. The flag is set on entry, and a
 * main-looper Handler posts ClickResetRunnable 1000 ms later. Clicks that arrive while the flag is
 * still true are ignored.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.wifiTvList.WifiTvListAdapter

class WifiTvClickListener(
    val viewHolder: WifiTvListAdapter.TvViewHolder,
    val adapter: WifiTvListAdapter,
    val context: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!WifiTvListAdapter.clickLocked) {
            WifiTvListAdapter.clickLocked = true
            val device: TvDevice
            // A position of -1 means the holder is not bound to an adapter position, so item 0 is
            // read instead of indexing with -1.
            if (viewHolder.getAdapterPosition() == -1) {
                device = adapter.items.get(0)
                context.startActivity(Intent(context, UniversalDiscovery::class.java))
            } else {
                device = adapter.items.get(viewHolder.getAdapterPosition())
                context.startActivity(Intent(context, UniversalDiscovery::class.java))
            }
            Handler(Looper.getMainLooper()).postDelayed(ClickResetRunnable(), 1000)
        }
    }
}
