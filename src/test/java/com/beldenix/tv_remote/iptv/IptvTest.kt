/*
 * Drives the IPTV screens under Robolectric against a FileServer serving files from
 * FileServer.DEFAULT_ROOT and, for casting, a DLNA TV started through StandinTv. Each test builds
 * a screen and taps views by id, then follows the started intents, either by building the next
 * activity itself or through the shared open helper. Lists load from the server asynchronously, so
 * the tests poll with until. The FileServer starts before each test and stops after it, together
 * with Koin, so every test begins with a fresh server and fresh dependency state. rows reads the
 * names of the laid-out RecyclerView rows, and the fixed w360dp-h720dp screen size decides how
 * many rows are laid out.
 */
package com.beldenix.tv_remote.iptv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.open
import com.beldenix.tv_remote.lanvotec.CastDiscoveryScreen
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.rokusamsung.bindNotificationService
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment
import androidx.navigation.fragment.NavHostFragment
import android.widget.CheckBox
import com.google.android.exoplayer2.Player
import androidx.appcompat.app.AlertDialog
import app.viewmodels.CastingDeviceViewModel
import org.koin.android.ext.android.get
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.FileServer
import standin.tv.DlnaTv
import standin.tv.StandinTv
import java.io.File

/** The IPTV jobs from the screens the app opens, against the stand-in IPTV server (and TV). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class IptvTest {
    /**
     * The live stream the channel files point to; the cast test expects the TV to fetch exactly
     * this URL, and the single-link option must pass it on unchanged.
     */
    private val STREAM = "http://127.0.0.1:8088/iptv/live/one.m3u8"
    private lateinit var files: FileServer

    /**
     * Started for each test so each test has a listening server; down stops it again so the port
     * is free for the next test.
     */
    @Before fun up() { files = FileServer.start(FileServer.DEFAULT_ROOT, FileServer.DEFAULT_ADDRESS) }

    /**
     * stopKoin clears the Koin context the activities started, so the next test's application can
     * start it again.
     */
    @After fun down() { stopKoin(); files.stop() }

    @Test fun countriesFromServerAndSearch() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        home.findViewById<View>(R.id.btn_iptv).performClick()
        val main = open<IptvMainScreen>(home)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The four countries arrive from the server and are listed in alphabetical order.
        until { rows(list).size == 4 }
        assertEquals(listOf("Canada", "France", "Germany", "Italy"), rows(list))
        main.findViewById<View>(R.id.imageView).performClick()
        // The search matches inside a name regardless of case, so ERM leaves only Germany, and the
        // tapped row passes its code DE on to ChannelListScreen.
        main.findViewById<TextView>(R.id.inputField).text = "ERM"
        until { rows(list) == listOf("Germany") }
        list.getChildAt(0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals("DE", next.getStringExtra("country_code"))
        assertEquals(ChannelListScreen::class.java.name, next.component!!.className)
    }

    @Test fun channelsOfCountrySearchAndPlay() {
        val channels = countryChannels()
        val list = channels.findViewById<RecyclerView>(R.id.recyclerView)
        // countryChannels opened France in online mode, and both of its channels come from the
        // server.
        assertEquals(listOf("Demo News", "Demo Sport"), rows(list))
        channels.findViewById<TextView>(R.id.inputField).text = "spo"
        until { rows(list) == listOf("Demo Sport") }
        list.getChildAt(0).performClick()
        // The row's dialog offers local playback or casting; layout_local plays on this device,
        // and the test builds the started intent into the player activity itself.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_local).performClick()
        val screen = Robolectric.buildActivity(PlayChannelScreen::class.java, shadowOf(channels).nextStartedActivity).setup()
        val player = screen.get()
        // Up to 30 seconds, because the player must load the stream from the server before it
        // reports STATE_READY.
        until(30) { player.binding!!.playerView.player?.playbackState == Player.STATE_READY }
        assertEquals("Demo Sport", player.findViewById<TextView>(R.id.exo_title).text.toString())
        // A full background and foreground cycle, after which the player must reach STATE_READY
        // again.
        screen.pause().stop().restart().start().resume()
        until(30) { player.binding!!.playerView.player?.playbackState == Player.STATE_READY }
    }

    @Test fun castChannelWithAndWithoutConnectedTv() {
        val tvs = StandinTv.start("dlna@127.0.0.6")
        try {
            // Clearing first means fetched only matches lines written during this test.
            StandinTv.clearLog()
            val channels = countryChannels()
            val list = channels.findViewById<RecyclerView>(R.id.recyclerView)
            // Taps a channel row, then picks the cast option of the dialog that row shows.
            val cast = { row: Int -> list.getChildAt(row).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_cast).performClick() }
            // Waits for the TV to log a fetch of STREAM, then clears the log so the next call
            // waits for a new fetch instead of matching the old line.
            val fetched = { until { StandinTv.log().any { it.contains("dlna@127.0.0.6 fetched $STREAM") } }; StandinTv.clearLog() }
            // No TV is connected yet, so casting opens device discovery.
            cast(0)
            val discovery = open<CastDiscoveryScreen>(channels)
            val devices = discovery.findViewById<RecyclerView>(R.id.recycler_view)
            until { devices.childCount > 0 }
            // Picking the found TV connects it and sends it the stream, which the TV then fetches.
            devices.getChildAt(0).performClick()
            fetched()
            assertEquals(STREAM, (tvs.tv("dlna") as DlnaTv).uri)
            val player = open<PlayChannelScreen>(discovery)
            // With a TV now connected, the second row goes to the TV straight away and the player
            // starts with the cast extra set to true.
            cast(1)
            fetched()
            assertEquals(true, shadowOf(channels).nextStartedActivity.getBooleanExtra("cast", false))
            // Casting the first row again shows an AlertDialog and starts no activity.
            cast(0)
            assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
            assertNull(shadowOf(channels).nextStartedActivity)
            // start_cast in the player opens a dialog whose cancel leaves the view model with no
            // connected device.
            player.findViewById<View>(R.id.start_cast).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
            assertNull(player.get<CastingDeviceViewModel>().connectedDevice)
        } finally {
            // Stops the TV even when an assertion fails, so the next test can start its own.
            tvs.stop()
        }
    }

    @Test fun playlistsByUrlAndFileSavedListedOpenedDeleted() {
        val main = Robolectric.buildActivity(IptvMainScreen::class.java).setup().get()
        main.findViewById<View>(R.id.contentLayout).performClick()
        // The controller is kept so listed can pause and resume the playlist screen while waiting
        // for saved rows.
        val playlists = Robolectric.buildActivity(PlaylistScreen::class.java, shadowOf(main).nextStartedActivity).setup()
        val screen = playlists.get()
        screen.findViewById<View>(R.id.addPlaylistButton).performClick()
        var add = open<SelectIptvAddOptionScreen>(screen)
        add.findViewById<View>(R.id.urlOption).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.nameInput).text = "By URL"
        dialog.findViewById<TextView>(R.id.playlistUrlTxt).text = "http://127.0.0.1:8088/iptv/playlist.m3u"
        dialog.findViewById<View>(R.id.daismiss_btn).performClick()
        // Saving downloads the playlist from the server, so the test waits until the add screen
        // starts the channel list; that playlist has three channels.
        until { shadowOf(add).peekNextStartedActivity() != null }
        assertEquals(3, channelsOf(open<ChannelListScreen>(add)).size)
        val saved = screen.findViewById<RecyclerView>(R.id.playlistRecycler)
        listed(playlists, "By URL")
        saved.getChildAt(0).performClick()
        // Reopening the saved playlist gives the same three channels in file order.
        assertEquals(listOf("Demo News", "Demo Sport", "Demo Radio"), channelsOf(open<ChannelListScreen>(screen)))

        screen.findViewById<View>(R.id.addPlaylistButton).performClick()
        add = open<SelectIptvAddOptionScreen>(screen)
        add.findViewById<View>(R.id.fileOption).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.pickFileOption).performClick()
        val file = Uri.parse("content://files/mine.m3u")
        // The file picker is answered by hand: the content URI is backed by the same playlist
        // file, and it is delivered as the result of the picker intent the add screen started.
        shadowOf(add.contentResolver).registerInputStream(file, File(FileServer.DEFAULT_ROOT, "iptv/playlist.m3u").inputStream())
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        dialog.findViewById<TextView>(R.id.nameInput).text = "From file"
        dialog.findViewById<View>(R.id.daismiss_btn).performClick()
        assertEquals(3, channelsOf(open<ChannelListScreen>(add)).size)
        // listed compares the whole row list, so it passes only when From file is the one row
        // shown.
        listed(playlists, "From file")

        // A single link skips the playlist and starts a player with the URL in the PATH extra.
        add.findViewById<View>(R.id.singleLinkOption).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.playlistUrlTxt).text = STREAM
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.daismiss_btn).performClick()
        assertEquals(STREAM, shadowOf(add).nextStartedActivity.getStringExtra("PATH"))
    }

    @Test fun iptvTabInsideRemoteFlow() {
        bindNotificationService()
        val roku = Robolectric.buildActivity(RokuNewFlowScreen::class.java, Intent().putExtra("ipAd", "127.0.0.4")
            .putExtra("dName", "Den")).setup().get()
        roku.binding.settingsLayout.performClick()
        // Opening settings first shows a disclaimer; ticking never-show and saving closes it,
        // after which the nav host switches to the IPTV tab.
        val disclaimer = ShadowDialog.getLatestDialog()
        disclaimer.findViewById<CheckBox>(R.id.cbNeverShow).isChecked = true
        disclaimer.findViewById<View>(R.id.saveExitBtn).performClick()
        val host = roku.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        until { host.childFragmentManager.primaryNavigationFragment is IptvFragment }
        val tab = host.childFragmentManager.primaryNavigationFragment as IptvFragment
        tab.binding.importButton.performClick()
        val file = Uri.parse("content://files/tab.m3u")
        shadowOf(roku.contentResolver).registerInputStream(file, File(FileServer.DEFAULT_ROOT, "iptv/playlist.m3u").inputStream())
        // The import picker was started from the hosting activity, so the result is delivered to
        // roku, and the imported playlist then appears under its file name tab.m3u.
        shadowOf(roku).receiveResult(shadowOf(roku).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        until { "tab.m3u" in rows(tab.binding.playlistRecycler) }
        // Taps the imported row by its position among the laid-out rows.
        tab.binding.playlistRecycler.getChildAt(rows(tab.binding.playlistRecycler).indexOf("tab.m3u")).performClick()
        assertEquals(listOf("Demo News", "Demo Sport", "Demo Radio"), channelsOf(open<ChannelListScreen>(roku)))
        // zoomButton leaves the tab for the full IPTV main screen.
        tab.binding.zoomButton.performClick()
        open<IptvMainScreen>(roku)
    }

    /**
     * Passes when the playlist rows equal names exactly; otherwise it pauses and resumes the
     * screen to give it another lifecycle pass, and run returns false so the wait goes on.
     */
    private fun listed(c: ActivityController<PlaylistScreen>, vararg names: String) =
        until { rows(c.get().findViewById(R.id.playlistRecycler)) == names.toList() || run { c.pause().resume(); false } }

    private fun channelsOf(list: ChannelListScreen) = rows(list.findViewById(R.id.recyclerView))

    /**
     * Opens the channel list for France in online mode and returns once at least one row is laid
     * out.
     */
    private fun countryChannels(): ChannelListScreen {
        val channels = Robolectric.buildActivity(ChannelListScreen::class.java, Intent().putExtra("country_code", "FR")
            .putExtra("name", "France").putExtra("from_online", true)).setup().get()
        until { channels.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        return channels
    }

    /**
     * Reads only the rows the RecyclerView has laid out, in screen order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tvListItemName).text.toString()
    }

    /**
     * Polls cond through idleUntil for up to secs seconds, 10 by default.
     */
    private fun until(secs: Long = 10, cond: () -> Boolean) = idleUntil("condition", secs, 100, cond)
}
