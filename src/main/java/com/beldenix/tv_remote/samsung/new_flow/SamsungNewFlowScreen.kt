/*
 * An activity that drives a Samsung TV remote screen. onCreate inflates the layout, checks every
 * required child view and builds the binding, then sets up navigation and the drawer. If the
 * intent carries a non-empty "ipAd" extra, it shows a blocking progress dialog and runs a
 * SamsungConnectTask on a new thread, with a ConnectionListener attached to the shared
 * SamsungConnection. Tabs and drawer items get listener objects built with this activity and an
 * integer code. The companion fields expose this instance and its drawer until onDestroy clears
 * them and tears down the connection.
 */
package com.beldenix.tv_remote.samsung.new_flow

import app.viewmodels.CastingDeviceViewModel
import app.callbacks.ScreenClickListener
import app.callbacks.ScreenNavClickListener
import app.callbacks.ActivityClickListener
import app.callbacks.HelpClickListener
import app.callbacks.DialogClickListener
import app.callbacks.ScreenActionListener
import app.callbacks.ScreenNavigationListener
import app.callbacks.ProClickListener
import app.callbacks2.ConfirmClickListener
import theme.ExitClickListener
import remote.HomeClickListener
import remote.BackClickListener
import remote.MenuClickListener
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import app.helpers.isPremiumPurchased
import app.base.BaseScreen
import app.runnable.DispatchClickListener
import app.billing.PremiumDialog
import navhelper.NavControllerFactory
import com.beldenix.tv_remote.ads.AdManager
import app.binding.ActivityScreenBinding
import app.binding.DrawerMenuBinding
import app.samsung.SamsungConnectTask
import app.samsung.SamsungConnection
import callbacks.ConnectionListener
import callbacks.DismissClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.ClickDispatcher
import androidx.viewbinding.ViewBindings
import com.zipoapps.ads.PhShimmerBannerAdView
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Every lateinit field below is set in onCreate, so calling tintRemoteViews, onBackPressed or
 * onConfigurationChanged before then throws UninitializedPropertyAccessException on binding.
 */
class SamsungNewFlowScreen : BaseScreen() {

    /**
     * Assigned once in onCreate from NavControllerFactory; every use is a null-safe call, so while
     * it is null, back and tab navigation do nothing.
     */
    var navController: NavController? = null
    @JvmField
    var isDrawerOpen: Boolean = false
    /**
     * The private setter means only this class assigns it, which happens once in onCreate from
     * ThemePrefs.getPrefIns.
     */
    lateinit var myPrefHelper: ThemePrefs private set
    /**
     * Built by hand in onCreate from views that have already been checked to exist, and used as
     * the content view.
     */
    lateinit var binding: ActivityScreenBinding private set
    var dialog: Dialog? = null
    // Tap latch of the menu and power tabs, released by their delayed runnables.
    var clickBusy = false

    /**
     * Clears the tap latch at once instead of waiting for the delayed runnables, so the next tap
     * on the menu or power tab is handled again.
     */
    fun onDisclaimerAccepted() {
        clickBusy = false
    }
    /**
     * Assigned only when the "ipAd" extra is non-empty; reading it after a launch without that
     * extra throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: Dialog private set
    /**
     * A second binding over the same drawer views as binding.drawerMenu; all uses are null-safe
     * calls.
     */
    private var menuBinding: DrawerMenuBinding? = null
    private var premiumDialog: PremiumDialog? = null

    /**
     * Paints all five icons and labels white, then paints the chosen pair yellow. The icon and
     * text are not checked against each other, so callers must pass a matching pair. For example,
     * passing channelIcon and channelText leaves four white tabs and a yellow channel tab.
     */
    fun tintRemoteViews(selectedButton: ImageView, selectedText: TextView) {
        // Reset all to white
        binding.remoteIcon.setColorFilter(resources.getColor(R.color.white))
        binding.channelIcon.setColorFilter(resources.getColor(R.color.white))
        binding.menuIcon.setColorFilter(resources.getColor(R.color.white))
        binding.sourceIcon.setColorFilter(resources.getColor(R.color.white))
        binding.powerIcon.setColorFilter(resources.getColor(R.color.white))

        // Reset all texts to white
        binding.remoteText.setTextColor(resources.getColor(R.color.white))
        binding.channelText.setTextColor(resources.getColor(R.color.white))
        binding.menuText.setTextColor(resources.getColor(R.color.white))
        binding.sourceText.setTextColor(resources.getColor(R.color.white))
        binding.powerText.setTextColor(resources.getColor(R.color.white))

        // Highlight selected
        selectedButton.clearColorFilter()
        // The match uses View equality, which is identity. An icon that is not one of the five
        // keeps the cleared filter and gets no tint, while its text still turns yellow.
        when (selectedButton) {
            binding.remoteIcon -> binding.remoteIcon.setColorFilter(resources.getColor(R.color.yellow))
            binding.channelIcon -> binding.channelIcon.setColorFilter(resources.getColor(R.color.yellow))
            binding.menuIcon -> binding.menuIcon.setColorFilter(resources.getColor(R.color.yellow))
            binding.sourceIcon -> binding.sourceIcon.setColorFilter(resources.getColor(R.color.yellow))
            binding.powerIcon -> binding.powerIcon.setColorFilter(resources.getColor(R.color.yellow))
        }

        // Highlight text
        selectedText.setTextColor(resources.getColor(R.color.yellow))
    }

