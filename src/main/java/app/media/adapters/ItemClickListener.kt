/*
 * Passes the DeviceEntry at the position captured at bind time from the adapter's items to its
 * clickListener.
 */
package app.media.adapters

import android.view.View
import app.devices.DeviceEntry

class ItemClickListener(
    private val adapter: DeviceListAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val entry: DeviceEntry = adapter.items[position]
        adapter.clickListener.invoke(entry)
    }

}
