/*
 * Tests the IR remote part of the app under Robolectric: the brand list from home, the pad and the
 * tabbed brand screens, the dialog shown without an IR emitter, saved remotes in the Room
 * database, and the IR code data itself. ShadowIrBlaster replaces ConsumerIrManager in the tests
 * that name it in @Config, and it records every transmit in a companion list that up resets before
 * each test. Screens are built from the intents the previous screen started, through start and
 * next, with the main looper idled after each step. Database reads and writes go through db on a
 * separate thread. nec and sentAsText turn a recorded transmission into a frame number or into
 * text, which the tests compare with the expected codes.
 */
package com.beldenix.tv_remote.irpad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.helpers.IrCodeLoader
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.IR_Activities.Funai_Models
import com.beldenix.tv_remote.IR_Activities.MainActivity
import com.beldenix.tv_remote.IR_Activities.TECHNIKA_MODELS
import com.beldenix.tv_remote.MyRemoteScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.Task
import com.beldenix.tv_remote.Themes.ThemesScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.rokusamsung.bindNotificationService
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A phone's IR blaster (Robolectric has no ConsumerIrManager of its own): with or without an emitter, transmits recorded. */
@Implements(ConsumerIrManager::class)
class ShadowIrBlaster {
    /**
     * Empty, so building the manager needs no system service.
     */
    @Implementation fun __constructor__(context: Context) {}
    @Implementation fun hasIrEmitter() = emitter
    /**
     * Each transmit appends its carrier and a reference to the pattern array.
     */
    @Implementation fun transmit(carrierFrequency: Int, pattern: IntArray) { sent += carrierFrequency to pattern }
    /**
     * Kept in the companion, so this state is shared by every shadow instance and every test until
     * up resets it.
     */
    companion object { var emitter = true; val sent = mutableListOf<Pair<Int, IntArray>>() }
}