    /**
     * super.onBackPressed is never called, so back never pops the navigation stack. On
     * samsungHomeScreen it tears down the shared connection and finishes; on any other destination
     * it returns to the remote tab.
     */
    override fun onBackPressed() {
        val currentDest = navController?.currentDestination?.id
        if (currentDest == R.id.samsungHomeScreen) {
            AdManager.getInstance()
            // The local reference keeps the connection reachable after the singleton field is
            // nulled, which is why the listener can still be cleared two lines later.
            val connection = SamsungConnection.getInstance()
            connection.client?.close()
            connection.client = null
            SamsungConnection.instance = null
            connection.listener = null
            finish()
        }else {
            // The highlight is repainted before navigating so the bar shows the remote tab as
            // selected.
            tintRemoteViews(binding.remoteIcon , binding.remoteText)
            navController?.navigate(R.id.nav_samsung_remote)
        }
    }

    override fun onDestroy() {
        // Reads instance directly rather than calling getInstance, so nothing is closed or created
        // when no connection exists.
        SamsungConnection.instance?.let { connection ->
            connection.client?.close()
            connection.client = null
            connection.listener = null
        }
        SamsungConnection.instance = null
        // These static fields point at this activity; clearing them stops the companion from
        // holding on to the destroyed screen.
        drawerLayout = null
        presenter = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // The language is applied first; setLocale ends by calling onConfigurationChanged, which
        // reloads every tab and drawer label in the saved language.
        setLocale(ThemePrefs.getSelectedLangCode())
        // With premium not enabled, the status row reads "premium features" and purchasedView
        // shows only when a purchase exists. With premium enabled, the row reads "premium enabled"
        // and purchasedView is always hidden.
        if (!isPremiumEnabled()) {
            menuBinding?.premiumStatusText?.setText(R.string.premium_features)
            if (isPremiumPurchased()) {
                menuBinding?.purchasedView?.visibility = View.VISIBLE
            } else {
                menuBinding?.purchasedView?.visibility = View.GONE
            }
        } else {
            menuBinding?.premiumStatusText?.setText(R.string.premium_enabled)
            menuBinding?.purchasedView?.visibility = View.GONE
        }
        super.onResume()
    }

    /**
     * Changes the locale on the activity's Resources configuration in place, then calls
     * onConfigurationChanged itself so the labels are re-read from the updated resources at once.
     */
    fun setLocale(lang: String?) {
        val locale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        onConfigurationChanged(conf)
    }

