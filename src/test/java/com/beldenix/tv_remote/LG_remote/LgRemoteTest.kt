/*
 * Drives the lg remote end to end under Robolectric. Each test taps the discovery row for its own
 * loopback TV, pairs with the PIN the LgTv shows, builds LGNewFlowScreen from the intent discovery
 * started and presses buttons on its LGRemoteFragment. Replies arrive on other threads, so every
 * check goes through waitFor. tapLgRow sets ip, tv and discovery, so it must run before enterPin
 * or the log helpers.
 */
package com.beldenix.tv_remote.LG_remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGRemoteFragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.idleUntil
import com.zipoapps.premiumhelper.e_2
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import standin.tv.LgTv
import standin.tv.StandinTv
import java.net.DatagramSocket
import java.time.Duration

/** Discovery's LG row -> PIN -> LGNewFlowScreen's LGRemoteFragment -> the stand-in LG TV. Each test has its own TV address. */
@RunWith(RobolectricTestRunner::class)
class LgRemoteTest {
    /**
     * Started by the first tapLgRow; a test may stop it and put a new one in its place.
     */
    private var tvs: StandinTv? = null
    private lateinit var ip: String
    private lateinit var tv: LgTv
    private lateinit var discovery: UniversalDiscovery
    private val ssdp = System.getProperty("tv.ssdp.target")

    /** A free SSDP port of its own: other runs on this machine answer on the shared one. */
    @Before
    fun ownSsdpPort() {
        // DatagramSocket(0) gets a port from the OS, and use closes the socket before the value is
        // kept, so the port is free for whoever binds it next.
        System.setProperty("tv.ssdp.target", "127.0.0.1:" + DatagramSocket(0).use { it.localPort })
    }

    @After
    fun tearDown() {
        System.setProperty("tv.ssdp.target", ssdp)
        // Clears the premium switch that powerOffOnlyForPremium turns on, so it does not carry
        // into the next test.
        e_2.a_2.a().setPremiumForTest(false)
        stopKoin()
        tvs?.stop()
    }

    /**
     * Waits up to 20 seconds, idling 50 ms of looper time per step.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = idleUntil(what, 20, 50, cond)

    /**
     * Keeps only this test's TV lines and drops the lg@<ip> prefix, so "lg@<ip> pointer button
     * name=UP" reads "pointer button name=UP".
     */
    private fun log() = StandinTv.log().filter { it.startsWith("lg@$ip ") }.map { it.substringAfter(' ') }
    private fun logged(line: String) = log().any { it.startsWith(line) }

    /** Opens discovery on Wi-Fi with the stand-in at 127.0.0.[n] and taps its LG row. */
    private fun tapLgRow(n: Int) {
        ip = "127.0.0.$n"
        if (tvs == null) tvs = StandinTv.start("lg@$ip")
        // tv is read again on every call, so after tvs is replaced the checks look at the new TV's
        // state.
        tv = tvs!!.tv("lg") as LgTv
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        shadowOf(cm).setActiveNetworkInfo(wifi)
        // One discovery activity per test: later taps reuse it, along with its device list and
        // pairing dialog.
        if (!::discovery.isInitialized) discovery = Robolectric.buildActivity(UniversalDiscovery::class.java).setup().get()
        waitFor("LG row") { discovery.deviceList.any { it.brand == "lg" && it.device.ipAddress == ip } }
        val rv = discovery.findViewById<RecyclerView>(R.id.rcWifiDevices)
        // Lays the list out at a fixed size so its rows are bound before the view holder is looked
        // up.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val row = discovery.deviceList.indexOfFirst { it.device.ipAddress == ip }
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** Types [pin] (default: the one the TV shows) into discovery's PIN dialog and submits it. */
    private fun enterPin(pin: String? = null) {
        // Waits for both the dialog and the TV's PIN, since the default pin is read from tv.
        waitFor("PIN dialog") { discovery.pairingDialog?.isShowing == true && tv.pin != null }
        val dialog = discovery.pairingDialog!!
        dialog.findViewById<EditText>(R.id.edtPin).setText(pin ?: tv.pin)
        dialog.findViewById<View>(R.id.btn_submit).performClick()
    }

    /** The LG screen discovery started, built from the intent it passed; its start destination holds the remote fragment. */
    private fun openRemote(n: Int): Pair<LGNewFlowScreen, LGRemoteFragment> {
        tapLgRow(n)
        enterPin()
        // peek leaves the intent queued; the next line takes it off with nextStartedActivity.
        waitFor("LG screen started") { shadowOf(discovery).peekNextStartedActivity()?.component?.className == LGNewFlowScreen::class.java.name }
        val screen = Robolectric.buildActivity(LGNewFlowScreen::class.java, shadowOf(discovery).nextStartedActivity).setup().get()
        // Lets the nav host attach its start fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen.supportFragmentManager.findFragmentById(R.id.lg_nav_host) as NavHostFragment
        // The primary navigation fragment of the NavHostFragment's child manager is the one at the
        // current destination.
        return screen to host.childFragmentManager.primaryNavigationFragment as LGRemoteFragment
    }

    private fun press(f: LGRemoteFragment, vararg ids: Int) = ids.forEach { f.requireView().findViewById<View>(it).performClick() }

    @Test
    fun pairedRemoteSendsKeysVolumeChannelAndAppLaunch() {
        val (screen, f) = openRemote(31)
        assertEquals(R.id.LG_remote, screen.navController!!.currentDestination!!.id)
        assertTrue(f.getTv().ipAddress == ip && f.getTv().isConnected())
        press(f, R.id.upButton, R.id.volumeUp, R.id.channelUp, R.id.guideButton)
        // Each key goes out asynchronously; the wait holds until all four effects show.
        waitFor("up, volume 11, channel 2, guide") {
            logged("pointer button name=UP") && tv.volume == 11 && tv.channel == 2 && tv.foregroundApp == "com.webos.app.tvguide"
        }
    }

    @Test
    fun powerOffOnlyForPremium() {
        val (_, f) = openRemote(32)
        press(f, R.id.powerButton, R.id.volumeDown)
        waitFor("volume down") { logged("ssap ssap://audio/volumeDown") }
        // Without premium, the power tap leaves an AlertDialog showing and sends no turnOff.
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt is AlertDialog && prompt.isShowing)
        assertFalse(logged("ssap ssap://system/turnOff"))
        e_2.a_2.a().setPremiumForTest(true)
        press(f, R.id.powerButton)
        waitFor("turnOff") { !tv.power }
    }

