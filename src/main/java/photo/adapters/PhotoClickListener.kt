/*
 * Opens the image view screen for a tapped photo, passing its path and name, once the tap passes a
 * time gate and a bounds check.
 */
package photo.adapters

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_ImageViewActivity
import com.beldenix.tv_remote.ads.AdManager

internal class PhotoClickListener(
    val adapter: AllPhotosAdapter,
    val holder: AllPhotosAdapter.PhotoViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {

        val currentTime = System.currentTimeMillis()
        // This uses the adapter's shared lastClickTime, so one 400 ms window covers all photo
        // rows.
        if (currentTime - adapter.lastClickTime < adapter.clickDelay) {
            return
        }

        // The time is stamped before the bounds check, so a tap that is then rejected still blocks
        // further taps for clickDelay.
        adapter.lastClickTime = currentTime

        val position = holder.adapterPosition
        // NO_POSITION is -1, which lies outside indices; with 5 photos, only positions 0 to 4
        // pass.
        if (position !in adapter.photos.indices) {
            return
        }
        val selectedPhoto = adapter.photos[position]

        AdManager.getInstance()
        // The adapter's context must be an AppCompatActivity, or this cast throws.
        val activity = adapter.context as AppCompatActivity
        val intent = Intent(activity, SA_ImageViewActivity::class.java)
        intent.putExtra("photoPath", selectedPhoto.path)
        intent.putExtra("photoName", selectedPhoto.name)
        ContextCompat.startActivity(activity, intent, null)

    }
}