    /**
     * Re-sets each label from resources, so it serves both real configuration changes and the
     * manual call from setLocale. The remote tab takes its text from R.string.volume.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.remoteText.setText(resources.getString(R.string.volume))
        binding.channelText.setText(resources.getString(R.string.channel))
        binding.menuText.setText(resources.getString(R.string.menu))
        binding.sourceText.setText(resources.getString(R.string.source))
        binding.powerText.setText(resources.getString(R.string.power))

        menuBinding?.premiumText?.setText(R.string.premium)
        menuBinding?.helpText?.setText(R.string.help)
        menuBinding?.changeTvText?.setText(R.string.change_tv)
        menuBinding?.shareAppText?.setText(R.string.share_app)
        menuBinding?.followUsText?.setText(R.string.follow_us)
        menuBinding?.visitWebsiteText?.setText(R.string.visit_website)
        menuBinding?.privacyPolicyText?.setText(R.string.privacy_policy)
        menuBinding?.termsText?.setText(R.string.term_use)
        menuBinding?.exitText?.setText(R.string.exit)
        menuBinding?.moreText?.setText(R.string.drawer_more)
        menuBinding?.rateUsText?.setText(R.string.rate_us)
        menuBinding?.premiumDownloadsText?.setText(R.string.premium_downloads)

        super.onConfigurationChanged(newConfig)
    }

    /**
     * by inject() resolves the view model from Koin lazily, on first access.
     */
    val viewModelCast: CastingDeviceViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views, failing on the first required view that is missing
        val view = layoutInflater.inflate(R.layout.activity_samsung_remote, null, false)
        // Returns Nothing, so each "?: missingView(id)" yields a non-null view or throws with the
        // resource name of the missing id.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is discarded only assert that the view exists, so a layout without
        // it fails here rather than later.
        ViewBindings.findChildViewById(view, R.id.ph_banner) as PhShimmerBannerAdView? ?: missingView(R.id.ph_banner)
        ViewBindings.findChildViewById(view, R.id.samsung_bottom_bar) as LinearLayout? ?: missingView(R.id.samsung_bottom_bar)
        val channelIcon = ViewBindings.findChildViewById(view, R.id.samsung_channel_icon) as ImageView? ?: missingView(R.id.samsung_channel_icon)
        val channelButton = ViewBindings.findChildViewById(view, R.id.samsung_channel_tab) as LinearLayout? ?: missingView(R.id.samsung_channel_tab)
        val channelText = ViewBindings.findChildViewById(view, R.id.samsung_channel_text) as TextView? ?: missingView(R.id.samsung_channel_text)
        val powerIcon = ViewBindings.findChildViewById(view, R.id.samsung_power_icon) as ImageView? ?: missingView(R.id.samsung_power_icon)
        val powerButton = ViewBindings.findChildViewById(view, R.id.samsung_power_tab) as LinearLayout? ?: missingView(R.id.samsung_power_tab)
        val powerText = ViewBindings.findChildViewById(view, R.id.samsung_power_text) as TextView? ?: missingView(R.id.samsung_power_text)
        ViewBindings.findChildViewById(view, R.id.samsung_title) as TextView? ?: missingView(R.id.samsung_title)
        // The layout root must be a DrawerLayout, or the cast throws ClassCastException; it is
        // passed to the binding twice, once as the root and once as the drawer.
        val drawer = view as DrawerLayout
        val sourceIcon = ViewBindings.findChildViewById(view, R.id.samsung_source_icon) as ImageView? ?: missingView(R.id.samsung_source_icon)
        val sourceButton = ViewBindings.findChildViewById(view, R.id.samsung_source_tab) as LinearLayout? ?: missingView(R.id.samsung_source_tab)
        val sourceText = ViewBindings.findChildViewById(view, R.id.samsung_source_text) as TextView? ?: missingView(R.id.samsung_source_text)
        val menuIcon = ViewBindings.findChildViewById(view, R.id.samsung_menu_icon) as ImageView? ?: missingView(R.id.samsung_menu_icon)
        val menuButton = ViewBindings.findChildViewById(view, R.id.samsung_menu_tab) as LinearLayout? ?: missingView(R.id.samsung_menu_tab)
        val menuText = ViewBindings.findChildViewById(view, R.id.samsung_menu_text) as TextView? ?: missingView(R.id.samsung_menu_text)
        val navigationView = ViewBindings.findChildViewById(view, R.id.samsung_nav_view) as NavigationView? ?: missingView(R.id.samsung_nav_view)
        ViewBindings.findChildViewById(view, R.id.samsung_content) as RelativeLayout? ?: missingView(R.id.samsung_content)
        val drawerMenuView = ViewBindings.findChildViewById<View>(view, R.id.samsung_drawer_menu) ?: missingView(R.id.samsung_drawer_menu)
        val drawerMenu = DrawerMenuBinding.bind(drawerMenuView)
        val remoteIcon = ViewBindings.findChildViewById(view, R.id.samsung_remote_icon) as ImageView? ?: missingView(R.id.samsung_remote_icon)
        val remoteButton = ViewBindings.findChildViewById(view, R.id.samsung_remote_tab) as LinearLayout? ?: missingView(R.id.samsung_remote_tab)
        val remoteText = ViewBindings.findChildViewById(view, R.id.samsung_remote_text) as TextView? ?: missingView(R.id.samsung_remote_text)
        ViewBindings.findChildViewById(view, R.id.control_layout) as ConstraintLayout? ?: missingView(R.id.control_layout)

