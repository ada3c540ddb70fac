/*
 * Gathers TVs from two sources, DiscoveryManager callbacks and StandbyManager item events, into
 * one list. Both sources go through addRow, which keys rows by IP, so a TV reported by both
 * appears once. tvs and the names adapter are kept in step by index, and that lets a click
 * position be turned back into an IP. The timer task and the discovery listener are set up in
 * onCreate and removed in onDestroy.
 */
package com.beldenix.tv_remote.samsung

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.helpers.ThemePrefs
import app.samsung.DiscoveryCheckTask
import app.standby.StandbyItem
import app.standby.StandbyManager
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManagerListener
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.R

/**
 * The older Samsung TV search: lists the Samsung TVs discovery finds and those remembered on this
 * Wi-Fi (the standby list); a tap opens SamsungRemoteScreen. Every 8 s DiscoveryCheckTask ends
 * the searching state and shows the checklist once, the hint afterwards.
 */
class SamsungDiscovery : AppCompatActivity(), DiscoveryManagerListener, StandbyManager.ItemEventSink {
    /**
     * These are public JvmField fields, so code outside this class, such as the timer task given
     * this activity, can reach them.
     */
    class Binding(@JvmField val scanProgress: View, @JvmField val scanStatus: View, @JvmField val infoView: View)

    lateinit var binding: Binding
    lateinit var prefs: ThemePrefs
    @JvmField
    var handler: Handler? = null
    @JvmField
    var checkTask: Runnable? = null
    /**
     * Holds (ip, name) pairs. Index i matches row i of the names adapter.
     */
    private val tvs = ArrayList<Pair<String, String>>()
    private var standbyList: StandbyManager? = null
    private lateinit var names: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_samsung_discovery)
        binding = Binding(findViewById(R.id.samsung_scan_progress), findViewById(R.id.samsung_scan_status), findViewById(R.id.samsung_scan_info))
        prefs = ThemePrefs.getPrefIns(this)
        names = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.samsung_scan_list)
        list.adapter = names
        // This relies on tvs and the adapter holding the same order.
        list.setOnItemClickListener { _, _, position, _ ->
            val (ip, name) = tvs[position]
            startActivity(Intent(this, SamsungRemoteScreen::class.java).putExtra("ipAd", ip).putExtra("dName", name))
        }
        handler = Handler(Looper.getMainLooper())
        checkTask = DiscoveryCheckTask(this)
        // The first check runs 8000 ms after the screen is created.
        handler!!.postDelayed(checkTask!!, 8000)
        standbyList = StandbyManager(this, this)
        DiscoveryManager.getInstance().addListener(this)
        DiscoveryManager.getInstance().start()
    }

    override fun onDestroy() {
        // checkTask was set in onCreate whenever handler is set. Removing it stops a pending check
        // from running against a destroyed screen.
        handler?.removeCallbacks(checkTask!!)
        checkTask = null
        DiscoveryManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        // A null server or friendlyName counts as empty text. For example, server null and name
        // "Samsung TV" gives " Samsung TV", which passes the check.
        val server = (device.server ?: "") + " " + (device.friendlyName ?: "")
        if (!server.contains("samsung", ignoreCase = true)) return
        // A TV with no friendly name is listed under its IP.
        addRow(device.ipAddress, device.friendlyName ?: device.ipAddress)
        // The standby list is told of the TV's API address on port 8001.
        standbyList?.onDeviceFound(Uri.parse("http://" + device.ipAddress + ":8001/api/v2/"))
    }

    private fun addRow(ip: String, name: String) {
        // A second report of a known IP is ignored, so the first name stays even if a later report
        // has a different one.
        if (tvs.any { it.first == ip }) return
        tvs.add(ip to name)
        names.add(name)
    }

    /**
     * List changes are posted to the UI thread. A URI with no host gives a row with an empty IP.
     */
    override fun onItemAdded(item: StandbyItem) = runOnUiThread { addRow(item.uri.host ?: "", item.name) }

    override fun onItemRemoved(item: StandbyItem) = runOnUiThread {
        val i = tvs.indexOfFirst { it.first == item.uri.host }
        // The row is removed from both lists; an unknown host changes nothing.
        if (i >= 0) names.remove(tvs.removeAt(i).second)
    }

    /**
     * An update goes through the add path. addRow ignores a known IP, but the standby list is told
     * again.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) = onDeviceAdded(manager, device)

    /**
     * Rows stay listed after discovery drops the device, and a discovery failure changes nothing.
     */
    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError?) {
    }
}
