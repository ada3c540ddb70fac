/*
 * Drives the app shell through Robolectric from the launcher intent: language choice, onboarding,
 * the home screen and its drawer, settings, themes and the exit screen, then the rules behind them
 * (the first-run flag, night-mode codes, premium gates). Each activity built through start() is
 * kept in started and torn down after the test, and each click idles the main looper so the intent
 * it started can be read with next(). ThemePrefs and AddRemoteScreen.pendingLocaleRefresh are
 * static, so up() and down() reset them, while down() also clears premium and stops Koin. The
 * qualifiers fix the screen at 360x720 dp.
 */
package com.beldenix.tv_remote.shell

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.helpers.PurchaseState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import com.beldenix.tv_remote.Exit_Act
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.My_App
import com.beldenix.tv_remote.OnBoardingScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.Splash_Act
import com.beldenix.tv_remote.Themes.ApplyThemeScreen
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.Themes.ThemesScreen
import com.beldenix.tv_remote.Utils.Shared
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.activities.addremote.LanguageActivity
import com.beldenix.tv_remote.IR_Activities.MainActivity
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.Task
import com.beldenix.tv_remote.idleUntil
import com.zipoapps.premiumhelper.e_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.FileServer
import viewmodels.IptvViewModel
import java.io.File
import java.time.Duration

