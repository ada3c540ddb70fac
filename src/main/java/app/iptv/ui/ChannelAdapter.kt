/*
 * Shows a list of matched channels by name. Clicking a row passes that row's channel to whatever
 * callback onItemClick holds.
 */
package app.iptv.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel

class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    /**
     * Replacing this list does not notify the RecyclerView; rows change only after a notify call.
     */
    var channels = listOf<IPTVMatchedChannelModel>()
    var onItemClick: ((IPTVMatchedChannelModel) -> Unit)? = null

    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvListItemName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
        ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_channel, parent, false)
        )

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = channels[position]
        holder.nameView.text = item.channel.name
        // Kind 0 makes the listener read onItemClick at click time, so a callback set after
        // binding still applies, and a null callback makes the click do nothing.
        holder.itemView.setOnClickListener(IptvClickListener(0, this, item))
    }
}
