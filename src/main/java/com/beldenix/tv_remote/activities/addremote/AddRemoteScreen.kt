/*
 * Runs the main screen that lists saved remotes. It inflates the layout, stores the views it needs
 * in nullable fields, and sends nearly every tap to one onClick that branches on the view id.
 * Saved tasks are read from the database on an IO dispatcher and shown in a two-column grid, which
 * is reloaded on create and on every resume. Purchase state, from observed LiveData and from the
 * premium checks in onResume, switches the free and paid panels. Language changes go through
 * setLocale, which updates the resource configuration and then calls onConfigurationChanged to
 * reset every label, so the views must be looked up before it runs.
 */
package com.beldenix.tv_remote.activities.addremote

import app.remote.adapter.RemoteTypeAdapter
import com.beldenix.tv_remote.ads.AdManager
import app.base.BaseScreen
import app.callbacks.DrawerHideRunnable as ActivityResetRunnable
import app.callbacks.DialogDismissRunnable
import app.callbacks.FlagResetRunnable
import app.callbacks.DrawerHideRunnable as HowToResetRunnable
import app.callbacks.ProClickListener
import app.callbacks.ScreenResetRunnable
import app.callbacks.ScreenResetRunnable as SettingsResetRunnable
import app.casting.CastSettingsClickHandler
import app.casting.ClickDispatcher
import app.casting.MultiActionClickListener
import app.helpers.AppUtils
import app.helpers.PurchaseState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import app.helpers.isPremiumPurchased
import app.helpers.refresh
import app.helpers.showPaywallFragment
import app.helpers.showPrivacyDialog
import app.helpers.showRateDialog
import app.helpers.showSettingsDialog
import app.helpers.showSupportDialog
import app.callbacks2.ConfirmClickListener
import locale.LocaleHelper
import network.ConnectivityListener
import network.DialogInputClickListener
import app.billing.PremiumDialog
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.Themes.LangModel
import com.zipoapps.premiumhelper.e_2 as PremiumHelper
import com.zipoapps.premiumhelper.util.F_2
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen is its own click listener for most views. As a RemoteTypeAdapter.TitleCallback it
 * lets each grid adapter it creates call removeTitle on it.
 */
class AddRemoteScreen : BaseScreen(), RemoteTypeAdapter.TitleCallback, View.OnClickListener {
    var lottieView: LottieAnimationView? = null
    /**
     * Guard for the settings and language-dialog branches of onClick. Those branches return at
     * once while it is true and set it to true before doing their work. This class never sets it
     * back to false. It is a public var, so clearing it is left to code that holds this screen.
     */
    var clickBusy: Boolean = false

    var interstitialAd: PremiumDialog? = null
    var langAdapter: LangAdapter? = null
    var langRecycler: RecyclerView? = null
    var langDialog: Dialog? = null
    var dialogCloseButton: ImageView? = null
    var taskRecycler: RecyclerView? = null
    var emptyLayout: LinearLayout? = null
    var drawerIcon: ImageView? = null
    var settingsIcon: ImageView? = null
    var logoImage: ImageView? = null
    var howToIcon: ImageView? = null
    var drawer: DrawerLayout? = null
    /**
     * Read-only alias of drawer. It always returns the current value of that field, so it is null
     * until onCreate looks the drawer up.
     */
    val drawerLayout get() = drawer


    var titleText: TextView? = null
    var languageText: TextView? = null
    var feedbackText: TextView? = null
    var rateText: TextView? = null
    var versionText: TextView? = null
    var subtitleText: TextView? = null
    var settingsText: TextView? = null
    var languageDialogText: TextView? = null
    var helpText: TextView? = null
    var privacyText: TextView? = null
    var howToText: TextView? = null
    var emptyStateText: TextView? = null
    var faqText: TextView? = null
    var contactText: TextView? = null
    var moreAppsText: TextView? = null

    var topPanel: LinearLayout? = null
    var bottomPanel: LinearLayout? = null

    /**
     * This listener is registered with observeForever in onCreate and removed in onDestroy.
     * observeForever is not tied to the lifecycle, so without that removal the global LiveData
     * would keep referencing this screen after it is destroyed.
     */
    private val networkListener = ConnectivityListener(this)

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before anything else sees it, so resources loaded during
        // onCreate already use the locale the wrapper applies.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before any of the findViewById calls below, or they would all
        // return null.
        setContentView(R.layout.activity_add_remote_screen)