    @Test
    fun inputPickerAndTouchpad() {
        val (_, f) = openRemote(33)
        press(f, R.id.inputButton)
        // The picker lists three inputs; item position 1, the second, is expected to select
        // HDMI_2.
        waitFor("input list") { f.inputAdapter?.count == 3 }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        waitFor("switch") { tv.input == "HDMI_2" }
        press(f, R.id.touchpadTab, R.id.touchpadLayout)
        val pad = f.requireView().findViewById<View>(R.id.touchpadLayout)
        val t = SystemClock.uptimeMillis()
        // All events share one downTime and eventTime t; only the action and the coordinates
        // differ.
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        // A drag from (100,100) to (130,90) is expected to be reported as dx=30, dy=-10.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f); touch(MotionEvent.ACTION_MOVE, 130f, 90f); touch(MotionEvent.ACTION_UP, 130f, 90f)
        touch(MotionEvent.ACTION_DOWN, 50f, 50f); touch(MotionEvent.ACTION_UP, 50f, 50f)
        waitFor("click") { logged("pointer click") }
        assertTrue(logged("pointer move dx=30 dy=-10"))
    }

    @Test
    fun capabilityGatesRefusedPinAndLostConnection() {
        // A short PIN stays in the dialog; a wrong one is refused by the TV and no remote opens.
        tapLgRow(34)
        // Three digits are refused locally with a toast, and the dialog stays open.
        enterPin("123")
        assertEquals(discovery.getString(R.string.pairing_key_too_short), ShadowToast.getTextOfLatestToast())
        assertTrue(discovery.pairingDialog!!.isShowing)
        discovery.pairingDialog!!.findViewById<EditText>(R.id.edtPin).setText("00000000")
        discovery.pairingDialog!!.findViewById<View>(R.id.btn_submit).performClick()
        // The TV answers the wrong PIN with refused, and discovery drops its pending device.
        waitFor("refused") { logged("ssap ssap://pairing/setPin 00000000 -> refused") && discovery.pendingDevice == null }
        assertNull(shadowOf(discovery).peekNextStartedActivity())
        // Tapping the row again pairs afresh; the gates of mute (VolumeControl.Any), digits (KeyControl.KeyCode) and play pass.
        val (_, f) = openRemote(34)
        press(f, R.id.muteButton, R.id.btnSeven, R.id.playButton)
        waitFor("gated keys") { tv.muted && tv.mediaState == "play" && logged("pointer button name=7") }
        // Connected: the row opens the remote at once, without pairing.
        tapLgRow(34)
        // nextStartedActivity also takes this intent off the queue, so the later openRemote sees
        // only its own.
        assertEquals(LGNewFlowScreen::class.java.name, shadowOf(discovery).nextStartedActivity.component!!.className)
        // The TV goes away: presses break nothing and are not replayed; the row then pairs again.
        tvs!!.stop()
        waitFor("disconnected") { !f.getTv().isConnected() }
        press(f, R.id.volumeUp, R.id.upButton, R.id.guideButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Same host, new TV instance; the tapLgRow inside openRemote then reads tv from it.
        tvs = StandinTv.start("lg@$ip")
        val (_, again) = openRemote(34)
        press(again, R.id.volumeUp, R.id.downButton)
        // Volume 11 on the new TV, as after one volumeUp in the first test, means only the press
        // made after reconnecting arrived.
        waitFor("volume and DOWN after reconnect") { tv.volume == 11 && logged("pointer button name=DOWN") }
        // UP was only pressed while the TV was gone, so the absence of an UP line means it was not
        // replayed.
        assertFalse(logged("pointer button name=UP"))
    }
}
