package com.beldenix.tv_remote.rokusamsung

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.AppDatabase
import com.beldenix.tv_remote.roku.media.romote.activity.RokuRemoteActivity
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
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
import org.robolectric.shadows.ShadowToast
import roku.RokuDeviceRepository
import roku.RokuPreferences
import standin.tv.StandinTv

@RunWith(RobolectricTestRunner::class)
class RokuTest {
    private lateinit var tvs: StandinTv
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun up() {
        tvs = StandinTv.start("roku@127.0.0.4")
        StandinTv.clearLog()
        bindNotificationService()
    }

    @After fun down() {
        tvs.stop()
        stopKoin()
    }

    /**
     * Idles once after setup so work posted during creation has run before the test touches views.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(RokuNewFlowScreen::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** Rows kept for Roku TVs of this name (the database instance outlives a test). */
    private fun rokuRows(name: String?): Int {
        var n = 0
        // The query runs on a separate thread that is joined before n is read; rows are matched by
        // device_name, so a null name counts rows with a null name.
        Thread { n = AppDatabase.getInstance(app).dbDeviceDao().getRecentDevicesAll(2).count { it?.device_name == name } }.apply { start(); join() }
        return n
    }

    /** The Wi-Fi list's Roku row connects (device info kept), a key and an app launch reach the TV. */
    @Test fun rokuFromDiscoveryKeyAndLaunch() {
        val intent = openFromDiscovery("roku")
        assertEquals(RokuNewFlowScreen::class.java.name, intent.component!!.className)
        // The selected device is set after the TV answers device-info on another thread; its host
        // is built from the IP and port 8060.
        waitFor("device-info") { RokuPreferences.getSelectedDevice(app) != null }
        assertEquals("http://127.0.0.4:8060", RokuDeviceRepository.get(app, RokuPreferences.getSelectedDevice(app))!!.host)
        val s = open(intent)
        // Remote keys are found by view tag; "Home" must reach the TV as POST /keypress/Home.
        current(s).requireView().findViewWithTag<View>("Home").performClick()
        waitFor("key") { logged("POST /keypress/Home -> home") }
        s.binding.searchLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = current(s).requireView().findViewById<RecyclerView>(R.id.roku_channel_list)
        // Four apps are expected from the TV; layout() gives the list a 1000x2000 size so that it
        // creates view holders to tap.
        waitFor("apps") { list.adapter?.itemCount == 4 }
        layout(list)
        // Position 1 is the app the TV launches with id 837, as the log line below shows.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("launch") { logged("POST /launch/837 -> active YouTube") }
        // The visit is remembered once under the intent's dName.
        waitFor("remembered") { rokuRows(intent.getStringExtra("dName")) == 1 }
    }

    /** The older Roku remote keeps its two panes through a rotation. */
    @Test fun olderRokuRemoteSurvivesRecreate() {
        val intent = Intent(app, RokuRemoteActivity::class.java).putExtra("ipAd", "127.0.0.4").putExtra("dName", "Den")
        // recreate() destroys and rebuilds the activity as a rotation would; afterwards both
        // fragments must still have a view attached to a parent.
        val screen = Robolectric.buildActivity(RokuRemoteActivity::class.java, intent).setup().recreate().get()
        assertEquals(2, screen.supportFragmentManager.fragments.count { it.view?.parent != null })
    }

    /** The remembered Roku is one row per name; typed letters keep their order; Back returns to the remote, then leaves; a Roku that is gone says so. */
    @Test fun rokuScreenRules() {
        val intent = Intent(app, RokuNewFlowScreen::class.java).putExtra("ipAd", "127.0.0.4").putExtra("dName", "Den")
        open(intent)
        waitFor("row") { rokuRows("Den") == 1 }
        // Opening the same intent a second time must not add a second "Den" row, as the later
        // count checks.
        val s = open(intent)
        current(s).requireView().findViewById<EditText>(R.id.roku_text).setText("hello")
        current(s).requireView().findViewById<View>(R.id.roku_send_text).performClick()
        // The whole word must appear in the log in the order typed.
        waitFor("typed in order") { logged("typed \"hello\"") }
        current(s).requireView().findViewById<EditText>(R.id.roku_text).setText(" ")
        current(s).requireView().findViewById<View>(R.id.roku_send_text).performClick()
        // A single space is sent as a literal key and must be URL-encoded as %20.
        waitFor("space as %20") { logged("POST /keypress/Lit_%20") }
        s.binding.searchLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.rokuChannelFragment, s.navController!!.currentDestination!!.id)
        // The first Back pops the channel list to the home destination without finishing; the
        // second Back finishes the activity.
        s.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.roku_home_fragment, s.navController!!.currentDestination!!.id)
        assertFalse(s.isFinishing)
        s.onBackPressed()
        assertTrue(s.isFinishing)
        // Half a second of real time lets any write on leaving reach the database before the row
        // count is checked again.
        Thread.sleep(500)
        assertEquals(1, rokuRows("Den"))

        // With the TV stopped, tapping Select must fail and show the network-error toast.
        tvs.stop()
        val gone = open(intent)
        current(gone).requireView().findViewWithTag<View>("Select").performClick()
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.connection_network_error) }
    }
}