        PremiumHelper.getInstance().j.q("main_screen")
        AppUtils.connectionLiveData.observeForever(networkListener)

        val actionBar: ActionBar? = supportActionBar
        // requireNonNull throws a NullPointerException if the theme provides no action bar. The !!
        // on the next line therefore never fails once this line has passed.
        Objects.requireNonNull(actionBar)
        actionBar!!.hide()


        // Both objects are created on every onCreate. interstitialAd is not null from here on,
        // which is why the language_button branch of onClick always reaches PremiumDialog.show.
        appPreferences = ThemePrefs.getInstance(this)
        interstitialAd = PremiumDialog()

        val versionTextView = findViewById<TextView>(R.id.version_label_top)
        versionTextView?.text = AppUtils.getVersionLabel(this)

        lottieView = findViewById(R.id.lottie)

        drawer = findViewById(R.id.drawer_layout)
        drawerIcon = findViewById(R.id.tv_three_bars)
        settingsIcon = findViewById(R.id.tv_settings)
        howToIcon = findViewById(R.id.how_to_icon)
        titleText = findViewById(R.id.header_title)
        languageText = findViewById(R.id.nav_language)
        feedbackText = findViewById(R.id.nav_feedback)
        rateText = findViewById(R.id.nav_rate)
        settingsText = findViewById(R.id.nav_settings)
        languageDialogText = findViewById(R.id.nav_language_dialog)
        versionText = findViewById(R.id.text_version)
        subtitleText = findViewById(R.id.text_subtitle)
        logoImage = findViewById(R.id.logo)
        emptyStateText = findViewById(R.id.tv_check)
        howToText = findViewById(R.id.nav_how_to_use)
        faqText = findViewById(R.id.nav_faq)
        contactText = findViewById(R.id.nav_contact)
        moreAppsText = findViewById(R.id.nav_more_apps)
        privacyText = findViewById(R.id.nav_privacy)
        helpText = findViewById(R.id.nav_help)
        adLayout = findViewById(R.id.adLayout)
        topPanel = findViewById(R.id.topPanel)
        headerImage = findViewById(R.id.bgImage)
        headerImageSecond = findViewById(R.id.bgImageCopy)
        bottomPanel = findViewById(R.id.bottmPanel)
        languageButton = findViewById(R.id.language_button)
        headerText = findViewById(R.id.title_text)
        emptyText = findViewById(R.id.empty_title)
        noticeText = findViewById(R.id.note)
        footerText = findViewById(R.id.text_switch)
        menuButton = findViewById(R.id.menu_button)
        proButton = findViewById(R.id.pro_button)
        statusText = findViewById(R.id.tv_premium_status)


