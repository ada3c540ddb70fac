/*
 * An Android activity that hosts the remote screen and connects to the TV whose IP arrives in the
 * launching intent. In onCreate it builds a DeviceChannel around a callback adapter, then either
 * starts the channel directly or runs a DeviceLinker pairing first, depending on whether the IP
 * matches the saved device. Connection events hand off to runnables on new threads. Tab and drawer
 * helpers reach the screen through the companion instance and through alias members that delegate
 * to the real fields, so the latch, dialogs, handler and close task are shared state under several
 * names.
 */
package com.beldenix.tv_remote.updatedremote.new_remote_flow

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import com.beldenix.tv_remote.ads.AdManager
import app.base.BaseScreen
import app.callbacks.DialogAndNavClickListener
import app.callbacks.HomeLgAndroidClickListener
import app.callbacks.MenuClickListener
import app.casting.CastSettingsClickHandler
import app.casting.DisclaimerClickListener
import app.casting.FaqClickListener
import channel.DeviceChannel
import com.beldenix.tv_remote.R
import connection.CallbackAdapter
import connection.ConnectionCallback
import connection.DeviceConnector
import connection.PairingCallback
import app.binding.DrawerMenuBinding
import app.binding.ScreenBinding
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import app.helpers.isPremiumPurchased
import linking.DeviceLinker
import app.callbacks2.CastClickListener
import app.callbacks2.DismissOrHowToClickListener
import app.callbacks2.SettingsClickListener2
import navhelper.NavControllerFactory
import org.koin.android.ext.android.inject
import app.billing.PremiumDialog
import app.runnable.DispatchClickListener
import app.runnable.DrawerClickListener
import runnable.ExitTask
import runnable.MoreClickListener
import app.runnable.MultiClickListener
import app.runnable.MultiTaskRunnable
import runnable.RateClickListener
import app.runnable.RokuCheckListRunnable
import app.runnable.ScreenCloseTask
import app.runnable.ScreenRunnable
import settings.SettingsRowClickListener
import app.viewmodels.CastingDeviceViewModel
import wifi.WifiClickListener
import java.net.Socket
import java.util.Locale

/**
 * While alive, one screen is published in the companion instance so helper runnables can call back
 * into it.
 */
class AndroidNewFlowScreen : BaseScreen() {
    lateinit var binding: ScreenBinding
    var drawerMenu: DrawerMenuBinding? = null
    lateinit var myPrefHelper: ThemePrefs
    var premiumDialog: PremiumDialog? = null
    var dialog: Dialog? = null
    var mainHandler: Handler? = null
    var timeoutHandler: Handler? = null
    var timeoutRunnable: Runnable? = null
    var closeTask: ScreenCloseTask? = null
    var progressDialog: ProgressDialog? = null
    var extraDialog: Dialog? = null
    /**
     * Holds "none" until onCreate, which replaces it with the intent extra; a missing extra
     * becomes the text "null" through toString.
     */
    var ipAddress: String = "none"
    /**
     * Resolved lazily by Koin on first access, not at construction.
     */
    val castingViewModel: CastingDeviceViewModel by inject()

    var navController: NavController? = null



    companion object{
        @JvmField
        var instance:AndroidNewFlowScreen?=null
        var socket:Socket?=null
        /**
         * Static, so it is set in onCreate and nulled in onDestroy to let go of the view.
         */
        var drawerLayout: DrawerLayout? = null
        /** The helpers' name for the open screen. */
        val presenter: AndroidNewFlowScreen get() = instance!!
    }

    /** The names the tab and drawer helpers use for this screen's members. */
    val prefs: NavController? get() = navController
    val loadingDialog: Dialog? get() = progressDialog
    /**
     * These delegated properties read and write the underlying field, so a helper setting
     * pairingHandler sets the timeoutHandler that onConnected checks before dismissing the
     * progress dialog.
     */
    var disclaimerDialog: Dialog? by this::dialog
    var pairingHandler: Handler? by this::timeoutHandler
    var pairingTimeoutTask: ScreenCloseTask? by this::closeTask
    /**
     * All three names do exactly what applyColors does with the same arguments.
     */
    fun selectTab(icon: ImageView, text: TextView) = applyColors(icon, text)
    fun highlightTab(icon: ImageView, text: TextView) = applyColors(icon, text)
    fun onIptvSelected(icon: ImageView, text: TextView) = applyColors(icon, text)
    fun onPairingStarted() = showProgress()

    /** One tap latch for the tabs under each helper's name; their delayed runnables clear it. */
    var isNavigating = false
    /**
     * All three names read and write isNavigating, so clearing any one of them clears them all.
     */
    var isClickLocked: Boolean by this::isNavigating
    var isBusy: Boolean by this::isNavigating
    var clickBusy: Boolean by this::isNavigating

    /** Releases the tab latch before a drawer row or a tab that opens a dialog. */
    fun prepareTabSwitch() {
        isNavigating = false
    }
    /**
     * Both only clear the tab latch and touch no dialog or network state.
     */
    fun hideMenu() = prepareTabSwitch()
    fun onNetworkLost() = prepareTabSwitch()


