package com.beldenix.tv_remote.updatedremote

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.widget.ListView
import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.ClientListenerService
import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.FirstRunActivity
import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.UniversalDiscovery as OldFlowDiscovery
import app.io.FramePacker
import app.io.MessageReaderThread
import com.beldenix.tv_remote.idleRealTime
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.open
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.app.AlertDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.screencast.MirroringHomeScreen
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.tv.AndroidTv
import standin.tv.StandinTv
import java.time.Duration

/** The Android TV remotes from the screens the app opens, against the stand-in Android TV. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h720dp")
class AndroidTvTest {
    /**
     * Set in up() for each test, so it is lateinit rather than built once per class.
     */
    private lateinit var tvs: StandinTv
    /**
     * Looked up again on every access and cast so tests can read the pairing code the TV shows;
     * that code stays null until a pairing starts, which is why tests wait for it.
     */
    private val tv get() = tvs.tv("androidtv") as AndroidTv

    @Before fun up() {
        // The address here is the one log() strips and the IP the tests expect in device lists;
        // clearing the log keeps lines from earlier tests out of the contains checks.
        tvs = StandinTv.start("androidtv@127.0.0.2"); StandinTv.clearLog()
        // the app's preference store is static and outlives a test: no test starts with a TV another one saved
        ThemePrefs.preferences?.edit()?.remove("setSavedDevice")?.commit()
    }

    /**
     * JUnit runs this after failed tests as well, so Koin's global context and the server never
     * carry over into the next test.
     */
    @After fun down() { stopKoin(); tvs.stop() }

    @Test fun newFlowPairsWithShownCodeKeyReachesTvSavedDeviceSkipsPairing() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        home.findViewById<View>(R.id.btn_wifi_remote).performClick()
        val discovery = open<UniversalDiscovery>(home)
        val list = discovery.findViewById<RecyclerView>(R.id.rcWifiDevices)
        // A lambda so that each call re-scans the list's current children, since the row only
        // appears once discovery finds the TV.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.wifi_device_ip).text == "127.0.0.2" } }
        until { row() != null }
        row()!!.performClick()
        // The click only records the intent, so the test builds the next activity from it by hand.
        val intent = shadowOf(discovery).nextStartedActivity
        val screen = Robolectric.buildActivity(AndroidNewFlowScreen::class.java, intent).setup().get()
        pin(R.id.pairing_pin, R.id.pairing_ok)
        until { log().contains("remote connected") && ThemePrefs.preferences.getString("setSavedDevice", "") == "127.0.0.2" }
        screen.findViewById<View>(R.id.dPadUp).performClick()
        until { log().contains("key 19 SHORT") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)) // the PIN time-out was cancelled by the pairing
        assertFalse(screen.isFinishing)
        screen.finish()
        // Clearing here means the later pairing check sees only the second screen's connection.
        StandinTv.clearLog()
        Robolectric.buildActivity(AndroidNewFlowScreen::class.java, intent).setup()
        until { log().contains("remote connected") }
        assertFalse(log().any { it.startsWith("pairing") })
    }

    /**
     * Covers the older pairing activity and remote screen: status toast, key and app-link sends,
     * the free key counter and the mirroring entry.
     */
    @Test fun legacyPairsKeyAppLinkAndFreeKeyCounter() {
        val pairing = Robolectric.buildActivity(FNPairingActivity::class.java,
            Intent().putExtra("ipAd", "127.0.0.2").putExtra("dName", "Bedroom Android TV")).setup().get()
        until { tv.code != null }
        pairing.findViewById<EditText>(R.id.pairing_pin).setText(tv.code)
        pairing.findViewById<View>(R.id.pairing_ok).performClick() // OK after the six-character auto-send
        until { shadowOf(pairing).peekNextStartedActivity() != null }
        idleFor(6) // no time-out is left to report a failure
        assertEquals(pairing.getString(R.string.status_connected), ShadowToast.getTextOfLatestToast())
        val screen = open<AndroidRemoteScreen>(pairing)
        // Two connection lines are expected, one from the pairing activity and one from the remote
        // screen, and lastIp must hold the TV's address.
        until { log().count { it == "remote connected" } == 2 && helpers.PrefHelper.getInstance(screen).lastIp == "127.0.0.2" }
        val count = screen.findViewById<TextView>(R.id.key_count_id)
        assertEquals("10", count.text.toString())
        screen.findViewById<View>(R.id.button_up).performClick()
        screen.findViewById<View>(R.id.utube_btn).performClick()
        until { log().containsAll(listOf("key 19 SHORT", "app link https://www.youtube.com")) }
        // The counter started at 10 and ends at 9 after both actions, so together they cost one.
        assertEquals("9", count.text.toString())
        // With no keys left, the down press must show a dialog and send no key 20.
        helpers.PrefHelper.getInstance(screen).keyCount = 0
        screen.findViewById<View>(R.id.button_down).performClick()
        idleRealTime(500)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(log().contains("key 20 SHORT"))
        // Mirroring first passes through the onboarding screen; skipping it must lead to the
        // mirroring home screen.
        screen.findViewById<View>(R.id.mirroring_iv).performClick(); idleRealTime(100)
        val intro = open<com.beldenix.tv_remote.Themes.OnBoardingScreen>(screen)
        intro.findViewById<View>(R.id.skip_text_id).performClick(); idleRealTime(100)
        assertEquals(MirroringHomeScreen::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    /**
     * The first-run screen asks for coarse location and then Bluetooth connect, each after OK in
     * its own dialog; the loop checks that order.
     */
    @Test fun oldFlowPermissionGateDevicePickPairingKeyAndText() {
        val first = Robolectric.buildActivity(FirstRunActivity::class.java).setup()
        first.get().findViewById<View>(R.id.permission_continue).performClick()
        for (permission in listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT)) {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
            assertEquals(permission, shadowOf(first.get()).lastRequestedPermission.requestedPermissions[0])
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
            first.get().onRequestPermissionsResult(shadowOf(first.get()).lastRequestedPermission.requestCode, arrayOf(permission),
                intArrayOf(PackageManager.PERMISSION_GRANTED))
            // Pausing and resuming after each grant mirrors the return from a system permission
            // prompt.
            first.pause().resume()
        }
        val service = Robolectric.buildService(ClientListenerService::class.java).create().get()
        // Any bind to this component now receives the binder of this service, so the discovery
        // screen talks to a real ClientListenerService in the same process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(service, ClientListenerService::class.java), service.onBind(null))
        val remote = open<OldFlowDiscovery>(first.get())
        val devices = remote.findViewById<ListView>(R.id.device_list)
        val report = remote.findViewById<ListView>(R.id.remote_action_list)
        report.performItemClick(null, 0, 0) // no TV yet: nothing answers, the row stays usable
        assertTrue(report.adapter.isEnabled(0))
        until { devices.adapter.count == 1 }
        devices.performItemClick(null, 0, 0)
        until { tv.code != null && remote.findViewById<View>(R.id.pairing_code) != null }
        remote.findViewById<EditText>(R.id.pairing_code).setText(tv.code)
        remote.findViewById<View>(R.id.pairing_code_ok).performClick()
        until { log().contains("remote connected") && remote.findViewById<View>(R.id.input_dpad) != null }
        val dpad = remote.findViewById<View>(R.id.input_dpad)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A touch at mid-width and a tenth of the height lands on the pad's top area; the down
            // and up events are expected to log key 19 as START_LONG and then END_LONG.
            dpad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dpad.width / 2f, dpad.height * 0.1f, 0))
        remote.findViewById<EditText>(R.id.input_keyboard).setText("hello tv")
        until { log().containsAll(listOf("key 19 START_LONG", "key 19 END_LONG", "ime text \"hello tv\"")) }
        remote.findViewById<ListView>(R.id.feedback_and_help_list).performItemClick(null, 0, 0); idleFor(1)
        assertEquals(FnFaqActivity::class.java.name, shadowOf(remote).nextStartedActivity.component!!.className)
        remote.recreate(); idleFor(1) // e.g. a rotation: help is not opened again
        // generateSequence drains every queued started activity until null, so none of them may be
        // the help screen.
        assertFalse(generateSequence { shadowOf(remote).nextStartedActivity }.any { it.component?.className == FnFaqActivity::class.java.name })
    }

    /**
     * Checks new-flow refusals: short and mistyped codes, the premium gate on power, and the
     * screen closing when the TV goes away.
     */
    @Test fun rulesRefusedCodesPremiumPowerAndLostConnection() {
        val intent = Intent().putExtra("ipAd", "127.0.0.2").putExtra("dName", "Bedroom Android TV")
        fun screen() = Robolectric.buildActivity(AndroidNewFlowScreen::class.java, intent).setup().get()
        val wrong = screen()
        pin(R.id.pairing_pin, R.id.pairing_ok) { tv.code.substring(1) } // 5 characters: not sent
        // a mistyped digit: the code's first two digits no longer check the rest, so no secret goes to the TV
        pin(R.id.pairing_pin, R.id.pairing_ok) { tv.code.take(5) + if (tv.code.last() == '0') "1" else "0" }
        // A wrong code makes the screen give up and finish.
        until { log().contains("pairing abandoned") && wrong.isFinishing }
        assertFalse(log().any { it.startsWith("pairing secret") })
        // Getting the default back shows that no saved device was written.
        assertEquals("1.1.1.1", ThemePrefs.preferences.getString("setSavedDevice", "1.1.1.1"))
        val paired = screen()
        pin(R.id.pairing_pin, R.id.pairing_ok)
        until { log().contains("remote connected") }
        paired.findViewById<View>(R.id.power).performClick() // free user: the premium prompt, no key
        idleRealTime(300)
        assertTrue(ShadowDialog.getLatestDialog().let { it is AlertDialog && it.isShowing })
        assertFalse(log().any { it.startsWith("key 26") })
        // Stopping the server drops the connection, and the screen must then finish by itself.
        tvs.stop()
        until { paired.isFinishing }
        assertEquals("1.1.1.1", ThemePrefs.preferences.getString("setSavedDevice", ""))
    }

    /** A destroyed new-flow screen is let go, and a tab's delayed latch release then finds no screen to read. */
    @Test fun rulesNewFlowScreenLetGoAtDestroy() {
        // no TV at this address: the attempt fails at once and leaves no pairing behind for the next test
        val screen = Robolectric.buildActivity(AndroidNewFlowScreen::class.java,
            Intent().putExtra("ipAd", "127.0.0.9").putExtra("dName", "Bedroom Android TV")).setup()
        // Starts a connection attempt to an address nothing serves.
        screen.get().binding.wifiButton.performClick()
        screen.pause().stop().destroy()
        // Two seconds of looper time let the delayed latch release run after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(AndroidNewFlowScreen.instance)
    }

    /** UI posts that have run no longer count: a long session is no overflow that tears the service down. */
    @Test fun rulesServiceCountsOnlyPendingUiPosts() {
        val service = Robolectric.buildService(ClientListenerService::class.java).create().get()
        // Idling after each post runs it before the next, so at most one post is ever pending, and
        // no "killAct" broadcast may follow.
        repeat(300) { service.postToUi {}; shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "killAct" })
    }

    /**
     * The sizes cover empty, the one-byte length limit of 127, the first size above it, and larger
     * payloads.
     */
    @Test fun rulesFramingOver127Bytes() {
        val sizes = listOf(0, 127, 128, 300, 20000)
        val packer = object : FramePacker() {}
        val stream = ByteArrayOutputStream()
        // Byte n of each payload is n*7 cut to a byte, so the content check can tell shifted or
        // mixed-up frames apart.
        sizes.forEach { stream.write(packer.frame(ByteArray(it) { n -> (n * 7).toByte() })) }
        // A 300-byte payload takes two header bytes.
        assertEquals(2 + 300, packer.frame(ByteArray(300)).size)
        val read = mutableListOf<ByteArray>()
        object : MessageReaderThread(ByteArrayInputStream(stream.toByteArray())) {
            override fun onMessage(message: ByteArray) { read.add(message) }
        }.run()
        assertEquals(sizes, read.map { it.size })
        assertTrue(read.all { m -> m.indices.all { m[it] == (it * 7).toByte() } })
    }

    /** Types the code the TV shows into the PIN field of the latest dialog (or the activity) and presses OK. */
    private fun pin(field: Int, ok: Int, code: () -> String = { tv.code }) {
        // The dialog appears asynchronously, so this waits for both the field and the TV's code.
        until { tv.code != null && ShadowDialog.getLatestDialog()?.findViewById<View>(field) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // code() is evaluated only after the wait, so the default never reads a null code.
        dialog.findViewById<EditText>(field).setText(code())
        dialog.findViewById<View>(ok).performClick()
    }

    /**
     * Strips the server prefix so checks can compare bare events; lines without it stay whole.
     */
    private fun log() = StandinTv.log().map { it.substringAfter("androidtv@127.0.0.2 ") }

    /**
     * Advances the main looper's clock by whole seconds, which runs delayed tasks without real
     * waiting.
     */
    private fun idleFor(secs: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secs))
    /**
     * Gives each condition 20 seconds unless a test passes another limit.
     */
    private fun until(secs: Long = 20, cond: () -> Boolean) = idleUntil("condition", secs, 50, cond)
}