/** From home: brand list, brand screens, IR pad, no-emitter dialog, recent remotes; then their rules. */
@RunWith(RobolectricTestRunner::class)
class IrPadTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resets the shared shadow state, because some tests switch the emitter off or leave transmits
     * recorded.
     */
    @Before fun up() { ShadowIrBlaster.emitter = true; ShadowIrBlaster.sent.clear() }

    @After fun end() { stopKoin() }

    /**
     * Runs the main looper's tasks that fall due within ms milliseconds of clock time; with 0 it
     * runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Waits for up to 15 seconds through idleUntil, using what as the description.
     */
    private fun waitFor(what: String, done: () -> Boolean) = idleUntil(what, 15, 50, done)

    /**
     * Builds the activity class named by the intent's component with the intent itself, then idles
     * 250 ms of main-looper time so delayed startup work runs before the test looks; the cast is
     * unchecked, so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle(250) }

    /**
     * Takes and removes the next started intent; the !! fails the test when nothing was started.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity!!

    /**
     * Runs the query on a new thread and joins it before returning, so r is assigned by the time
     * it is read.
     */
    private fun <T> db(query: () -> T): T { var r: T? = null; Thread { r = query() }.apply { start(); join() }; @Suppress("UNCHECKED_CAST") return r as T }

    /**
     * Reads one saved remote by name; the delete waits expect null once the remote is gone.
     */
    private fun task(name: String) = db { DatabaseClient.getInstance(app).appDatabase.taskDao().getSingleRecord(name) }

    /** Home's IR remote button opens the brand list. */
    private fun openList(): IRTvListScreen {
        val home = start<HomeScreen>(Intent(app, HomeScreen::class.java))
        home.findViewById<View>(R.id.btn_ir_remote).performClick()
        return start(next(home))
    }

    /**
     * Builds each row through the adapter instead of reading ListView children, so every row is
     * named, not only the ones on screen.
     */
    private fun names(rows: ListView) = (0 until rows.adapter.count).map { rows.adapter.getView(it, null, rows).findViewById<TextView>(R.id.tvName).text.toString() }

    /** Taps row [i] of the list; returns what it starts. */
    private fun tap(list: IRTvListScreen, i: Int): Intent {
        val rows = list.findViewById<ListView>(R.id.brand_list)
        // A row built by getView is not attached to the list, so this click reaches only a
        // listener the adapter set on the row view itself.
        rows.adapter.getView(i, null, rows).performClick(); idle()
        return next(list)
    }

    /** Home -> brand list -> [brand] searched and tapped: the list and the intent it starts. */
    private fun fromList(brand: String): Pair<IRTvListScreen, Intent> {
        val list = openList()
        val rows = list.findViewById<ListView>(R.id.brand_list)
        list.searchText.setText(brand)
        // Waits until every remaining row starts with the search text, ignoring case; indexOf then
        // needs the exact name, such as Funai, to be among them.
        waitFor("search $brand") { names(rows).all { it.lowercase().startsWith(brand.lowercase()) } }
        return list to tap(list, names(rows).indexOf(brand))
    }

    /**
     * Depth-first: the view itself first, then each child's subtree in child order.
     */
    private fun all(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())

    private inline fun <reified T : View> find(v: View): T? = all(v).filterIsInstance<T>().firstOrNull()

    /**
     * Finds views whose content description is the given string resource; first() fails when none
     * matches.
     */
    private fun described(a: Activity, text: Int) =
        ArrayList<View>().also { a.window.decorView.findViewsWithText(it, a.getString(text), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first()

    /** The key [key] on tab [tab] of a brand screen, the tab tapped first. */
    private fun tabKey(screen: Activity, tab: Int, key: String = "power"): View {
        // Selecting the tab moves the pager too. The key is read from the page's fragment, which
        // relies on getItem returning the fragment already shown, since requireView throws for a
        // fragment without a view.
        find<TabLayout>(screen.window.decorView)!!.getTabAt(tab)!!.select(); idle()
        val pager = find<ViewPager>(screen.window.decorView)!!
        return (pager.adapter as FragmentPagerAdapter).getItem(tab).requireView().findViewWithTag(key)
    }

    /** The 32 bits of an NEC frame, LSB first, a long space for a 1: 0xF708FB04 = address 04, command 08. */
    private fun nec(p: IntArray) = (0 until 32).fold(0L) { bits, i -> if (p[3 + 2 * i] > 1000) bits or (1L shl i) else bits }

    /**
     * Renders the single recorded transmission as the carrier followed by the durations, each
     * ending in a comma, which is the form convertIrSignal returns; single() fails unless exactly
     * one transmit happened.
     */
    private fun sentAsText() = ShadowIrBlaster.sent.single().let { (f, p) -> "$f," + p.joinToString("") { "$it," } }

    @Test fun homeOpensTheBrandListWhichSearchesAndOpensThePad() {
        val list = openList()
        val rows = list.findViewById<ListView>(R.id.brand_list)
        // The unfiltered list has 135 brands, and everyBrandScreenTab taps the same number of
        // rows.
        assertEquals(135, rows.adapter.count)
        list.findViewById<View>(R.id.search_icon).performClick()
        assertEquals(View.VISIBLE, list.searchBar.visibility)
        list.searchText.setText("sa")
        // sa leaves five brands in the list's own order, which is not alphabetical.
        waitFor("filtered list") { rows.adapter.count == 5 }
        assertEquals(listOf("SAMSUNG", "Sansui", "Saba", "Sanyo", "SAMSUNG 2"), names(rows))
        val pad = tap(list, 1)
        assertEquals(MainActivity::class.java.name, pad.component!!.className)
        assertEquals("Sansui", pad.getStringExtra("brand_name"))
        list.findViewById<View>(R.id.search_clear).performClick()
        // Clearing the search brings back all 135 rows.
        waitFor("whole list") { rows.adapter.count == 135 }
    }

    /** Funai (Funai family) and Technika (Technika family) from the list: tabs = pages, a tab shows its page and sends its model's code, themes, back. */
    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun brandScreensFromTheList() {
        // the last tab's power: oem_tv chassis command 0A at FUNAI-1's address 00 / TECHNIKA-2's address 01
        for ((brand, screen, frame) in listOf(Triple("Funai", Funai_Models::class.java, 0xF50AFF00L), Triple("Technika", TECHNIKA_MODELS::class.java, 0xF50AFE01L))) {
            val intent = fromList(brand).second
            assertEquals(screen.name, intent.component!!.className)
            val models = start<Activity>(intent)
            val pager = find<ViewPager>(models.window.decorView)!!
            val tabs = find<TabLayout>(models.window.decorView)!!
            val n = pager.adapter!!.count
            // Each tab's text must equal the pager's page title at the same index.
            assertEquals((0 until n).map { pager.adapter!!.getPageTitle(it) }, (0 until n).map { tabs.getTabAt(it)!!.text })
            tabKey(models, n - 1).performClick()
            // Tapping the last tab's key leaves the pager on that page.
            assertEquals(n - 1, pager.currentItem)
            // sent is not cleared between the two brands, so the check reads the latest transmit.
            assertEquals(frame, nec(ShadowIrBlaster.sent.last().second))
            // Each key press vibrates for 100 ms.
            assertEquals(100L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
            // Moving the pager back selects tab 0, so tabs and pager follow each other in both
            // directions.
            pager.currentItem = 0; idle()
            assertEquals(0, tabs.selectedTabPosition)
            described(models, R.string.theme).performClick()
            assertEquals(ThemesScreen::class.java.name, next(models).component!!.className)
            described(models, R.string.back).performClick()
            // Back finishes the brand screen.
            assertTrue(models.isFinishing)
        }
    }

    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun aKeyOnTheListedBrandsPadTransmitsItsCodeAndVibrates() {
        val pad = start<MainActivity>(fromList("LG").second)
        // The pad's keys are found by tag, here the power key.
        pad.window.decorView.findViewWithTag<View>("power").performClick()
        val (frequency, pattern) = ShadowIrBlaster.sent.single()
        // The carrier is 38028 Hz, the leader mark is about 9000 µs within 100 µs either way, and
        // the 32 bits must decode to the expected frame.
        assertEquals(38028, frequency)
        assertEquals(9000.0, pattern[0].toDouble(), 100.0)
        assertEquals(0xF708FB04L, nec(pattern))
        assertEquals(100L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    /** The pad's Test IR button sends the NEC power frame, its pattern in microseconds like every other key. */
    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun testIrButtonSendsMicroseconds() {
        start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("brand_name", "LG")).findViewById<View>(R.id.ir_test_button).performClick()
        val (frequency, pattern) = ShadowIrBlaster.sent.single()
        // This button uses a 39000 Hz carrier and allows a looser 300 µs on the leader, but its
        // durations are still microseconds, not carrier periods.
        assertEquals(39000, frequency)
        assertEquals(9000.0, pattern[0].toDouble(), 300.0)
    }

    /** No IR service (Robolectric has none): the Test IR button sends nothing; on the pad and on a model tab, close keeps the screen; next opens the Wi-Fi TV list and closes the screen and the list; exit closes both. */
    @Test fun noEmitterDialogCloseNextExit() {
        // No assertion follows this click; it only has to complete without throwing.
        start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("brand_name", "LG")).findViewById<View>(R.id.ir_test_button).performClick()
        // Six runs, one for each brand and dialog button, each on a fresh list and screen; SAMSUNG
        // opens the pad, while Funai opens a tabbed screen whose tab 1 key is used.
        for (brand in listOf("SAMSUNG", "Funai")) for (button in listOf(R.id.no_ir_close, R.id.no_ir_next, R.id.no_ir_exit)) {
            val (list, intent) = fromList(brand)
            val screen = start<Activity>(intent)
            (if (screen is MainActivity) screen.window.decorView.findViewWithTag<View>("power") else tabKey(screen, 1)).performClick(); idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(button).performClick(); idle()
            assertFalse(dialog.isShowing)
            // Only close keeps both screens open; the messages name the brand and the button id so
            // a failure shows which run broke.
            val closes = button != R.id.no_ir_close
            assertEquals("$brand $button", closes, screen.isFinishing)
            assertEquals("$brand $button", closes, list.isFinishing)
            if (button == R.id.no_ir_next) assertEquals(UniversalTvList::class.java.name, next(screen).component!!.className)
        }
    }

    /** A Roku screen offers its TV for the recent remotes; saved, it is listed on home and in my remotes with an IR row, each reopens by type/brand and is deleted. */
    @Test fun recentRemotesSavedListedReopenedDeleted() {
        bindNotificationService()
        val roku = start<RokuNewFlowScreen>(Intent(app, RokuNewFlowScreen::class.java).putExtra("ipAd", "127.0.0.44").putExtra("dName", "Den"))
        // The offer to save the TV starts without any tap, so the test waits for it.
        waitFor("offered") { shadowOf(roku).peekNextStartedActivity() != null }
        val offer = next(roku)
        assertEquals(AddToRecentActivity::class.java.name, offer.component!!.className)
        val save = start<AddToRecentActivity>(offer)
        save.findViewById<EditText>(R.id.recent_name).setText("Den TV")
        save.findViewById<View>(R.id.recent_save).performClick()
        waitFor("saved") { save.isFinishing }
        // The remote is stored under the dName extra Den, with the typed name as its display name
        // and WIFI as its type.
        assertEquals("Den TV", task("Den").display_name)
        assertEquals("WIFI", task("Den").remote_type)
        // An IR remote is inserted directly so that my remotes has an IR row to reopen.
        val ir = Task(); ir.name = "Funai"; ir.display_name = "Bedroom"; ir.remote_type = "IR"
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().insert(ir) }

        val home = start<AddRemoteScreen>(Intent(app, AddRemoteScreen::class.java))
        val grid = home.taskRecycler!!
        waitFor("home rows") { (grid.adapter?.itemCount ?: 0) > 0 }
        // Finds the row by the adapter position of the task named Den;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // fails the !!.
        val den = grid.findViewHolderForAdapterPosition((grid.adapter as app.remote.adapter.RemoteTypeAdapter).tasks.indexOfFirst { it.name == "Den" })!!.itemView
        den.performClick()
        // A WIFI remote reopens through device discovery.
        assertEquals(UniversalDiscovery::class.java.name, next(home).component!!.className)
        // iv_premium on the row opens the delete dialog.
        den.findViewById<View>(R.id.iv_premium).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        waitFor("deleted from home") { task("Den") == null }

        val mine = start<MyRemoteScreen>(Intent(app, MyRemoteScreen::class.java))
        val recycler = mine.taskRecycler!!
        waitFor("my remotes") { recycler.childCount > 0 }
        // single() requires exactly one visible row with the text Funai.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.single { it.findViewById<TextView>(R.id.textviw).text == "Funai" }
        row.performClick()
        val reopened = next(mine)
        // An IR remote reopens its brand's own screen with brand_name set.
        assertEquals(Funai_Models::class.java.name, reopened.component!!.className)
        assertEquals("Funai", reopened.getStringExtra("brand_name"))
        row.findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dia_yes).performClick()
        waitFor("deleted from my remotes") { task("Funai") == null }
    }

    /** After an update over a database an older version stored, remotes are saved and read again (it is created anew). */
    @Test fun olderStoredDatabaseOpens() {
        // Closes the database of DatabaseClient's static mInstance and clears that field by
        // reflection, so getInstance opens the database afresh instead of reusing an earlier
        // test's connection.
        DatabaseClient::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.let { f ->
            (f.get(null) as DatabaseClient?)?.appDatabase?.close(); f.set(null, null) }
        app.deleteDatabase("TvRemote")
        // Creates an SQLite file named TvRemote with user_version 2 and no tables, so the next
        // open finds an older stored version.
        app.openOrCreateDatabase("TvRemote", 0, null).apply { version = 2; close() }
        val t = Task(); t.name = "Sharp"; t.display_name = "Kitchen"; t.remote_type = "IR"
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().insert(t) }
        assertEquals("Kitchen", task("Sharp")?.display_name)
        // Removes the row so later tests do not see Sharp.
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().delete(task("Sharp")) }
    }

    @Test fun deleteDialogNoKeepsTheRemote() {
        val t = Task(); t.name = "Hitachi"; t.display_name = "Bedroom"; t.remote_type = "IR"
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().insert(t) }
        val mine = start<MyRemoteScreen>(Intent(app, MyRemoteScreen::class.java))
        val recycler = mine.taskRecycler!!
        waitFor("list") { recycler.childCount > 0 }
        // The count is taken before the dialog, and dia_no must leave it unchanged.
        val count = recycler.adapter!!.itemCount
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { it.findViewById<TextView>(R.id.textviw).text == "Hitachi" }
        row.findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dia_no).performClick(); idle()
        assertEquals(count, recycler.adapter!!.itemCount)
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().delete(task("Hitachi")) }
    }

    @Test fun prontoDurationsUseTheCodesOwnCarrier() {
        // 36 kHz (0x73): a word of 0x20 lasts 32 periods of 27.7 us, not 32 x 26 us
        assertEquals("36044,888,888,", MainActivity.convertIrSignal("0000 0073 0001 0000 0020 0020"))
        // Here 0x0157 and 0x00AC carrier periods at 38028 Hz come out as 9019 µs and 4523 µs.
        assertEquals("38028,9019,4523,", MainActivity.convertIrSignal("0000 006D 0001 0000 0157 00AC"))
    }

    @Test fun everyListedBrandAndModelHasACodeForEveryPadKey() {
        val data = JSONObject(app.assets.open("ir_codes.json").bufferedReader().readText()).getJSONObject("brands")
        // 28 keys, eighteen named ones plus the digits 0 to 9, and every brand and model must load
        // exactly this set.
        val keys = setOf("power", "mute", "input", "menu", "home", "back", "exit", "info", "guide", "ok", "up", "down",
            "left", "right", "vol_up", "vol_down", "ch_up", "ch_down") + (0..9).map { "$it" }
        for (brand in app.resources.getStringArray(R.array.ir_tv_brands)) {
            val entry = data.opt(brand)
            // A brand whose JSON entry is an object is checked once per model key; a missing or
            // non-object entry is loaded once with a null model.
            val models = (entry as? JSONObject)?.keys()?.asSequence()?.toList() ?: listOf(null)
            for (model in models) {
                val codes = IrCodeLoader.load(app, brand, model)
                assertEquals("$brand/$model", keys, codes.keys)
                // The trailing comma leaves an empty last field after the split, so more than four
                // fields means a carrier and at least three durations.
                codes.values.forEach { assertTrue(MainActivity.convertIrSignal(it).split(",").size > 4) }
            }
        }
        // An unknown brand loads an empty map instead of failing.
        assertTrue(IrCodeLoader.load(app, "No such brand", null).isEmpty())
    }

    /** A key with no code sends nothing and asks nothing; an IR manager without an emitter sends nothing and shows the dialog. */
    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun keyWithoutCodeOrWithoutEmitter() {
        start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("brand_name", "No such brand"))
            .window.decorView.findViewWithTag<View>("power").performClick()
        // A key with no code shows no dialog, and the empty sent list checked at the end covers
        // both clicks.
        assertNull(ShadowDialog.getLatestDialog())
        ShadowIrBlaster.emitter = false
        start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("brand_name", "LG"))
            .window.decorView.findViewWithTag<View>("power").performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowIrBlaster.sent.isEmpty())
    }

    /** Every brand screen the list opens, every tab: tab and pager follow each other, the tab sends its own model's code (the list's brand, the tab's title), and without an emitter its dialog's exit closes the screen and the list behind it. */
    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun everyBrandScreenTab() {
        val list = start<IRTvListScreen>(Intent(app, IRTvListScreen::class.java))
        // Taps all 135 rows and keeps the intents that do not open the plain pad, which are the 47
        // tabbed brand screens.
        val screens = (0 until 135).map { tap(list, it) }.filter { it.component!!.className != MainActivity::class.java.name }
        assertEquals(47, screens.size)
        for (intent in screens) {
            // A separate list built behind each brand screen; after all its tabs it must be
            // finishing because of the exit button.
            val behind = Robolectric.buildActivity(IRTvListScreen::class.java).setup()
            val brand = intent.getStringExtra("brand_name")
            var tab = 0
            do {
                // Each tab gets a fresh screen, since the exit at the end of each pass finishes
                // it.
                val screen = start<Activity>(intent)
                val pager = find<ViewPager>(screen.window.decorView)!!
                val tabs = find<TabLayout>(screen.window.decorView)!!
                val n = pager.adapter!!.count
                assertEquals(brand, n, tabs.tabCount)
                // Moving the pager first, for example to page 0 when tab is the last of 3, checks
                // that the tab follows the pager before tabKey checks the reverse.
                pager.currentItem = (tab + 1) % n; idle()
                assertEquals(brand, (tab + 1) % n, tabs.selectedTabPosition)
                // Emitter on and log empty, so sentAsText sees only this key's transmit.
                ShadowIrBlaster.emitter = true; ShadowIrBlaster.sent.clear()
                val key = tabKey(screen, tab)
                assertEquals(brand, tab, pager.currentItem)
                key.performClick()
                val model = tabs.getTabAt(tab)!!.text.toString()
                // The expected text comes from converting the power code for this brand and for
                // the model named by the tab's title.
                assertEquals("$brand/$model", MainActivity.convertIrSignal(IrCodeLoader.load(app, brand, model)["power"]), sentAsText())
                ShadowIrBlaster.emitter = false
                key.performClick()
                // Without an emitter the same key shows the dialog, and its exit must finish the
                // screen.
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_ir_exit).performClick(); idle()
                assertTrue("$brand/$model", screen.isFinishing)
            } while (++tab < n)
            assertTrue(brand, behind.get().isFinishing)
            // Destroyed so this extra list does not outlive its brand.
            behind.destroy()
        }
    }
}