    /**
     * Dims the five tab icons and five labels to the disabled colour, then whitens the given pair.
     * For applyColors(homeIcon, titleText), home and title turn white and the other eight stay
     * disabled. An ImageView outside the five tab icons ends up with no filter, while the given
     * text always turns white.
     */
    @SuppressLint("ResourceAsColor")
    fun applyColors(icon: ImageView, text: TextView) {
        val color = resources.getColor(R.color.disabled)
        binding.remoteIcon.setColorFilter(color)
        binding.homeIcon.setColorFilter(color)
        binding.menuIcon.setColorFilter(color)
        binding.subtitleIcon.setColorFilter(color)

        binding.deviceIcon.setColorFilter(color)
        binding.remoteText.setTextColor(color)
        binding.titleText.setTextColor(color)
        binding.tipFirstText.setTextColor(color)
        binding.noWifiText.setTextColor(color)
        binding.statusText.setTextColor(color)
        icon.colorFilter =null
        if (icon==binding.remoteIcon){
            icon.setColorFilter(resources.getColor(R.color.white))
        }
        else if (icon==binding.homeIcon){
            icon.setColorFilter(resources.getColor(R.color.white))
        }
        else if (icon==binding.menuIcon){
            icon.setColorFilter(resources.getColor(R.color.white))
        }
        else if (icon==binding.subtitleIcon){
            icon.setColorFilter(resources.getColor(R.color.white))
        }

        else if (icon==binding.deviceIcon){
            icon.setColorFilter(resources.getColor(R.color.white))
        }
        text.setTextColor(resources.getColor(R.color.white))
    }


    var isSetupDone = false



    /**
     * Returns early on a destroyed or finishing activity, since showing a dialog there would
     * attach to a dead window. Each call replaces progressDialog and mainHandler, and onConnected
     * dismisses whichever dialog is current at that moment.
     */
    fun showProgress() {
        if (isDestroyed || isFinishing) return
        progressDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(R.string.connecting))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
        mainHandler = Handler()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    var deviceConnector: DeviceConnector? = null

    /**
     * At exitScreen, AdManager.getInstance() runs, then ExitTask starts on its own thread and the
     * activity finishes. Anywhere else, the remote tab is highlighted again and the app navigates
     * home. With a null navController, only the colours change.
     */
    override fun onBackPressed() {
        if (navController?.currentDestination?.id == R.id.exitScreen) {
            AdManager.getInstance()
            Thread(ExitTask()).start()
            finish()
        } else {
            applyColors(binding.remoteIcon, binding.remoteText)
            navController?.navigate(R.id.homeScreen)
        }
    }


    @SuppressLint("NewApi")
    override fun onConfigurationChanged(newConfig: Configuration) {
        drawerMenu?.rateItem?.setText(R.string.rate_us)
        drawerMenu?.shareItem?.setText(R.string.share)
        drawerMenu?.faqItem?.setText(R.string.faq)
        drawerMenu?.contactItem?.setText(R.string.contact_us)
        drawerMenu?.aboutItem?.setText(R.string.about)
        drawerMenu?.settingsItem?.setText(R.string.settings)
        drawerMenu?.supportItem?.setText(R.string.support)
        drawerMenu?.versionItem?.setText(R.string.version)
        drawerMenu?.disclaimerItem?.setText(R.string.disclaimers)
        drawerMenu?.ratingItem?.setText(R.string.rating)
        drawerMenu?.privacyItem?.setText(R.string.privacy_policy)
        drawerMenu?.langItem?.setText(R.string.language)
        binding.remoteText.setText(R.string.remote_tab)
        binding.titleText.setText(R.string.remote)
        binding.tipFirstText.setText(R.string.tip_first)
        binding.noWifiText.setText(R.string.screen_problem)
        binding.statusText.setText(R.string.device_not_connected)

        super.onConfigurationChanged(newConfig)

    }

