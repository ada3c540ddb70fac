/*
 * Lists audio items held as SA_Photos entries, showing each item's title, formatted duration and
 * media store album art, and hands taps to AudioItemClickAction. The activity passed in is stored
 * as a plain Context, and AudioItemClickAction casts it back to AppCompatActivity for the premium
 * dialog. That action also reads castingDeviceViewModel, photos and dialogHelper from this
 * adapter. formatDuration turns a whole-second count into minutes with zero-padded seconds.
 */
package lanrino

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.binding.AudioItemBinding
import app.helpers.ThemePrefs
import com.bumptech.glide.Glide
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import app.viewmodels.CastingDeviceViewModel
import app.billing.PremiumDialog

class CastAudioAdapter(
    context: AppCompatActivity,
    val castingDeviceViewModel: CastingDeviceViewModel,
    val connectionHelper: ThemePrefs,
    val photos: ArrayList<SA_Photos>,
    val dialogHelper: PremiumDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Context for inflation and Glide, but always an AppCompatActivity because the
     * constructor accepts only that.
     */
    val context: Context = context

    class AudioViewHolder(binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.audioItemIv
        val title: TextView = binding.audioItemTitle
        val duration: TextView = binding.audioItemDuration
        val root: RelativeLayout = binding.root
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AudioViewHolder
        // A single try covers the title, duration and art. An exception in any step skips the
        // steps after it and is swallowed.
        try {
            viewHolder.title.text = photos[position].title

            // duration is divided by 1000, treating it as milliseconds, so 125000 becomes 125
            // seconds and shows as Duration: 2:05.
            viewHolder.duration.text = "Duration: ${formatDuration(photos[position].duration / 1000)}"

            val sArtworkUri = Uri
                .parse("content://media/external/audio/albumart")

            val albumArtUri = ContentUris.withAppendedId(
                sArtworkUri,
                photos[position].album_id.toLong()
            )

            Glide.with(context).load(albumArtUri)
                .placeholder(R.drawable.img_placeholder).dontAnimate().into(viewHolder.icon)
        } catch (e: Exception) {
        }

        // Set outside the try so each row stays clickable even when binding its text or art fails.
        holder.root.setOnClickListener(
            AudioItemClickAction(
                this,
                position
            )
        )


    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AudioViewHolder(
            AudioItemBinding.inflate(
                LayoutInflater.from(context),
                parent
            )
        )
    }

    companion object {
        /**
         * Inputs above 59 give minutes:seconds with the seconds padded to two digits, and there is
         * no hour part: 60 gives 1:00 and 3725 gives 62:05. Smaller inputs give 0:SS, so 7 gives
         * 0:07 and 45 gives 0:45.
         */
        fun formatDuration(duration: Long): String {
            var output = ""

            if (duration > 59) {
                val seconds = duration % 60
                val minutes = duration / 60
                output = if (seconds < 10) {
                    "$minutes:0$seconds"
                } else {
                    "$minutes:$seconds"
                }
            } else {
                output = if (duration < 10) {
                    "0:0$duration"
                } else {
                    "0:$duration"
                }
            }
            return output
        }
    }

}
