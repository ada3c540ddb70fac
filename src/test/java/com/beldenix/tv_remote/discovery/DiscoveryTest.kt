/*
 * Opens discovery through HomeScreen's Wi-Fi button, with four StandinTv TVs started once for the
 * class. It checks that each TV yields one row with its brand, that each brand's row starts the
 * matching screen with the device's extras, and that the settings prompt shows when there is no
 * network. It also calls onDeviceAdded directly to fix how server headers and names map to brands,
 * which devices are dropped, and that refresh empties and refills the list. A separate case checks
 * the Wi-Fi TV list search. Rows are read as "ip brand" strings from the laid-out children.
 */
package com.beldenix.tv_remote.discovery

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager
import com.beldenix.tv_remote.ConnectSdk.service.DIALService
import com.beldenix.tv_remote.ConnectSdk.service.DLNAService
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.IR_Activities.Funai_Models
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.idleRealTime
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.open
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.tv.LgTv
import standin.tv.StandinTv

/** Discovery and the Wi-Fi TV list, from the screens the app opens, against the stand-in TVs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class DiscoveryTest {
    companion object {
        /**
         * Shared by all tests; only Koin is reset after each test.
         */
        lateinit var tvs: StandinTv
        @BeforeClass @JvmStatic fun up() { tvs = StandinTv.start(*StandinTv.ALL) }
        @AfterClass @JvmStatic fun down() = tvs.stop()
    }

    @After fun end() = stopKoin()

    @Test fun findsEachTvOnceWithItsBrand() {
        val list = discovery().findViewById<RecyclerView>(R.id.rcWifiDevices)
        // Waits for all four TVs before checking that no duplicates appear.
        until { rows(list).size == 4 }
        idleRealTime(4000) // the later M-SEARCHes answer again: still one row per TV
        assertEquals(listOf("127.0.0.2 android", "127.0.0.3 lg", "127.0.0.4 roku", "127.0.0.5 samsung"), rows(list).sorted())
    }

    @Test fun eachBrandRoutesToItsScreen() {
        val screen = discovery()
        val list = screen.findViewById<RecyclerView>(R.id.rcWifiDevices)
        until { rows(list).size == 4 }
        val routes = mutableMapOf<String, String>()
        // Each pass clicks the visible row whose brand text matches, then takes the intent that
        // click started.
        for (brand in listOf("android", "samsung", "roku", "lg")) {
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.wifi_device_brand).text == brand }.performClick()
            if (brand == "lg") {
                // Only the lg row asks for a PIN. The loop waits for the dialog and the TV's PIN,
                // submits it, then waits for the screen to start.
                until { ShadowDialog.getLatestDialog()?.isShowing == true && (tvs.tv("lg") as LgTv).pin != null }
                val pin = ShadowDialog.getLatestDialog()
                pin.findViewById<EditText>(R.id.edtPin).setText((tvs.tv("lg") as LgTv).pin)
                pin.findViewById<View>(R.id.btn_submit).performClick()
                until { shadowOf(screen).peekNextStartedActivity() != null }
            }
            val next = shadowOf(screen).nextStartedActivity
            // The route string is the simple class name, a space, ipAd (empty when absent) and
            // dName with no separator. The lg route has no ipAd, so its name follows the space
            // directly.
            routes[brand] = next.component!!.className.substringAfterLast('.') + " " + (next.getStringExtra("ipAd") ?: "") + next.getStringExtra("dName")
        }
        assertEquals(AndroidNewFlowScreen::class.java.simpleName + " 127.0.0.2Bedroom Android TV", routes["android"])
        assertEquals(SamsungNewFlowScreen::class.java.simpleName + " 127.0.0.5[TV] Samsung 7 Series (55)", routes["samsung"])
        assertEquals(RokuNewFlowScreen::class.java.simpleName + " 127.0.0.4Roku Express", routes["roku"])
        assertEquals(LGNewFlowScreen::class.java.simpleName + " [LG] webOS TV OLED55", routes["lg"])
    }

    @Test fun noNetworkShowsWifiSettings() {
        // With Wi-Fi off and the network disconnected, the no_wifi view replaces the device list.
        val screen = discovery(wifi = false)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_wifi).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rcWifiDevices).visibility)
        assertEquals(screen.getString(R.string.wifi_settings), screen.findViewById<Button>(R.id.btnSettings).text)
    }

    @Test fun wifiTvListSearchAndRow() {
        val models = Robolectric.buildActivity(Funai_Models::class.java).setup().get()
        idleRealTime(100)
        // The pager's view tagged power opens a dialog whose next button leads to UniversalTvList,
        // which open checks and builds.
        models.findViewById<View>(R.id.viewPager).findViewWithTag<View>("power").performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_ir_next).performClick()
        val tvList = open<UniversalTvList>(models)
        val list = tvList.findViewById<RecyclerView>(R.id.wifi_tv_list)
        tvList.findViewById<EditText>(R.id.wifi_search_text).setText("sam")
        // The search is applied after a short real-time idle; "sam" leaves only the one matching
        // name.
        idleRealTime(100)
        assertEquals(listOf("Samsung"), names(list))
        list.getChildAt(0).performClick()
        assertEquals(UniversalDiscovery::class.java.name, shadowOf(tvList).nextStartedActivity.component!!.className)
    }

    @Test fun rulesBrandClassingOneRowPerAddressRefresh() {
        val screen = discovery()
        val list = screen.findViewById<RecyclerView>(R.id.rcWifiDevices)
        until { rows(list).size == 4 }
        idleRealTime(4000) // the later M-SEARCHes (1 s, 3 s) answer before the list is cleared, not after
        // Clearing seenIps as well as deviceList lets the addresses below be counted fresh.
        screen.deviceList.clear(); screen.seenIps.clear()
        val manager = DiscoveryManager.getInstance()
        fun add(ip: String, server: String?, name: String, dial: Boolean = true) = screen.onDeviceAdded(manager,
            ConnectableDevice(ip).apply {
                describe(null, name, server)
                addService(if (dial) DIALService(ip, "http://$ip/", "", emptyMap()) else DLNAService(ip, "http://$ip/", "", emptyMap()))
            })
        add("10.0.0.1", "Roku/12 UPnP/1.0", "Living room")
        add("10.0.0.1", "Linux UPnP/1.0", "Again") // same address: no second row
        add("10.0.0.2", "Linux/4.9 UPnP/1.0", "[TV] Samsung Q60") // samsung is tested before linux
        add("10.0.0.3", "Linux/4.9 UPnP/1.0", "Bravia")
        add("10.0.0.4", "Cling/2.0", "Stick")
        add("10.0.0.5", null, "No header")
        add("10.0.0.6", "Foo/1.0", "Other")
        add("10.0.0.7", "WebOS/6.0 UPnP/1.0", "LG with DIAL") // webOS answering DIAL: dropped
        add("10.0.0.8", "Linux", "Mediatek_MTXXXX") // dropped by name
        add("10.0.0.9", "Linux", "Renderer", dial = false) // DLNA only: not a remote
        idleRealTime(100)
        // Ten adds give six rows. The repeated address, the webOS device answering DIAL, the one
        // dropped by name and the DLNA-only one are left out. A null header reads as android,
        // Cling as firetv and an unknown header as other.
        assertEquals(listOf("10.0.0.1 roku", "10.0.0.2 samsung", "10.0.0.3 android", "10.0.0.4 firetv", "10.0.0.5 android",
            "10.0.0.6 other"), rows(list).sorted())
        screen.refreshDiscovery()
        idleRealTime(100)
        // Refresh empties the list at once, then discovery fills it again from the running TVs.
        assertEquals(0, rows(list).size)
        until { rows(list).size == 4 }
        assertEquals("127.0.0.2 android", rows(list).sorted()[0])
    }

    private fun discovery(wifi: Boolean = true): UniversalDiscovery {
        val app = RuntimeEnvironment.getApplication()
        app.getSystemService(WifiManager::class.java).isWifiEnabled = wifi
        val state = if (wifi) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // DetailedState.valueOf(state.name) picks CONNECTED or DISCONNECTED to match state.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state))
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        // open asserts that the next started activity is UniversalDiscovery and builds it from
        // that intent.
        home.findViewById<View>(R.id.btn_wifi_remote).performClick()
        return open(home)
    }

    /**
     * Only laid-out children are read, so rows off screen would not be counted.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.map {
        it.findViewById<TextView>(R.id.wifi_device_ip).text.toString() + " " + it.findViewById<TextView>(R.id.wifi_device_brand).text
    }

    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.wifi_tv_name).text.toString() }

    /**
     * Waits 15 seconds by default, in 50 ms looper steps.
     */
    private fun until(secs: Long = 15, cond: () -> Boolean) = idleUntil("condition", secs, 50, cond)
}
