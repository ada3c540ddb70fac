package com.beldenix.tv_remote.irpad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.helpers.IrCodeLoader
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.IR_Activities.MainActivity
import com.beldenix.tv_remote.MyRemoteScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.Task
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A phone with an IR blaster: Robolectric has no ConsumerIrManager of its own. */
@Implements(ConsumerIrManager::class)
class ShadowIrBlaster {
    @Implementation fun __constructor__(context: Context) {}
    @Implementation fun hasIrEmitter() = true
    @Implementation fun transmit(carrierFrequency: Int, pattern: IntArray) { sent += carrierFrequency to pattern }
    companion object { val sent = mutableListOf<Pair<Int, IntArray>>() }
}

/** J10, J12, J13, J14: brand list, IR pad, no-emitter dialog, recent remotes. */
@RunWith(RobolectricTestRunner::class)
class IrPadTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun end() { stopKoin() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            idle(50); Thread.sleep(20)
        }
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)) = Robolectric.buildActivity(cls, intent).setup().get()

    private fun pad(brand: String) = start(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("brand_name", brand)).also { idle(200) }

    private fun press(activity: Activity, key: String) { activity.window.decorView.findViewWithTag<View>(key).performClick(); idle() }

    private fun <T> db(query: () -> T): T { var r: T? = null; Thread { r = query() }.apply { start(); join() }; @Suppress("UNCHECKED_CAST") return r as T }

    @Test fun j10_searchAndPickABrandOpensItsPad() {
        val list = start(IRTvListScreen::class.java)
        val rows = list.findViewById<ListView>(R.id.brand_list)
        assertEquals(135, rows.adapter.count)
        list.findViewById<View>(R.id.search_icon).performClick()
        list.searchText.setText("sa")
        waitFor("filtered list") { rows.adapter.count == 5 }
        val row = rows.adapter.getView(1, null, rows)
        val name = row.findViewById<TextView>(R.id.tvName).text.toString()
        assertTrue(name.lowercase().startsWith("sa"))
        row.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(name, next.getStringExtra("brand_name"))
    }

    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun j12_aKeyTransmitsTheBrandsCodeAndVibrates() {
        ShadowIrBlaster.sent.clear()
        val lg = pad("LG")
        press(lg, "power")
        val (frequency, pattern) = ShadowIrBlaster.sent.single()
        assertEquals(38028, frequency)
        // NEC: 9 ms leader, then 32 bits LSB first, a long space for a 1: LG's address 0x04 and power command 0x08
        assertEquals(9000.0, pattern[0].toDouble(), 100.0)
        var bits = 0L
        for (i in 0 until 32) if (pattern[3 + 2 * i] > 1000) bits = bits or (1L shl i)
        assertEquals(0xF708FB04L, bits)
        assertEquals(100L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test fun j13_withoutEmitterTheDialogExitClosesPadAndBrandList() {
        val list = start(IRTvListScreen::class.java)
        val samsung = pad("SAMSUNG")
        press(samsung, "power")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.no_ir_exit).performClick(); idle()
        assertTrue(samsung.isFinishing)
        assertTrue(list.isFinishing)
    }

    @Test fun j13_nextOpensTheWifiTvList() {
        val samsung = pad("SAMSUNG")
        press(samsung, "mute")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_ir_next).performClick(); idle()
        assertEquals(UniversalTvList::class.java.name, shadowOf(samsung).nextStartedActivity.component!!.className)
        assertTrue(samsung.isFinishing)
    }

    @Test fun j14_savedRemoteIsListedReopenedAndDeleted() {
        val save = start(AddToRecentActivity::class.java, Intent(app, AddToRecentActivity::class.java)
            .putExtra("brand_name", "LG").putExtra("tv_type", "IR"))
        save.findViewById<EditText>(R.id.recent_name).setText("Living room")
        save.findViewById<View>(R.id.recent_save).performClick()
        waitFor("saved") { save.isFinishing }
        val saved = db { DatabaseClient.getInstance(app).appDatabase.taskDao().getSingleRecord("LG") }
        assertEquals("Living room", saved.display_name)
        assertEquals("IR", saved.remote_type)

        val mine = start(MyRemoteScreen::class.java)
        val recycler = mine.taskRecycler!!
        waitFor("list") { recycler.adapter != null && recycler.childCount > 0 }
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textviw).text == "LG" }
        row.performClick()
        val reopened = shadowOf(mine).nextStartedActivity
        assertEquals(MainActivity::class.java.name, reopened.component!!.className)
        assertEquals("LG", reopened.getStringExtra("brand_name"))

        row.findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dia_yes).performClick()
        waitFor("deleted") { db { DatabaseClient.getInstance(app).appDatabase.taskDao().getSingleRecord("LG") } == null }
    }

    @Test fun deleteDialogNoKeepsTheRemote() {
        val t = Task(); t.name = "Hitachi"; t.display_name = "Bedroom"; t.remote_type = "IR"
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().insert(t) }
        val mine = start(MyRemoteScreen::class.java)
        val recycler = mine.taskRecycler!!
        waitFor("list") { recycler.adapter != null && recycler.childCount > 0 }
        val count = recycler.adapter!!.itemCount
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textviw).text == "Hitachi" }
        row.findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dia_no).performClick(); idle()
        assertEquals(count, recycler.adapter!!.itemCount)
        val kept = db { DatabaseClient.getInstance(app).appDatabase.taskDao().getSingleRecord("Hitachi") }
        db { DatabaseClient.getInstance(app).appDatabase.taskDao().delete(kept) }
    }

    @Test fun prontoDurationsUseTheCodesOwnCarrier() {
        // 36 kHz (0x73): a word of 0x20 lasts 32 periods of 27.7 us, not 32 x 26 us
        assertEquals("36044,888,888,", MainActivity.convertIrSignal("0000 0073 0001 0000 0020 0020"))
        assertEquals("38028,9019,4523,", MainActivity.convertIrSignal("0000 006D 0001 0000 0157 00AC"))
    }

    @Test fun everyListedBrandAndModelHasACodeForEveryPadKey() {
        val data = JSONObject(app.assets.open("ir_codes.json").bufferedReader().readText()).getJSONObject("brands")
        val keys = setOf("power", "mute", "input", "menu", "home", "back", "exit", "info", "guide", "ok", "up", "down",
            "left", "right", "vol_up", "vol_down", "ch_up", "ch_down") + (0..9).map { "$it" }
        for (brand in app.resources.getStringArray(R.array.ir_tv_brands)) {
            val entry = data.opt(brand)
            val models = (entry as? JSONObject)?.keys()?.asSequence()?.toList() ?: listOf(null)
            for (model in models) {
                val codes = IrCodeLoader.load(app, brand, model)
                assertEquals("$brand/$model", keys, codes.keys)
                codes.values.forEach { assertTrue(MainActivity.convertIrSignal(it).split(",").size > 4) }
            }
        }
        assertTrue(IrCodeLoader.load(app, "No such brand", null).isEmpty())
    }

    @Config(shadows = [ShadowIrBlaster::class])
    @Test fun aKeyWithoutCodeSendsNothing() {
        ShadowIrBlaster.sent.clear()
        val unknown = pad("No such brand")
        press(unknown, "power")
        assertTrue(ShadowIrBlaster.sent.isEmpty())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
