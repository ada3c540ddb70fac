package com.beldenix.tv_remote.rokusamsung

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import app.standby.StandbyListHandler
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.SamsungDiscovery
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import standin.tv.SamsungTv
import standin.tv.StandinTv

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SamsungTest {
    private lateinit var tvs: StandinTv
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun up() {
        tvs = StandinTv.start("samsung@127.0.0.5")
        StandinTv.clearLog()
    }

    @After fun down() {
        tvs.stop()
        stopKoin()
    }

    private fun connect(ip: String, connected: Boolean): SamsungNewFlowScreen {
        val s = Robolectric.buildActivity(SamsungNewFlowScreen::class.java,
            Intent(app, SamsungNewFlowScreen::class.java).putExtra("ipAd", ip)).setup().get()
        // The progress dialog closes on both success and failure, so the toast below decides which
        // one happened.
        waitFor("dialog closed") { !s.progressDialog.isShowing }
        val said = if (connected) R.string.samsung_remote_connected else R.string.samsung_remote_connection_failed
        assertEquals(app.getString(said), ShadowToast.getTextOfLatestToast())
        return s
    }

    private fun rename(s: SamsungNewFlowScreen, name: String): Boolean {
        s.findViewById<View>(R.id.helpText).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.et_tv_name).setText(name)
        d.findViewById<View>(R.id.btn_save_name).performClick()
        // true means the dialog stayed open, i.e. the name was refused.
        return d.isShowing
    }

    /** The Wi-Fi list's Samsung row connects over wss (dialog closes), a key reaches the TV, the TV is renamed. */
    @Test fun samsungFromDiscoveryKeyAndRename() {
        val intent = openFromDiscovery("samsung")
        val s = Robolectric.buildActivity(SamsungNewFlowScreen::class.java, intent).setup().get()
        // The progress dialog is already shown when setup ends, before the socket has answered.
        assertTrue(ShadowDialog.getShownDialogs().contains(s.progressDialog))
        waitFor("connected") { !s.progressDialog.isShowing }
        assertEquals(app.getString(R.string.samsung_remote_connected), ShadowToast.getTextOfLatestToast())
        current(s).requireView().findViewWithTag<View>("KEY_VOLUP").performClick()
        // The TV answers KEY_VOLUP by raising its volume to 11, and the log records both.
        waitFor("key") { logged("wss key Click KEY_VOLUP -> volume 11") }
        assertFalse(rename(s, "Living room"))
        // false from rename means the dialog closed after saving.
        assertEquals(app.getString(R.string.TXT_NAME_SAVED_SUCCESSFULLY), ShadowToast.getTextOfLatestToast())
    }

    /** The kept token is sent again; Back closes the socket; a refused or absent TV closes the dialog; an empty name is refused. */
    @Test fun samsungConnectRules() {
        val s = connect("127.0.0.5", true)
        // A name of only spaces counts as empty: the dialog stays open and the empty-name toast
        // shows.
        assertTrue(rename(s, "  "))
        assertEquals(app.getString(R.string.TXT_NAME_CANT_BE_EMPTY), ShadowToast.getTextOfLatestToast())
        s.onBackPressed()
        // Back must close the websocket, which the TV logs.
        waitFor("socket closed") { logged("wss closed") }
        connect("127.0.0.5", true)
        // On the second connect the TV logs token=known, meaning the client sent the token it kept
        // from the first one.
        assertTrue(logged("token=known"))
        (tvs.tv("samsung") as SamsungTv).refuse = true
        connect("127.0.0.5", false)
        connect("127.0.0.9", false)
    }

    private fun scan(bssid: String): ListView {
        // The BSSID set here is the key the standby list stores remembered TVs under, as the
        // preference check below shows.
        shadowOf((app.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo).setBSSID(bssid)
        val list = Robolectric.buildActivity(SamsungDiscovery::class.java).setup().get().findViewById<ListView>(R.id.samsung_scan_list)
        // Waits until StandbyListHandler has asked for a scan, then lets 300 ms of real time pass
        // and idles the looper so the list adapter shows the result.
        waitFor("standby list read") { StandbyListHandler.instance?.scanRequested == true }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /** Standby: a Samsung TV found on a Wi-Fi is remembered and listed again there (not on another Wi-Fi) when it no longer answers, and when that network returns. */
    @Test fun standbyListRemembersTvPerWifi() {
        val first = scan("aa:bb:cc:dd:ee:01")
        waitFor("found") { first.adapter.count == 1 }
        waitFor("remembered") {
            app.getSharedPreferences("standby_list", 0).getString("STANDBYLIST_KEY", "")!!.contains("aa:bb:cc:dd:ee:01")
        }
        tvs.stop()
        // The stopped TV no longer answers, and nothing is remembered for this other BSSID, so the
        // list is empty.
        assertEquals(0, scan("aa:bb:cc:dd:ee:02").adapter.count)
        val name = first.adapter.getItem(0)
        // Back on the first BSSID, the remembered TV is listed from preferences as the same item
        // as when it was found.
        val again = scan("aa:bb:cc:dd:ee:01")
        assertEquals(1, again.adapter.count)
        assertEquals(name, again.adapter.getItem(0))
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(0)) } // mobile data drops, Wi-Fi stays
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, again.adapter.count)
        // Losing network 1 removes the remembered entry, and onAvailable for the same network
        // lists it again.
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        waitFor("gone with the network") { again.adapter.count == 0 }
        callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitFor("listed when the network returns") { again.adapter.count == 1 }
    }
}