        binding = ActivityScreenBinding(
            drawer, channelIcon, channelButton, channelText,
            powerIcon, powerButton, powerText, drawer, sourceIcon,
            sourceButton, sourceText, menuIcon, menuButton, menuText,
            navigationView, drawerMenu, remoteIcon, remoteButton, remoteText
        )
        setContentView(binding.root)
        intent.getStringExtra("dName")
        val ip = intent.getStringExtra("ipAd")
        myPrefHelper = ThemePrefs.getPrefIns(this)
        // Publishes this instance through the companion for code that holds no reference to the
        // activity.
        presenter = this

        premiumDialog = PremiumDialog()

        navController = NavControllerFactory.createNavController(this)

        drawerLayout = binding.drawerLayout
        menuBinding = DrawerMenuBinding.bind(binding.drawerMenu.root)
        menuBinding?.versionText?.text = AppUtils.getVersionLabel(this)

        // The connection is attempted only when the IP extra is present and non-empty; otherwise
        // the screen opens without a connection.
        if (ip != null && ip.isNotEmpty()) {
            // This re-reads the same "ipAd" extra, so the task receives the IP string.
            val name = intent.getStringExtra("ipAd")
            progressDialog = Dialog(this)
            // A missing window or a failure here is ignored; the transparent background lets the
            // dialog layout show over the screen.
            try {
                if (progressDialog.window != null) {
                    progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            } catch (_: Exception) {
            }
            // The no-title feature has to be requested before setContentView, because a window's
            // features can't change once content is added.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressDialog.setContentView(R.layout.dialog_progress)
            try {
                if (progressDialog.window != null) progressDialog.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            } catch (_: Exception) {
            }
            // Back presses and outside touches cannot close the dialog, so only code holding
            // progressDialog can dismiss it.
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.show()
            val connection = SamsungConnection.getInstance()
            // The listener is attached before the thread starts, so results from the task always
            // find a listener set.
            connection.listener = ConnectionListener(this)

            val connectTask = SamsungConnectTask(connection, name, this )
            // The connect task runs on a plain background thread, not on the main thread.
            Thread(connectTask).start()

        }

        // Selecting a TextView lets it run a marquee when its layout sets ellipsize to marquee;
        // this is applied to all five labels.
        binding.remoteText.setSelected(true)
        binding.channelText.setSelected(true)
        binding.menuText.setSelected(true)
        binding.sourceText.setSelected(true)
        binding.powerText.setSelected(true)

        // Each listener is built with this activity and an integer code, and what a tap does is
        // decided inside that listener class, not by the tab it is attached to.
        binding.remoteButton.setOnClickListener(ExitClickListener(this, 4))
        binding.channelButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.menuButton.setOnClickListener(HomeClickListener(this, 2))
        binding.sourceButton.setOnClickListener(BackClickListener(this, 3))
        binding.powerButton.setOnClickListener(MenuClickListener(this, 5))

        // Drawer items
        menuBinding?.shareAppText?.setOnClickListener(ConfirmClickListener(this, 3))
        menuBinding?.dispatchItem?.setOnClickListener(DispatchClickListener(this, 3))
        menuBinding?.purchasedView?.setOnClickListener(ScreenClickListener(this, 4))
        menuBinding?.premiumStatusText?.setOnClickListener(ScreenNavClickListener(this, 3))
        menuBinding?.changeTvText?.setOnClickListener(ActivityClickListener(this, 2))
        menuBinding?.premiumText?.setOnClickListener(HelpClickListener(this, 2))
        menuBinding?.helpText?.setOnClickListener(DialogClickListener(this, 2))
        menuBinding?.visitWebsiteText?.setOnClickListener(ScreenActionListener(this, 2))
        menuBinding?.followUsText?.setOnClickListener(ScreenNavigationListener(this, 3))
        menuBinding?.proItem?.setOnClickListener(ProClickListener(this, 4))
        menuBinding?.dismissView?.setOnClickListener(DismissClickListener())
        // The start state is the same one that back produces from any non-home destination: remote
        // tab highlighted and nav_samsung_remote shown.
        tintRemoteViews(selectedButton = binding.remoteIcon, selectedText = binding.remoteText)
        navController?.navigate(R.id.nav_samsung_remote)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    companion object {
        @JvmField
        var hasStarted = false
        @JvmField
        var drawerLayout: DrawerLayout? = null
        @JvmField
        var presenter: SamsungNewFlowScreen? = null
    }
}
