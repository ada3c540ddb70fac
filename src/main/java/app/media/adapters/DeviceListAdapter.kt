/*
 * Lists DeviceEntry items with a name and an icon, and passes the tapped entry to clickListener
 * through an ItemClickListener made at bind time. items and clickListener are lateinit, so both
 * must be assigned before the RecyclerView first asks for the item count or a row is tapped.
 * Otherwise an UninitializedPropertyAccessException is thrown.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.devices.DeviceEntry
import app.lists.DeviceList
import com.beldenix.tv_remote.R

class DeviceListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: DeviceList<DeviceEntry>
    lateinit var clickListener: (DeviceEntry) -> Unit



    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_devices, parent, false)
        val holder = DeviceViewHolder(view)
        // Views are found once here and stored on the holder, so binding does not search the
        // layout again.
        holder.title = view.findViewById(R.id.dlna_name_title)
        holder.thumbnail = view.findViewById(R.id.casting_cardview_image)
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val deviceRawHolder = holder as DeviceViewHolder
        val deviceName: String? = items[position].name
        deviceRawHolder.title.text = deviceName
        // The icon is picked in three passes, and each later match replaces the earlier one. The
        // first pass goes by type, the second by a name equal to one of the same four strings, and
        // the third by a name containing webos or lg.
        when(items[position].type)
        {
            "Chromecast" -> deviceRawHolder.thumbnail.setImageResource(items[position].chromecastIcon)
            "webOS TV" -> deviceRawHolder.thumbnail.setImageResource(items[position].webOsIcon)
            "Roku" -> deviceRawHolder.thumbnail.setImageResource(items[position].rokuIcon)
            "DLNA" -> deviceRawHolder.thumbnail.setImageResource(items[position].dlnaIcon)
        }



        // The listener keeps this bind's position and reads items at that index when the row is
        // tapped.
        val itemClickListener = ItemClickListener(this, position)
        holder.itemView.setOnClickListener(itemClickListener)


        when(items[position].name)
        {
            "Chromecast" -> deviceRawHolder.thumbnail.setImageResource(items[position].chromecastIcon)
            "webOS TV" -> deviceRawHolder.thumbnail.setImageResource(items[position].webOsIcon)
            "Roku" -> deviceRawHolder.thumbnail.setImageResource(items[position].rokuIcon)
            "DLNA" -> deviceRawHolder.thumbnail.setImageResource(items[position].dlnaIcon)
        }


        // Devices named after webOS or LG also get the webOS icon
        if (items[position].name?.contains("webos", ignoreCase = true) == true)
        {
            deviceRawHolder.thumbnail.setImageResource(items[position].webOsIcon)
        }
        else if (items[position].name?.contains("lg", ignoreCase = true) == true)
        {
            deviceRawHolder.thumbnail.setImageResource(items[position].webOsIcon)
        }

    }


    inner class DeviceViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        lateinit var title: TextView
        lateinit var thumbnail: ImageView
    }
}
