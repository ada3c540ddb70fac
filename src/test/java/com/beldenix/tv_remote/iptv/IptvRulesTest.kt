/*
 * Checks the IPTV rules under Robolectric. Both M3U parsers must agree on entries with full,
 * partial or no attributes, and DataHolder must join channels to streams per country from the
 * FileServer. With no server running, loads must fail with toasts and no navigation. The
 * add-playlist dialogs must refuse missing names, links and files. Only
 * channelsJoinTheirStreamsByCountry starts the FileServer, and unreachableServer depends on it not
 * running.
 */
package com.beldenix.tv_remote.iptv

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment
import iptv.datasource.DataSource
import iptv.repository.DataHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.FileServer
import java.io.File

/** The rules the IPTV jobs rest on: M3U parsing, the channel-stream join, an unreachable server, an empty name. */
@RunWith(RobolectricTestRunner::class)
class IptvRulesTest {
    @After fun down() { stopKoin() }

    @Test fun m3uEntriesWithAndWithoutAttributes() {
        // The playlist file is read from disk, not served. The trailing URL, with no info line
        // before it, must yield no channel.
        val text = File(FileServer.DEFAULT_ROOT, "iptv/playlist.m3u").readText() + "http://127.0.0.1/orphan.m3u8\n"
        // Built without setup, so the activity is never created; only its parser is used.
        val screen = Robolectric.buildActivity(SelectIptvAddOptionScreen::class.java).get()
        for (parsed in listOf<List<IPTVMatchedChannelModel>>(screen.parseM3UContent(text), IptvFragment().parseM3uPlaylist(text))) {
            assertEquals(listOf("Demo News", "Demo Sport", "Demo Radio"), parsed.map { it.channel.name })
            val (full, group, bare) = parsed.map { it.channel }
            assertEquals(listOf("DemoNews.fr", "http://127.0.0.1:8088/iptv/logo.png", listOf("News")), listOf(full.id, full.logo, full.categories))
            // An entry with only a group gets id Unknown and no logo, and its group is split into
            // Sports and Live.
            assertEquals(listOf("Unknown", null, listOf("Sports", "Live")), listOf(group.id, group.logo, group.categories))
            assertEquals(listOf("Unknown", null, null), listOf(bare.id, bare.logo, bare.categories))
            assertEquals("DemoNews.fr", parsed[0].stream.channel)
            // Each of the three entries is expected to carry the same stream url.
            assertTrue(parsed.all { it.stream.url == "http://127.0.0.1:8088/iptv/live/one.m3u8" })
        }
    }

    @Test fun channelsJoinTheirStreamsByCountry() {
        val files = FileServer.start(FileServer.DEFAULT_ROOT, FileServer.DEFAULT_ADDRESS)
        try {
            val holder = DataHolder(DataSource())
            // fetchCountryChannels returns a Result; getOrThrow turns a failed load into an
            // exception in the test.
            val names = { code: String -> runBlocking { holder.fetchCountryChannels(code) }.getOrThrow().map { it.channel.name } }
            assertEquals(listOf("Demo News", "Demo Sport"), names("FR"))
            assertEquals(listOf("Demo Kids"), names("DE"))
            // A country with no channels gives an empty list, and the screen for that country
            // shows the header and hides the list.
            assertEquals(emptyList<String>(), names("CA"))
            val screen = Robolectric.buildActivity(ChannelListScreen::class.java, Intent().putExtra("country_code", "CA")
                .putExtra("name", "Canada").putExtra("from_online", true)).setup().get()
            until { screen.findViewById<View>(R.id.headerLayout).visibility == View.VISIBLE }
            assertEquals(View.GONE, screen.findViewById<View>(R.id.recyclerView).visibility)
        } finally {
            files.stop()
        }
    }

    @Test fun unreachableServer() {
        // No FileServer is running here, so the fetch returns a failed Result instead of throwing.
        assertTrue(runBlocking { DataHolder(DataSource()).fetchCountryChannels("FR") }.isFailure)
        val main = Robolectric.buildActivity(IptvMainScreen::class.java).setup().get()
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_loading_countries) }
        // After the failure toast, no dialog is left showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        val add = Robolectric.buildActivity(SelectIptvAddOptionScreen::class.java).setup().get()
        add.findViewById<View>(R.id.urlOption).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.nameInput).text = "Gone"
        dialog.findViewById<TextView>(R.id.playlistUrlTxt).text = "http://127.0.0.1:8088/iptv/playlist.m3u"
        dialog.findViewById<View>(R.id.daismiss_btn).performClick()
        // A named URL playlist that cannot load shows failed_to_load_data and starts nothing.
        until { ShadowToast.getTextOfLatestToast() == add.getString(R.string.failed_to_load_data) }
        assertNull(shadowOf(add).nextStartedActivity)
    }

    @Test fun emptyNameOrLinkIsRefused() {
        val add = Robolectric.buildActivity(SelectIptvAddOptionScreen::class.java).setup().get()
        add.findViewById<View>(R.id.urlOption).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.playlistUrlTxt).text = "http://127.0.0.1:8088/iptv/playlist.m3u"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.daismiss_btn).performClick()
        // A URL without a name is refused with validation_err.
        assertEquals(add.getString(R.string.validation_err), ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().dismiss()
        add.findViewById<View>(R.id.fileOption).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.daismiss_btn).performClick()
        assertEquals(add.getString(R.string.select_file_first), ShadowToast.getTextOfLatestToast())
        // Setting selectedFileData passes the missing-file check, so the same dialog now fails
        // only on the empty name.
        add.selectedFileData = add.parseM3UContent(File(FileServer.DEFAULT_ROOT, "iptv/playlist.m3u").readText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.daismiss_btn).performClick()
        assertEquals(add.getString(R.string.enter_name_err), ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().dismiss()
        add.findViewById<View>(R.id.singleLinkOption).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.daismiss_btn).performClick()
        // Four toasts, one per refused submit, the last from the single-link dialog.
        assertEquals(4, ShadowToast.shownToastCount())
        assertNull(shadowOf(add).nextStartedActivity)
    }

    /**
     * Waits 10 seconds, in 100 ms looper steps.
     */
    private fun until(cond: () -> Boolean) = idleUntil("condition", 10, 100, cond)
}