        // One decoded bitmap is wrapped in a single BitmapDrawable, and that drawable becomes the
        // background of both panels. The load is asynchronous, so the panels keep their layout
        // background until onResourceReady runs on the main thread.
        Glide.with(this).asBitmap().load(R.drawable.home_footer_panel_bg).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                val background = BitmapDrawable(resources, resource)
                topPanel?.background = background
                bottomPanel?.background = background
            }
            // Nothing is reset when the load is cleared, so the views keep the drawable they were
            // last given.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })


        // The same pattern as above. Both header image views receive one shared drawable built
        // from the same bitmap.
        Glide.with(this).asBitmap().load(R.drawable.add_remote_bg).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                val background = BitmapDrawable(resources, resource)
                headerImage?.setImageDrawable(background)
                headerImageSecond?.setImageDrawable(background)
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })

        // Every view registered here routes to onClick below. A view whose id has no branch there
        // does nothing when tapped.
        menuButton?.setOnClickListener(this)
        languageButton?.setOnClickListener(this)
        languageText?.setOnClickListener(this)
        feedbackText?.setOnClickListener(this)
        rateText?.setOnClickListener(this)
        drawerIcon?.setOnClickListener(this)
        howToIcon?.setOnClickListener(this)
        settingsIcon?.setOnClickListener(this)
        settingsText?.setOnClickListener(this)
        languageDialogText?.setOnClickListener(this)
        howToText?.setOnClickListener(this)
        faqText?.setOnClickListener(this)
        contactText?.setOnClickListener(this)
        moreAppsText?.setOnClickListener(this)
        // This is looked up by id inline rather than through privacyText. The nav_privacy_policy
        // branch of onClick is reached through this view.
        findViewById<View>(R.id.nav_privacy_policy).setOnClickListener(this)
        proButton?.setOnClickListener(this)
        statusText?.setOnClickListener(this)

        taskRecycler = findViewById(R.id.taskRecycler)
        emptyLayout = findViewById(R.id.layout_empty)
        // Two columns. For example, five saved tasks lay out as rows of 2, 2 and 1.
        taskRecycler?.layoutManager =
            GridLayoutManager(this, 2)
        // This first load runs in onCreate, and onResume calls loadTasks again, so the query runs
        // twice on a fresh launch.
        loadTasks()

        val container = findViewById<ConstraintLayout>(R.id.ConLaylout)
        val animation: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.blink)
        logoImage?.startAnimation(animation)
        container.setOnClickListener(ClickDispatcher(this, 3))

        lottieView?.setOnClickListener(CastSettingsClickHandler(this, 2))

        // The success message is compiled as a regular expression and must match the whole state
        // message. Only then does the paid layout appear. This observer hides the animation, ad
        // layout and top panel. It leaves proButton and statusText alone, and onResume updates
        // those.
        PurchaseStateHolder.purchaseState.observe(this) { state: PurchaseState ->
            if (Pattern.compile(PurchaseState.PURCHASED_SUCCESSFULLY.message).matcher(state.message).matches()) {
                lottieView?.visibility = View.INVISIBLE
                bottomPanel?.visibility = View.VISIBLE
                adLayout?.visibility = View.GONE
                topPanel?.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        AppUtils.connectionLiveData.removeObserver(networkListener)
        super.onDestroy()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "MissingInflatedId")
    override fun onResume() {
        super.onResume()
        // When the flag is set it is cleared and the locale is applied. setLocale also runs
        // unconditionally on the next line, so a flagged resume applies the locale twice.
        if (pendingLocaleRefresh) {
            pendingLocaleRefresh = false
            setLocale(ThemePrefs.getSelectedLangCode())
        }

        setLocale(ThemePrefs.getSelectedLangCode())

        logoImage!!.setColorFilter(this.resources.getColor(R.color.blink_blue_color))
        // The grid is rebuilt on each resume, so tasks added on another screen appear when the
        // user returns.
        loadTasks()
        // Premium branch: the animation is hidden, the bottom panel replaces the top panel, the
        // pro button is hidden and the status label reads pro. The !! dereferences assume onCreate
        // found every one of these views.
        if (isPremiumEnabled() || isPremiumEnabled()) {
            lottieView!!.visibility = View.INVISIBLE
            bottomPanel!!.visibility = View.VISIBLE
            adLayout!!.visibility = View.GONE
            topPanel!!.visibility = View.GONE
            proButton?.visibility = View.GONE
            statusText?.setText(R.string.pro)
        } else {
            statusText?.setText(R.string.free)
            // On the free path the pro button is shown only when isPremiumPurchased is true while
            // isPremiumEnabled is false. Otherwise it stays hidden.
            if (isPremiumPurchased()) proButton?.visibility =
                View.VISIBLE
            else proButton?.visibility = View.GONE

            bottomPanel!!.visibility = View.GONE
            topPanel!!.visibility = View.VISIBLE
            lottieView!!.visibility = View.VISIBLE
            adLayout!!.visibility = View.GONE
        }
    }

    /**
     * The query runs on Dispatchers.IO. The rest of the block resumes on the main thread because
     * lifecycleScope uses the main dispatcher, and it is cancelled if the screen is destroyed
     * first. An empty list shows both the empty layout and tv_empty_hint; any rows hide both.
     */
    fun loadTasks() {
        this.lifecycleScope.launch {
            val taskList = withContext(Dispatchers.IO) {
                DatabaseClient.getInstance(applicationContext).getAppDatabase().taskDao().all
            }

            // The !! makes a null result from the DAO throw here, on the main thread, inside the
            // launched coroutine.
            if (!taskList!!.isEmpty()) {
                emptyLayout?.visibility = View.GONE
                findViewById<View?>(R.id.tv_empty_hint)?.visibility =
                    View.GONE
            } else {
                emptyLayout?.visibility = View.VISIBLE
                findViewById<View?>(R.id.tv_empty_hint)?.visibility =
                    View.VISIBLE
            }

            // A new adapter is built on every load from a fresh ArrayList copy of the result, so
            // the adapter never shares the list the DAO returned.
            val adapter = RemoteTypeAdapter(this@AddRemoteScreen, ArrayList(taskList.toList()))
            taskRecycler?.adapter = adapter
        }
    }

    /**
     * Called back through TitleCallback. It reveals only the empty layout and leaves tv_empty_hint
     * as loadTasks last set it.
     */
    override fun removeTitle() {
        emptyLayout!!.visibility = View.VISIBLE
    }

    /**
     * Each branch compares the id and returns, so at most one branch runs per tap. Ids not listed
     * here fall through and do nothing, including the lottie view and the container, which have
     * their own listeners.
     */
    override fun onClick(view: View) {
        val id = view.id

        if (id == R.id.tv_three_bars) {
            // Any exception from opening the drawer is swallowed, and the tap is simply ignored.
            try {
                drawer?.openDrawer(GravityCompat.START)
                return
            } catch (_: Exception) {
                return
            }
        }

        if (id == R.id.language_button) {
            drawer?.closeDrawers()

            // The locale is reapplied from the stored code before the dialog opens, so the
            // dialog's resources use the saved language.
            setLocale(ThemePrefs.getSelectedLangCode())

            if (interstitialAd != null) {
                PremiumDialog.show(this)
            }
            return
        }

        if (id == R.id.nav_more_apps) {
            drawer?.closeDrawers()
            val appPackageName = packageName
            refresh()
            try {
                // The market: scheme opens an installed store app. If no activity handles it, the
                // ActivityNotFoundException falls back to the https store page for the same
                // package name.
                this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$appPackageName")))
            } catch (_: ActivityNotFoundException) {
                this.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
            return
        }
        if (id == R.id.nav_rate) {
            drawer?.closeDrawers()
            showRateDialog(this)
            return
        }
        if (id == R.id.menu_button) {
            drawer?.closeDrawers()
            return
        }
        if (id == R.id.how_to_icon) {
            AdManager.getInstance()
            this.startActivity(Intent(this, HowToUseActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            // ActivityResetRunnable and HowToResetRunnable are both import aliases of
            // DrawerHideRunnable. The two how-to branches post the same class, one after 1000 ms
            // and the other after 1500 ms.
            Handler(Looper.getMainLooper()).postDelayed(ActivityResetRunnable(this, 1), 1000)
            return
        }
        if (id == R.id.nav_how_to_use) {
            this.startActivity(Intent(this, HowToUseActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            Handler(Looper.getMainLooper()).postDelayed(HowToResetRunnable(this, 1), 1500)
            return
        }


        if (id == R.id.nav_settings) {
            // The settings branches and the language-dialog branch share clickBusy. Once any of
            // them has run, all three are blocked until the flag is cleared.
            if (this.clickBusy) return
            this.clickBusy = true
            AdManager.getInstance()
            this.startActivity(Intent(this, SettingsScreen::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            // SettingsResetRunnable is an import alias of ScreenResetRunnable, so both settings
            // branches post the same class after 1500 ms. The nav entry also starts SettingsScreen
            // without an animation; the toolbar icon does not.
            Handler(Looper.getMainLooper()).postDelayed(SettingsResetRunnable(this, 1), 1500)
            return
        }

        if (id == R.id.tv_settings) {
            if (clickBusy) return
            clickBusy = true
            AdManager.getInstance()
            this.startActivity(Intent(this, SettingsScreen::class.java))
            Handler(Looper.getMainLooper()).postDelayed(ScreenResetRunnable(this, 1), 1500)
            return
        }
        if (id == R.id.nav_language_dialog) {
            if (this.clickBusy) return
            this.clickBusy = true
            // A new Dialog is created on every open and stored in langDialog, replacing the
            // reference to any earlier one.
            langDialog = Dialog(this)
            try {
                langDialog!!.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.BLACK)
                )
            } catch (_: Exception) {
            }
            langDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            langDialog!!.setContentView(R.layout.dialog_languages)
            try {
                // The value -1 is MATCH_PARENT for both dimensions. This setting and the black
                // background above are both replaced below, before show is called.
                langDialog!!.window!!.setLayout(-1, -1)
            } catch (_: Exception) {
            }

            langRecycler = langDialog!!.findViewById(R.id.langDialogRecycler)
            dialogCloseButton = langDialog!!.findViewById(R.id.dialog_close_btn)
            langRecycler?.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            // Row order matters. LangAdapter takes its initial highlight from the saved
            // setSelectedLangPos index into this list, so 0 highlights English and 10 highlights
            // Hindi.
            val langList = ArrayList<LangModel>()
            langList.add(LangModel("English", "en", R.drawable.usa_lang_flag))
            langList.add(LangModel("Português (Portuguese)", "pt", R.drawable.portugis_flag))
            langList.add(LangModel("Русский (Russian)", "ru", R.drawable.russia_flag))
            langList.add(LangModel("Français (French)", "fr", R.drawable.fremch_flag))
            langList.add(LangModel("Türkçe (Turkish)", "tr", R.drawable.tark_flag))
            langList.add(LangModel("Italiano (Italian)", "it", R.drawable.ithali_flag))
            langList.add(LangModel("Deutsch (German)", "de", R.drawable.german_flag))
            langList.add(LangModel("한국인 (Korean)", "ko", R.drawable.korian_flag))
            langList.add(LangModel("Polski (Polish)", "pl", R.drawable.polish_flag))
            langList.add(LangModel("(Hebrew) עִבְרִית", "iw", R.drawable.hibro_flag))
            langList.add(LangModel("हिंदी (Hindi)", "hi", R.drawable.indian_flag))

            langAdapter = LangAdapter(langList)
            langRecycler?.adapter = langAdapter

            val networkFilter = IntentFilter()
            networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)


            // The dialog was made cancelable, so it closes through back or an outside tap as well
            // as through this button's listener.
            dialogCloseButton?.setOnClickListener(ConfirmClickListener(this, 1))



            langDialog!!.setCancelable(true)

            // The final layout is MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) on a
            // transparent window. It takes effect together with show on the next line.
            langDialog!!.window!!.setLayout(-1, -2)
            langDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            langDialog!!.show()

            Handler(Looper.getMainLooper()).postDelayed(DialogDismissRunnable(this, 1), 1500)
            return
        }

        // The locale is reapplied first, so the fragment's resources match the saved language.
        if (id == R.id.nav_language) {
            drawer?.closeDrawers()
            setLocale(ThemePrefs.getSelectedLangCode())
            showPaywallFragment(this.supportFragmentManager)
            return
        }
        if (id == R.id.nav_privacy_policy) {
            drawer?.closeDrawers()
            showPrivacyDialog(this)
            return
        }
        if (id == R.id.tv_premium_status) {
            drawer?.closeDrawers()
            showSettingsDialog(this)
            return
        }
        if (id == R.id.pro_button) {
            drawer?.closeDrawers()
            showSupportDialog(this)
            return
        }
        if (id == R.id.nav_faq) {
            setLocale(ThemePrefs.getSelectedLangCode())
            startActivity(Intent(this, FnFaqActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            Handler(Looper.getMainLooper()).postDelayed(FlagResetRunnable(this, 1), 1500)
            return
        }
        if (id == R.id.nav_contact) {
            drawer?.closeDrawers()
            setLocale(ThemePrefs.getSelectedLangCode())

            // This dialog is not cancelable, so back and outside taps are ignored. It closes only
            // through whatever the close-button and login listeners do with it.
            val dialog = Dialog(this, R.style.FullScreenDialogStyle)
            try {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            } catch (_: Exception) {
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.premium_dialog)

            val adminUsernameInput = dialog.findViewById<EditText>(R.id.et_username)
            val adminPasswordInput = dialog.findViewById<EditText>(R.id.et_password)
            val adminLoginButton = dialog.findViewById<Button>(R.id.btn_login)


            dialog.findViewById<Button>(R.id.btn_close)
                .setOnClickListener(ProClickListener(dialog, 1))


            // The listener receives the username field, the screen and the dialog.
            adminLoginButton.setOnClickListener(
                DialogInputClickListener(
                    adminUsernameInput,
                    this,
                    dialog
                )
            )

            dialog.show()
            return
        }
        if (id == R.id.nav_feedback) {
            drawer?.closeDrawers()

            setLocale(ThemePrefs.getSelectedLangCode())
            // The locale is reapplied just before this call, so whatever it opens uses the saved
            // language.
            F_2.q(this)
            return
        }

    }

    /**
     * The Locale constructor throws on a null code, so callers must pass a stored, non-null code.
     * The shared Configuration is changed in place, pushed to the resources, and then passed to
     * onConfigurationChanged by hand so the visible labels are reloaded. For example, "pt" makes
     * later getString calls return the Portuguese strings.
     */
    fun setLocale(langCode: String?) {
        val locale = Locale(langCode)
        val resources = this.resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        onConfigurationChanged(configuration)
    }
    /**
     * Every label is reset from string resources in whatever locale the resources now hold. This
     * runs both for system configuration changes and for the manual call from setLocale. Each !!
     * requires the view lookups in onCreate to have run and found the view. helpText is given the
     * same string as titleText.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        titleText!!.setText(R.string.fine_art_tv_remote)
        emptyStateText!!.setText(R.string.check_here)
        versionText!!.setText(R.string.version_7_1)
        subtitleText!!.setText(R.string.qr_code_phone_0r)
        languageText!!.setText(R.string.language)
        feedbackText!!.setText(R.string.feedback)
        rateText!!.setText(R.string.rate_as)
        settingsText!!.setText(R.string.settings)
        howToText!!.setText(R.string.how_to_use)
        helpText!!.setText(R.string.fine_art_tv_remote)
        privacyText!!.setText(R.string.privecy_policy)
        languageDialogText!!.setText(R.string.language_1)
        faqText!!.setText(R.string.faq)
        contactText!!.setText(R.string.contact_us)
        moreAppsText!!.setText(R.string.more_apps)
        noticeText!!.setText(R.string.note_press_bluetooth_and_search)
        headerText!!.setText(R.string.airtel_tv_remote)
        emptyText!!.setText(R.string.pair_new_device)
        footerText!!.setText(R.string.three_times_switch_mode)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The adapter for the language dialog's list. It is inner, so it can read langRecycler and use
     * this screen as its context.
     */
    inner class LangAdapter(langList: ArrayList<LangModel>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        var langs: MutableList<LangModel>? = langList
        /**
         * Read from preferences once, when the adapter is built. A change to the saved position
         * shows only in an adapter created after the change.
         */
        var selectedPos: Int = ThemePrefs.prefs.getInt("setSelectedLangPos", 0)
        /**
         * Makes the smooth scroll to the saved language happen at most once per adapter, on the
         * first bind of the selected row, so later rebinds do not jump the list back.
         */
        private var scrolledToSelection: Boolean = false

        override fun getItemCount(): Int {
            // A null list is replaced with an empty one, so the count becomes 0 and no rows are
            // bound.
            if (langs == null) langs = ArrayList<LangModel>()
            return langs!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            val langHolder = holder as LangViewHolder
            val langName: String = langs!![pos].langName
            langHolder.nameText.setText(langName)
            val flagResId: Int = langs!![pos].flagResId
            langHolder.flagImage.setImageResource(flagResId)
            val selected = selectedPos
            val context: AddRemoteScreen = this@AddRemoteScreen
            val checkIcon = langHolder.checkIcon
            val rowLayout = langHolder.rowLayout
            // Both branches set the background and the check icon. A recycled row that was once
            // highlighted therefore never keeps its stale selection.
            if (pos == selected) {
                rowLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_selected_language)
                checkIcon.visibility = View.VISIBLE
                val recycler = langRecycler
                // This scroll needs langRecycler to be set already. onClick assigns it before
                // attaching this adapter.
                if (recycler != null && !scrolledToSelection) {
                    scrolledToSelection = true
                    recycler.smoothScrollToPosition(selectedPos)
                }
            } else {
                rowLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_language)
                checkIcon.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.language_row_item, parent, false)
            return LangViewHolder(view)
        }

        inner class LangViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameText: TextView = itemView.findViewById(R.id.text_language1)
            val flagImage: ImageView = itemView.findViewById(R.id.imageView)
            val checkIcon: ImageView = itemView.findViewById(R.id.checkBox1)
            val rowLayout: RelativeLayout = itemView.findViewById(R.id.low1)

            init {
                // The listener is built with the adapter and this holder, so a tap can reach both
                // the list state and the tapped row.
                itemView.setOnClickListener(
                    MultiActionClickListener(2, this@LangAdapter, this)
                )
            }
        }
    }

    private var adLayout: LinearLayout? = null
    private var languageButton: LinearLayout? = null
    private var headerText: TextView? = null
    private var emptyText: TextView? = null
    private var noticeText: TextView? = null
    private var footerText: TextView? = null
    private var menuButton: ImageView? = null
    private var headerImage: ImageView? = null
    private var headerImageSecond: ImageView? = null
    private var proButton: View? = null
    private var statusText: TextView? = null
    /**
     * Assigned in onCreate. It stays null until then.
     */
    var appPreferences: ThemePrefs? = null
    val mode = 1

    var timestamp: Long = 0

    companion object {
        /**
         * A static flag that outlives any single screen instance. onResume reads it and clears it.
         */
        @JvmField
        var pendingLocaleRefresh: Boolean = false
        /** The old flow offers its connected TV for the recent list once per run. */
        @JvmField
        var recentPromptShown: Boolean = false
    }
}
