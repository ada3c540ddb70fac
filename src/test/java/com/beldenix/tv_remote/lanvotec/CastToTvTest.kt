/*
 * Drives casting end to end with a StandinTv DLNA renderer on 127.0.0.6. A video file and its
 * FakeMediaStore row are picked in SA_VideosActivity, and the started CastDiscoveryScreen must
 * list the renderer; tapping it should make the phone serve the file and the renderer fetch and
 * play it. CastPlayerScreen, started by discovery, then sends a seek and a disconnect that the
 * renderer must see. Premium is set per test through setPremiumForTest and reset in down(), and
 * up() gives the active network the Wi-Fi transport before any screen reads it.
 */
package com.beldenix.tv_remote.lanvotec

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.landetro.CastVideosFragment
import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import com.zipoapps.premiumhelper.e_2
import network.NetworkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.tv.DlnaTv
import standin.tv.StandinTv
import java.io.File
import java.time.Duration

/** A video picked in the cast browser is served by the phone and played by the stand-in DLNA renderer. */
@RunWith(RobolectricTestRunner::class)
class CastToTvTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var tvs: StandinTv
    private lateinit var video: File

    @Before fun up() {
        tvs = StandinTv.start("dlna@127.0.0.6")
        FakeMediaStore.install()
        // A file name with a space, so the URL check below also covers encoding; 4000 bytes is the
        // size the renderer must fetch in full.
        video = File(app.filesDir, "clip one.mp4").apply { writeBytes(ByteArray(4000) { it.toByte() }) }
        FakeMediaStore.add("video", mapOf("_id" to "2", "title" to "clip one", "duration" to "5000", "bucket_id" to "7", "bucket_display_name" to "Movies", "_size" to "4000", "_data" to video.path, "datetaken" to 1))
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    @After fun down() {
        // Resets premium so a true set by one test does not carry into the next.
        e_2.a_2.a().setPremiumForTest(false)
        stopKoin()
        tvs.stop()
    }

    private fun until(what: String, done: () -> Boolean) = idleUntil(what, 20, 100, done)

    /** Opens the videos browser, taps the video and picks the stand-in renderer on the device list. */
    private fun pickVideoAndRenderer(): CastDiscoveryScreen {
        val videos = Robolectric.buildActivity(SA_VideosActivity::class.java).setup().get()
        // A lambda, so each call looks up the current fragment and its RecyclerView again instead
        // of holding an early reference.
        val grid = { videos.supportFragmentManager.fragments.filterIsInstance<CastVideosFragment>().first().binding.recyclerView }
        // childCount counts laid-out child views, not adapter items, so this waits until there is
        // a view that can be tapped.
        until("video grid") { grid().childCount == 1 }
        grid().getChildAt(0).performClick()
        // Robolectric only records started activities, so the discovery screen is built here from
        // the intent that the tap recorded.
        val next = shadowOf(videos).nextStartedActivity
        val discovery = Robolectric.buildActivity(CastDiscoveryScreen::class.java, next).setup().get()
        val devices = discovery.findViewById<RecyclerView>(R.id.recycler_view)
        until("renderer in the device list") { devices.childCount > 0 }
        devices.getChildAt(0).performClick()
        // Advances the main looper by six seconds of looper time, so delayed work after the pick
        // runs before the caller checks the renderer or the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return discovery
    }

    private fun dlna() = tvs.tv("dlna") as DlnaTv

    @Test fun castVideoPlaysOnTheRendererThenSeekAndDisconnectReachIt() {
        e_2.a_2.a().setPremiumForTest(true)
        val discovery = pickVideoAndRenderer()
        // fetchedBytes equal to 4000 shows that the renderer read the whole file from the phone's
        // server.
        until("renderer fetched the file") { dlna().fetchedBytes == video.length() }
        // The URL is the phone's IP, port 8080, then the file path encoded with "/" kept, so "clip
        // one.mp4" appears as "clip%20one.mp4".
        assertEquals("http://" + NetworkUtils.getIpAddress(app) + ":8080/" + Uri.encode(video.path, "/"), dlna().uri)
        until("renderer playing") { dlna().state == "PLAYING" }

        val player = Robolectric.buildActivity(CastPlayerScreen::class.java, shadowOf(discovery).nextStartedActivity).setup().get()
        // Clears the log so the Seek check below matches only requests sent after the forward tap.
        StandinTv.clearLog()
        player.findViewById<View>(R.id.cp_forward).performClick()
        until("seek on the renderer") { StandinTv.log().any { it.contains("Seek") } }

        player.findViewById<View>(R.id.cp_disconnect).performClick()
        // The disconnect button only opens a confirmation dialog; the tap on text_disconnect
        // inside it is what must reach the renderer as a stop.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_disconnect).performClick()
        until("stop on the renderer") { dlna().state == "STOPPED" }
        assertNull(player.get<CastingDeviceViewModel>().connectedDevice)
    }

    @Test fun withoutPremiumTheDevicePickShowsThePremiumDialogAndCastsNothing() {
        pickVideoAndRenderer()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        // Waits half a second of real time so a fetch started on another thread would have shown;
        // fetchedBytes still at -1 means the renderer fetched nothing.
        Thread.sleep(500)
        assertEquals(-1L, dlna().fetchedBytes)
    }
}