/** App shell jobs from the launcher, then the rules they rest on (first run, night mode, premium gates). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class ShellTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every activity built by start(), so down() can pause, stop and destroy each
     * of them.
     */
    private val started = ArrayList<ActivityController<*>>()

    // ThemePrefs keeps its store in a static: each test starts from an empty one
    @Before fun up() { ThemePrefs.prefs = null; ThemePrefs.getInstance(app); AddRemoteScreen.pendingLocaleRefresh = false }

    @After fun down() {
        // runCatching keeps one controller that throws from stopping the teardown of the rest.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin(); e_2.a_2.a().setPremiumForTest(false); ThemePrefs.prefs = null
    }

    /**
     * Runs main-looper tasks due within ms of looper time; with the default 0, only tasks already
     * due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls with a 50 ms step, shorter than the other test classes, for the quick UI changes here.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = idleUntil(what, 15, 50, cond)

    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get().also { idle() }

    /** What the launcher opens. */
    private fun launch(): Intent {
        // The launcher intent comes from the package manager; its activity is loaded by class name
        // and started, and the intent that activity starts in turn is returned, because the
        // launcher activity only routes onward.
        val l = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return next(start(Class.forName(l.component!!.className) as Class<Activity>, l))
    }

    /**
     * Fails the test with the activity's name instead of returning null when nothing was started.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity ?: fail("nothing started by ${a.javaClass.simpleName}") as Nothing

    private fun click(a: Activity, id: Int): Activity { a.findViewById<View>(id).performClick(); idle(); return a }

    /**
     * Clicks id and checks that the started intent targets cls.
     */
    private fun opens(a: Activity, id: Int, cls: Class<*>) = assertEquals(cls.name, next(click(a, id)).component?.className)

    /**
     * Returns the data string of the VIEW intent that the click started.
     */
    private fun viewing(a: Activity, id: Int): String = next(click(a, id)).let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString!! }

    private fun row(rv: RecyclerView, pos: Int): View {
        // Scrolling first makes the row's view holder exist; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        rv.scrollToPosition(pos); idle()
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The language list dialogs (home, hub, settings): tap a row, then the close/confirm button. */
    private fun pickLanguage(pos: Int) {
        val d = ShadowDialog.getLatestDialog()
        row(d.findViewById(R.id.langDialogRecycler), pos).performClick(); idle()
        d.findViewById<View>(R.id.dialog_close_btn).performClick(); idle()
        // The close button must also dismiss the dialog.
        assertFalse(d.isShowing)
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals text exactly.
     */
    private fun byText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) byText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Finds the view by its translated text, for screens whose rows are tapped by label rather
     * than by id.
     */
    private fun tap(a: Activity, textId: Int) { byText(a.window.decorView, a.getString(textId))!!.performClick(); idle() }

    private fun home(): AddRemoteScreen {
        // Clearing setIsAppInstalledFirst ends first run, so the launcher routes to
        // AddRemoteScreen instead of LanguageActivity.
        ThemePrefs.prefs.edit().putBoolean("setIsAppInstalledFirst", false).commit()
        return start(AddRemoteScreen::class.java, launch())
    }

    @Test fun appStartAndLauncher() {
        // The application was created by Robolectric before the test, so Koin and the premium
        // helper config are already set up here.
        assertNotNull(GlobalContext.get().get<IptvViewModel>())
        val config = e_2.a_2.a().i.appConfig
        assertEquals(AddRemoteScreen::class.java, config.mainActivityClass)
        assertEquals(LanguageActivity::class.java, config.introActivityClass)
        assertNotNull(com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager.getInstance())
        assertEquals(PurchaseState.NONE, PurchaseStateHolder.purchaseState.value)
        // While first run lasts, the launcher leads to LanguageActivity; once the flag is cleared,
        // it leads to AddRemoteScreen.
        assertEquals(LanguageActivity::class.java.name, launch().component!!.className)
        ThemePrefs.prefs.edit().putBoolean("setIsAppInstalledFirst", false).commit()
        assertEquals(AddRemoteScreen::class.java.name, launch().component!!.className)
    }

    @Test fun legacySplash() {
        val s = start(Splash_Act::class.java)
        val cont = s.findViewById<View>(R.id.contine_btn)
        val sh = Shared.getInstance()
        // The legacy splash saves its ad settings in the background; first_time_pref turns false
        // once they are stored, and the continue button is expected to show after that.
        waitFor("ads_values stored") { !sh.getBooleanValueFromPreference(s.getString(R.string.first_time_pref), true, s) }
        idle()
        assertEquals(View.VISIBLE, cont.visibility)
        assertEquals("exit_banner_placement", sh.getStringValueFromPreference(s.getString(R.string.fb_banner_id_exit_act), null, s))
        assertEquals("splash_interstitial_placement", sh.getStringValueFromPreference(s.getString(R.string.fb_intrestital_ad_id_splaish_act_pref), null, s))
        assertFalse(sh.getBooleanValueFromPreference(s.getString(R.string.ads_free_version_pref), true, s))
        cont.performClick(); idle()
        assertEquals(AddRemoteScreen::class.java.name, next(s).component!!.className)
        assertTrue(s.isFinishing)
    }

    @Test fun language() {
        val lang = start(LanguageActivity::class.java, launch())
        // Row 3 is expected to store code "fr" and position 3, and to switch the activity's
        // locale.
        row(lang.findViewById(R.id.langRecyclerId), 3).performClick(); idle()
        val onboarding = next(click(lang, R.id.langDoneButton))
        assertEquals("fr", ThemePrefs.getSelectedLangCode())
        assertEquals(3, ThemePrefs.prefs.getInt("setSelectedLangPos", -1))
        assertEquals("fr", lang.resources.configuration.locale.language)
        assertEquals(OnBoardingScreen::class.java.name, onboarding.component!!.className)
        assertTrue(onboarding.getBooleanExtra("isFromSplash", false))
        // home drawer's language dialog, then the hub's
        val home = home()
        // The drawer dialog's row 6 gives "de" and applies it to this screen at once; the hub's
        // row 8 gives "pl" and only sets pendingLocaleRefresh for AddRemoteScreen.
        click(home, R.id.nav_language_dialog); pickLanguage(6)
        assertEquals("de", ThemePrefs.getSelectedLangCode())
        assertEquals("de", home.resources.configuration.locale.language)
        val hub = start(HomeScreen::class.java, next(click(home, R.id.ConLaylout)))
        click(hub, R.id.nav_language); pickLanguage(8)
        assertEquals("pl", ThemePrefs.getSelectedLangCode())
        assertTrue(AddRemoteScreen.pendingLocaleRefresh)
    }

    @Test fun onboarding() {
        val ob = start(OnBoardingScreen::class.java, Intent(app, OnBoardingScreen::class.java).putExtra("isFromSplash", true))
        val pager = ob.findViewById<ViewPager>(R.id.view_pager1)
        assertEquals(4, pager.adapter!!.count)
        click(ob, R.id.next_action_1); assertEquals(1, pager.currentItem)
        click(ob, R.id.back_action_1); assertEquals(3, pager.currentItem)
        click(ob, R.id.radio1)
        // Code 1 maps to MODE_NIGHT_NO and code 3 to MODE_NIGHT_FOLLOW_SYSTEM, applied as soon as
        // the radio is tapped.
        assertEquals(1, ThemePrefs.getDarkTheme()); assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        click(ob, R.id.radio3)
        assertEquals(3, ThemePrefs.getDarkTheme()); assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // Finishing onboarding opens DummyRemoteScreen and clears setIsAppInstalledFirst, which
        // ends first run.
        opens(ob, R.id.action_text, DummyRemoteScreen::class.java)
        assertFalse(ThemePrefs.prefs.getBoolean("setIsAppInstalledFirst", true))
        val demo = start(DummyRemoteScreen::class.java)
        opens(demo, R.id.iv_themes, ThemesScreen::class.java)
        opens(demo, R.id.btn_power, AddRemoteScreen::class.java)
        // the older intro's paywall: plans can't be bought (billing never ready), closing goes home
        val intro = start(com.beldenix.tv_remote.Themes.OnBoardingScreen::class.java,
            Intent(app, com.beldenix.tv_remote.Themes.OnBoardingScreen::class.java).putExtra("isFromSplash", true))
        click(intro, R.id.skip_text_id)
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.onboarding_pro_layout).visibility)
        click(intro, R.id.weekly_layout_id)
        // The plan tap ends in a generic error toast.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // Advances 3.1 s of looper time before the close button is tapped.
        idle(3100)
        opens(intro, R.id.icon_close, AddRemoteScreen::class.java)
        assertFalse(isPremiumEnabled())
    }

    @Test fun homeScreen() {
        val t = Task(); t.name = "Zenith"; t.display_name = "Zenith"; t.remote_type = "IR"
        // The task is inserted on a separate thread that is joined before the home screen loads
        // its saved remotes.
        Thread { DatabaseClient.getInstance(app).appDatabase.taskDao().insert(t) }.apply { start(); join() }
        val home = home()
        val grid = home.findViewById<RecyclerView>(R.id.taskRecycler)
        waitFor("saved remotes") { (grid.adapter?.itemCount ?: 0) > 0 }
        val tasks = (grid.adapter as app.remote.adapter.RemoteTypeAdapter).tasks
        // The row is found by name in the adapter's tasks, because other rows may come before it.
        row(grid, tasks.indexOfFirst { it.name == "Zenith" }).performClick(); idle()
        val remote = next(home)
        // An IR task named Zenith opens ZENITH_MODELS with brand_name set.
        assertEquals(com.beldenix.tv_remote.IR_Activities.ZENITH_MODELS::class.java.name, remote.component!!.className)
        assertEquals("Zenith", remote.getStringExtra("brand_name"))
        click(home, R.id.tv_three_bars)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer opens by scrolling: 40 rounds of 20 ms looper time, each followed by
        // computeScroll, let it finish.
        repeat(40) { idle(20); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
        opens(home, R.id.tv_settings, SettingsScreen::class.java)
        opens(home, R.id.how_to_icon, HowToUseActivity::class.java)
        opens(home, R.id.nav_faq, com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity::class.java)
        assertEquals("https://example.com/privacy", viewing(home, R.id.nav_privacy_policy))
        assertEquals("market://details?id=" + app.packageName, viewing(home, R.id.nav_more_apps))
        assertEquals("market://details?id=" + app.packageName, viewing(home, R.id.nav_feedback))
        assertEquals(Intent.ACTION_SENDTO, next(click(home, R.id.nav_rate)).action)
        click(home, R.id.nav_contact); assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login))
        // While free, the language button shows the premium prompt instead of the language list.
        click(home, R.id.language_button)
        assertEquals(app.getString(R.string.premium_prompt_message), (ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)).text)
        val hub = start(HomeScreen::class.java, next(click(home, R.id.ConLaylout)))
        opens(hub, R.id.btn_ir_remote, com.beldenix.tv_remote.IRTvListScreen::class.java)
        opens(hub, R.id.btn_wifi_remote, com.beldenix.tv_remote.discovery.activity.UniversalDiscovery::class.java)
        opens(hub, R.id.btn_cast, com.beldenix.tv_remote.lanvotec.CastingHomeScreen::class.java)
        opens(hub, R.id.btn_iptv, com.beldenix.tv_remote.iptv.IptvMainScreen::class.java)
        opens(hub, R.id.nav_settings, SettingsScreen::class.java)
    }

    @Test fun settings() {
        // A free user sees free_lay and the free status text, while premium_lay stays gone.
        val s = start(SettingsScreen::class.java, next(click(home(), R.id.tv_settings))) as SettingsScreen
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.free_lay).visibility)
        assertEquals(View.GONE, s.findViewById<View>(R.id.premium_lay).visibility)
        assertEquals(s.getString(R.string.free_is_active), s.findViewById<TextView>(R.id.tv_status).text)
        // Each pass opens the theme dialog, picks a radio, confirms, and expects the stored code:
        // light gives 1, auto gives 3.
        for ((radio, code) in listOf(R.id.radio_light to 1, R.id.radio_auto to 3)) {
            click(s, R.id.ll_dark_theme)
            val d = ShadowDialog.getLatestDialog()
            d.findViewById<View>(radio).performClick(); d.findViewById<View>(R.id.theme_ok).performClick(); idle()
            assertEquals(code, ThemePrefs.getDarkTheme())
        }
        // Row 4 stores "tr", and the settings row shows its name.
        click(s, R.id.ll_language); pickLanguage(4)
        assertEquals("tr", ThemePrefs.getSelectedLangCode())
        assertEquals("Turkish", s.findViewById<TextView>(R.id.tv_language_name).text)
        assertEquals("market://details?id=" + app.packageName, viewing(s, R.id.text_5th))
        assertEquals("https://example.com/privacy", viewing(s, R.id.text_6th))
        // About starts a chooser; the intent it wraps carries share text ending with this
        // package's id.
        val share = next(click(s, R.id.ll_about)).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        assertEquals(Intent.ACTION_SENDTO, next(click(s, R.id.tv_status)).action)
        click(s, R.id.ll_rate_us)
        assertEquals(app.getString(R.string.premium_prompt_message), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
    }

    /**
     * Native graphics give decoded bitmaps real pixels, so the header comparison at the end
     * compares actual images.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun themes() {
        // FileServer serves the theme files; it is stopped in finally whatever the outcome.
        val files = FileServer.start(FileServer.DEFAULT_ROOT, FileServer.DEFAULT_ADDRESS)
        try {
            // The controller is kept so that this activity can be paused and resumed after the
            // theme is applied.
            val pad = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("brand_name", "LG")).also { started += it }.setup()
            val themes = start(ThemesScreen::class.java, next(click(pad.get(), 2131429069)))
            val grid = themes.findViewById<RecyclerView>(R.id.themes_recycler)
            // Waits for more than one thumbnail, then checks that theme3's thumbnail was written
            // to disk.
            waitFor("thumbnails") { (grid.adapter?.itemCount ?: 0) > 1 }
            assertTrue(File(app.filesDir, "Thumbnails/theme3.jpg").length() > 0)
            row(grid, (grid.adapter as theme.ThemeAdapter).themes.indexOfFirst { it.path.endsWith("/theme3.jpg") }).performClick(); idle()
            // The theme screen is started for a result, so its intent comes from
            // nextStartedActivityForResult.
            val apply = start(ApplyThemeScreen::class.java, shadowOf(themes).nextStartedActivityForResult.intent)
            val btn = apply.findViewById<Button>(R.id.apply_btn)
            btn.performClick()
            val dir = File(app.filesDir, "Theme_3")
            // The first tap downloads the theme into Theme_3, where all 10 files must exist and be
            // non-empty.
            waitFor("theme assets") { dir.listFiles()?.let { f -> f.size == 10 && f.all { it.length() > 0 } } == true }
            idle(3100)
            // After 3.1 s of looper time a second tap applies the theme, finishing with RESULT_OK
            // and storing ch_vol_3.png as the channel background.
            btn.performClick(); idle(3000)
            assertTrue(apply.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(apply).resultCode)
            assertEquals("$dir/ch_vol_3.png", ThemePrefs.getChBackground())
            assertFalse(ThemePrefs.isFirstTheme())
            // Pause and resume are expected to make the screen reload its theme, and the header
            // bitmap must match the file pixel for pixel.
            pad.pause().resume(); idle()
            val header = pad.get().findViewById<View>(R.id.control_layout).background as android.graphics.drawable.BitmapDrawable
            assertTrue(header.bitmap.sameAs(android.graphics.BitmapFactory.decodeFile("$dir/ch_vol_3.png")))
        } finally { files.stop() }
    }

    @Test fun howToAndFaq() {
        val how = start(HowToUseActivity::class.java, next(click(home(), R.id.how_to_icon)))
        assertEquals(how.getString(R.string.remoteUseTitle), how.findViewById<TextView>(R.id.heading_txt).text)
        val faq = start(com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity::class.java, next(click(how, R.id.tv_faq)))
        // click returns the activity, so isFinishing can be read directly; each back button
        // finishes its own screen.
        assertTrue(click(faq, R.id.faq_back).isFinishing)
        assertTrue(click(how, R.id.backBtn).isFinishing)
    }

    @Test fun exit() {
        val ob = start(OnBoardingScreen::class.java, Intent(app, OnBoardingScreen::class.java).putExtra("isFromSplash", true))
        // Back on the first-run onboarding opens Exit_Act instead of just closing.
        ob.onBackPressed(); idle()
        val exit = start(Exit_Act::class.java, next(ob))
        tap(exit, R.string.rate_us)
        val rate = ShadowDialog.getLatestDialog()
        // A 5-star rating sent with submit leads to this package's market page.
        rate.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        rate.findViewById<View>(R.id.submit).performClick(); idle()
        assertEquals("market://details?id=" + app.packageName, next(exit).dataString)
        tap(exit, R.string.share)
        assertEquals(Intent.ACTION_CHOOSER, next(exit).action)
        tap(exit, R.string.share)
        assertNull("a second share within 3 s is dropped", shadowOf(exit).nextStartedActivity)
        tap(exit, R.string.more_apps)
        assertTrue(next(exit).dataString!!.startsWith("market://search?q=pub:"))
        tap(exit, R.string.privacy_policy)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(exit, R.id.cant_find_remote_id)
        val ask = ShadowDialog.getLatestDialog()
        // OK with an empty brand field is refused with a toast; with text entered, the dialog
        // closes.
        ask.findViewById<View>(R.id.ok).performClick(); idle()
        assertEquals(exit.getString(R.string.enter_tv_brand_name), ShadowToast.getTextOfLatestToast())
        ask.findViewById<TextView>(R.id.et_remote_brand_id).text = "Grundig"
        ask.findViewById<View>(R.id.ok).performClick(); idle()
        assertFalse(ask.isShowing)
        tap(exit, R.string.exit)
        assertTrue(exit.isFinishing)
    }

    @Test fun firstRunLastsUntilOnboardingIsCompleted() {
        val ob = start(OnBoardingScreen::class.java, Intent(app, OnBoardingScreen::class.java).putExtra("isFromSplash", true))
        // Leaving onboarding with Back does not end first run: the launcher still leads to
        // LanguageActivity.
        ob.onBackPressed(); idle()
        assertEquals(Exit_Act::class.java.name, next(ob).component!!.className)
        assertEquals(LanguageActivity::class.java.name, launch().component!!.className)
        // the settings route into the language list only closes it
        val lang = start(LanguageActivity::class.java, Intent(app, LanguageActivity::class.java).putExtra("isFromSettings", true))
        // With isFromSettings set, the done button only finishes and starts nothing.
        click(lang, R.id.langDoneButton)
        assertTrue(lang.isFinishing)
        assertNull(shadowOf(lang).nextStartedActivity)
        // the legacy splash stores its ad settings once: later runs read them as cached
        val s = start(Splash_Act::class.java)
        waitFor("first data") { !Shared.getInstance().getBooleanValueFromPreference(s.getString(R.string.first_time_pref), true, s) }
    }

    @Test fun nightModeMapping() {
        // activities other test classes left running would be recreated by a night-mode change
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        val s = start(SettingsScreen::class.java)
        click(s, R.id.ll_dark_theme)
        ShadowDialog.getLatestDialog().run { findViewById<View>(R.id.radio_dark).performClick(); findViewById<View>(R.id.theme_ok).performClick() }
        idle()
        // The dark radio stores code 2 and switches to MODE_NIGHT_YES at once.
        assertEquals(2, ThemePrefs.getDarkTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // what the app applies at its next start for each stored code
        for ((code, mode) in listOf(1 to AppCompatDelegate.MODE_NIGHT_NO, 2 to AppCompatDelegate.MODE_NIGHT_YES,
                3 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, 7 to AppCompatDelegate.MODE_NIGHT_NO)) {
            ThemePrefs.setDarkTheme(code)
            // Running My_App.onCreate again after stopKoin repeats app start for the stored code;
            // an unknown code such as 7 falls back to MODE_NIGHT_NO.
            stopKoin(); (app as My_App).onCreate(); idle()
            assertEquals("stored $code", mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test fun premiumGatesStayClosedUntilPaid() {
        val home = home()
        // In the free state the home screen shows topPanel and the free label, and the hub's pro
        // button opens a prompt.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.topPanel).visibility)
        assertEquals(home.getString(R.string.free), home.findViewById<TextView>(R.id.tv_premium_status).text)
        val hub = start(HomeScreen::class.java, next(click(home, R.id.ConLaylout)))
        click(hub, R.id.pro_button)
        val prompt: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing); prompt.dismiss()
        assertEquals(PurchaseState.NONE, PurchaseStateHolder.purchaseState.value)
        // only a purchase result opens them: the app pipes it into the shared state
        e_2.a_2.a().setPremiumForTest(true)
        // The purchase reaches PurchaseStateHolder asynchronously, hence the wait, after which the
        // home screen hides topPanel.
        waitFor("purchase published") { PurchaseStateHolder.purchaseState.value == PurchaseState.PURCHASED_SUCCESSFULLY }
        assertEquals(View.GONE, home.findViewById<View>(R.id.topPanel).visibility)
        // After 1.6 s of looper time a second pro tap must open nothing new: the latest dialog is
        // still the dismissed prompt.
        idle(1600)
        click(hub, R.id.pro_button)
        assertTrue("no prompt once paid", ShadowDialog.getLatestDialog() === prompt)
        val s = start(SettingsScreen::class.java)
        // Settings then shows the premium layout.
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.premium_lay).visibility)
    }
}
