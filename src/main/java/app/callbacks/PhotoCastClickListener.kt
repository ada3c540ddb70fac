/*
 * Debounces taps against lastClickTime, which is kept on the shared adapter, so one delay covers
 * every cell of the grid. On a tap that passes, it records the position as selected and refills
 * the static CastPlayerScreen.mediaPhotosList with the adapter's photos. This happens before
 * either screen opens, so the pos extra indexes into that list for both the player and the
 * discovery screen.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppUtils
import app.helpers.isConnected
import app.helpers.isPremiumEnabled
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.CastDiscoveryScreen
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen
import lanvotec.cast_photos.adapters.AllPhotosAdapter

/**
 * A photo tapped in the cast grid: with a connected TV (and premium) it opens the cast player,
 * without one the device list. Taps closer than the adapter's click delay are dropped.
 */
class PhotoCastClickListener(
    private val kind: Int,
    private val adapter: AllPhotosAdapter,
    private val holder: AllPhotosAdapter.AllPhotosViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Example: with clickDelayMs 1000, a last tap at 5000 and this tap at 5600, the gap is
        // 600, so the tap is dropped and lastClickTime stays 5000.
        if (now - adapter.lastClickTime < adapter.clickDelayMs) return
        adapter.lastClickTime = now
        val context = adapter.context
        // The time is stamped before this check, so a tap made with no connection still starts a
        // new delay window.
        if (!isConnected(context)) {
            AppUtils.showToast(context, context.getString(R.string.msg_please_turn_on_internet))
            return
        }
        val position = holder.adapterPosition
        adapter.selectedIndex = position
        CastPlayerScreen.mediaPhotosList.clear()
        CastPlayerScreen.mediaPhotosList.addAll(adapter.photos)
        if (adapter.castingDeviceViewModel.connectedDevice != null) {
            if (isPremiumEnabled()) {
                context.startActivity(
                    Intent(context, CastPlayerScreen::class.java).putExtra("pos", position).putExtra("type", "photo")
                        .putExtra("discoveryActivity", false)
                )
            } else {
                adapter.callback.showDialog(context as AppCompatActivity)
            }
        } else {
            context.startActivity(Intent(context, CastDiscoveryScreen::class.java).putExtra("pos", position).putExtra("type", "photo"))
        }
    }
}
