/*
 * Lists audio items in a RecyclerView. Each row shows the title, a formatted duration and album
 * art from the media store, and a tap opens the file through AudioOpenTask. Both binding and the
 * click read the shared audios list by position, so the list must not shrink between binding a row
 * and tapping it.
 */
package app.audio.adapter

import android.content.ContentUris
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.audio.data.AudioItem
import app.binding.AudioItemBinding
import com.bumptech.glide.Glide
import com.beldenix.tv_remote.screen_mirroring.R
import java.util.ArrayList

class AudioListAdapter(
    val context: Context,
    val audios: ArrayList<AudioItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // Formats a length in seconds as m:ss.
        @JvmStatic
        private fun formatDuration(timeInSeconds: Long): String {
            // Lengths above 59 seconds split into whole minutes and a zero-padded remainder, so
            // 125 gives 2 and 5, shown as "2:05". Shorter lengths are padded below 10, so 7 gives
            // "0:07" and 45 gives "0:45".
            return if (timeInSeconds > 59) {
                val minutes = timeInSeconds / 60
                val seconds = (timeInSeconds % 60).toInt()
                (if (seconds < 10) "$minutes:0$seconds" else "$minutes:$seconds")
            } else {
                ("${if (timeInSeconds < 10) "0:0" else "0:"}$timeInSeconds")
            }
        }
    }

    override fun getItemCount() = audios.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audioViewHolder = holder as AudioViewHolder
        try {
            audioViewHolder.title.text = audios[position].title
            // The stored duration is divided by 1000 with integer truncation before formatting, so
            // 125999 becomes 125 and shows "Duration: 2:05".
            audioViewHolder.duration.text = "Duration: ${formatDuration((audios[position].duration / 1000))}"
            // Appends the item's albumId to the album-art content URI, and Glide shows the
            // placeholder while that image loads.
            val uri = ContentUris.withAppendedId(
                "content://media/external/audio/albumart".toUri(),
                audios[position].albumId.toLong()
            )
            Glide.with(context).load(uri).placeholder(R.drawable.img_default_rectangle)
                .dontAnimate().into(audioViewHolder.icon)
        } catch (_: Exception) {
        }
        // Set outside the try, so the row stays clickable even when filling its views throws.
        audioViewHolder.root.setOnClickListener(AudioOpenTask(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = AudioItemBinding.inflate(LayoutInflater.from(context), parent)
        return AudioViewHolder(binding)
    }

    class AudioViewHolder(binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.audioItemIv
        val title: TextView = binding.audioItemTitle
        val duration: TextView = binding.audioItemDuration
        val root: RelativeLayout = binding.root
    }
}