    /**
     * Mutates the current configuration in place and then calls onConfigurationChanged directly,
     * because updateConfiguration alone does not relabel views that already exist. The code must
     * be non-null, since the Locale constructor rejects null.
     */
    fun setLocale(languageCode: String?) {
        val locale = Locale(languageCode)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        onConfigurationChanged(configuration)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and before applyColors or
        // onConfigurationChanged touch it.
        binding=ScreenBinding.inflate(layoutInflater)

        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered before the connector starts, because callbacks may run helpers that look up
        // this screen.
        instance=this
        intent.getStringExtra("dName")
        ipAddress = intent.getStringExtra("ipAd").toString()
        myPrefHelper = ThemePrefs.getPrefIns(this@AndroidNewFlowScreen)
        premiumDialog = PremiumDialog()
        deviceConnector=DeviceConnector(this)
        navController = NavControllerFactory.fromActivity(this)

        drawerLayout = binding.drawerLayout

        // The drawer views come from the included stub's root, so every later drawer access goes
        // through this nullable binding.
        drawerMenu= DrawerMenuBinding.bind(binding.drawerMenuStub.root)
        drawerMenu?.versionText?.setText(AppUtils.getVersionLabel(this))

        // Cannot be null here, because it was assigned a few lines above.
        val connector = deviceConnector!!
        val ip = ipAddress
        val connectionCallback = object : ConnectionCallback {
            override fun onPinRequired() {
                Log.d("rcb","RemotActPinReq.")
                // A PIN request hands this screen to RokuCheckListRunnable on a new thread,
                // leaving the caller's thread free.
                Thread(RokuCheckListRunnable(this@AndroidNewFlowScreen, 0)).start()
            }

            override fun onConnected() {
                Log.d("rcb","RemotActConnected")
                // The progress dialog is dismissed only when a timeout handler exists; the pending
                // close task is removed first so it cannot fire after a successful connect.
                // On the UI thread: after the OK click that posts the task, however quick the TV.
                runOnUiThread { timeoutHandler?.let { h ->
                    closeTask?.let { task -> h.removeCallbacks(task) }
                    progressDialog?.dismiss()
                } }
                // Starts after the dismissal is queued, so ScreenRunnable may run before or after
                // the dialog actually closes.
                Thread(ScreenRunnable(this@AndroidNewFlowScreen, 0)).start()
            }

            override fun onError(error: String) {
                // Errors start MultiTaskRunnable on a new thread and leave the progress dialog and
                // close task untouched.
                Thread(MultiTaskRunnable(this@AndroidNewFlowScreen, 0)).start()
                Log.d("rcb","RemotActError")
            }
        }
        val adapter = CallbackAdapter(connectionCallback)
        val activity = connector.activity
        // The channel is attached to the connector before either branch below, so it is in place
        // whether the device connects directly or pairs first.
        connector.channel = DeviceChannel(activity, ip, adapter)
        // Called before ThemePrefs.preferences is read on the next line.
        ThemePrefs.getPrefIns(activity)
        // A device that was saved before is opened directly; any other one is paired first.
        if (ThemePrefs.preferences.getString("setSavedDevice", "1.1.1.1").equals(ip, ignoreCase = true)) {
            connector.channel!!.start()
        } else {
            val pairingCallback = PairingCallback(connector, connectionCallback, ip)
            val linker = DeviceLinker(activity, pairingCallback)
            connector.linker = linker
            linker.start()
        }

        binding.remoteText.isSelected=true
        binding.titleText.isSelected=true
        binding.tipFirstText.isSelected=true
        binding.noWifiText.isSelected=true
        binding.statusText.isSelected=true
        // Each helper is given this screen and works on it through the public members and aliases
        // above.
        binding.wifiButton.setOnClickListener(WifiClickListener(this, 1))
        binding.castButton.setOnClickListener(CastClickListener(this, 1))
        binding.castSettingsButton.setOnClickListener(CastSettingsClickHandler(this, 3))
        binding.disclaimerButton.setOnClickListener(DisclaimerClickListener(this, 3))
        binding.faqButton.setOnClickListener(FaqClickListener(this, 3))

        drawerMenu?.contactItem?.setOnClickListener(MenuClickListener(this, 2))
        drawerMenu?.themeItem?.setOnClickListener(SettingsRowClickListener(this, 1))
        drawerMenu?.premiumItem?.setOnClickListener(MultiClickListener(this, 0))
        drawerMenu?.statusItem?.setOnClickListener(DispatchClickListener(this, 0))
        drawerMenu?.faqItem?.setOnClickListener(DismissOrHowToClickListener(this, 1))
        drawerMenu?.rateItem?.setOnClickListener(RateClickListener(this))
        drawerMenu?.shareItem?.setOnClickListener(SettingsClickListener2(this, 1))
        drawerMenu?.settingsItem?.setOnClickListener(DrawerClickListener(this))
        drawerMenu?.aboutItem?.setOnClickListener(HomeLgAndroidClickListener(this, 2))
        drawerMenu?.preferencesItem?.setOnClickListener(DialogAndNavClickListener(this, 2))
        drawerMenu?.moreItem?.setOnClickListener(MoreClickListener())
        // The remote tab starts highlighted, matching what onBackPressed restores.
        applyColors(binding.remoteIcon, binding.remoteText)
    }


    /**
     * The identity check keeps a newer screen's registration from being wiped when an older screen
     * is destroyed after it.
     */
    override fun onDestroy() { drawerLayout=null;if (instance===this) instance=null;super.onDestroy() }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        // Runs on every resume, so a language picked elsewhere takes effect when the user returns
        // here.
        setLocale(ThemePrefs.getSelectedLangCode())
        // If premium is not enabled, the status shows free and the premium row is visible only if
        // a purchase exists. If premium is enabled, the status shows premium and the row is
        // hidden. For example, not enabled with a purchase shows free plus the row.
        if (!isPremiumEnabled()){
            drawerMenu?.statusItem?.setText(R.string.free)
            if (isPremiumPurchased()) drawerMenu?.premiumItem?.visibility = View.VISIBLE else drawerMenu?.premiumItem?.visibility = View.GONE


        }else {
            drawerMenu?.statusItem?.setText(R.string.premium)

            drawerMenu?.premiumItem?.visibility = View.GONE

        }


        // The base onResume runs after the labels and visibility are set.
        super.onResume()
    }

}
