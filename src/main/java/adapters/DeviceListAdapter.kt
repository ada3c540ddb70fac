/*
 * Callers fill smartTVDeviceList and then notify the adapter; binding reads it by position and
 * sets a fresh tap handler on each row.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ThemePrefs
import app.remote.device.DeviceEntry
import com.beldenix.tv_remote.R
import itemclick.OnItemClickListener

/**
 * The discovery list: one row per TV with its name, address and brand; a tap goes to clickListener.
 */
class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    var context: Context? = null
    var smartTVDeviceList = ArrayList<DeviceEntry>()
    var clickListener: OnItemClickListener? = null
    var prefs: ThemePrefs? = null
    val items get() = smartTVDeviceList
    val mContext get() = context
    /**
     * One single-entry map per device, IP address to friendly name, in list order; equal entries
     * give equal but separate maps.
     */
    val deviceList get() = smartTVDeviceList.map { mapOf(it.device.ipAddress to it.device.friendlyName) }

    class DeviceViewHolder(view: View, val adapter: DeviceListAdapter) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wifi_device_name)
        val address: TextView = view.findViewById(R.id.wifi_device_ip)
        val brand: TextView = view.findViewById(R.id.wifi_device_brand)
    }

    /**
     * Rows inflate with attachToRoot false, since RecyclerView adds them to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DeviceViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_device, parent, false), this
    )

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Changing the list without notifying can leave position out of range and throw
        // IndexOutOfBoundsException.
        val item = smartTVDeviceList[position]
        holder.name.text = item.device.friendlyName
        holder.address.text = item.device.ipAddress
        holder.brand.text = item.brand
        // clickListener is read at tap time, so a listener set after binding still gets taps;
        // while it is null, taps are ignored.
        holder.itemView.setOnClickListener { clickListener?.onItemClick(item) }
    }

    override fun getItemCount() = smartTVDeviceList.size
}
