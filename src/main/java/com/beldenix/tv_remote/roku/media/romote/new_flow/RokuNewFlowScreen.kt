/*
 * Hosts the Roku remote screen: it reads the device name and IP from the launching intent, wires
 * the bottom tab bar and drawer to their listeners, and opens the home destination. During
 * onCreate it also binds NotificationService, handles an "/install/" deep link with an
 * InstallDialog, and records the device in the recent-device table when premium is off. Each
 * onResume re-applies the saved language through setLocale, which calls onConfigurationChanged so
 * every label is set again. The static drawerLayout lives from onCreate to onDestroy. Tab
 * highlighting always goes through tintMenuItems, both from back handling and from the public
 * helpers the listeners call.
 */
package com.beldenix.tv_remote.roku.media.romote.new_flow

import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import app.helpers.isPremiumPurchased
import app.billing.PremiumDialog
import listeners.ActionClickListener
import listeners.DrawerActionClickListener
import listeners.DrawerViewClickListener
import listeners.MenuClickListener
import listeners.ProfileClickListener
import listeners.RateClickListener
import listeners.ShareClickListener
import app.callbacks.MultiScreenClickListener
import app.callbacks.RokuClickListener
import app.callbacks.ScreenActionClickListener
import actions.ScreenClickListener
import app.callbacks.ScreenClickListener2
import app.callbacks.SettingsLgRokuClickListener
import app.discovery.callbacks.MultiActionClickListener
import navhelper.NavControllerFactory
import app.viewmodels.CastingDeviceViewModel
import dialogs.InstallDialog
import com.beldenix.tv_remote.ads.AdManager
import app.binding.DrawerMenuBinding
import app.binding.NavDrawerBinding
import app.remote.handlers.DialogLaunchClickListener
import app.remote.handlers.ScreenActionClickListener as HandlerScreenActionClickListener
import app.remote.handlers.addToRecent
import com.beldenix.tv_remote.RoomDb.AppDatabase
import app.ui.NetworkAwareActivity
import com.beldenix.tv_remote.roku.media.romote.R
import com.beldenix.tv_remote.roku.media.romote.service.NotificationService
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Also acts as the InstallDialog listener, so the install dialog opened from a deep link reports
 * its close back here.
 */
class RokuNewFlowScreen : NetworkAwareActivity(), InstallDialog.Listener {
    /**
     * Hides the offline banner while a connection is available; onNetworkLost shows it again.
     */
    override fun onNetworkAvailable() {
        binding.bannerLayout.visibility = View.GONE
    }

    override fun onNetworkLost() {
        binding.bannerLayout.visibility = View.VISIBLE
    }

    /**
     * The static drawerLayout is reachable without an activity reference; it is assigned in
     * onCreate and nulled in onDestroy so the static field does not hold the destroyed activity's
     * views.
     */
    companion object {
        // Define a static variable for DrawerLayout
        var drawerLayout: DrawerLayout ?= null
    }

    var navController: NavController? = null
    lateinit var myPrefHelper: ThemePrefs
    lateinit var binding: NavDrawerBinding
    private var navViewBinding: DrawerMenuBinding? = null
    private var adsHelper: PremiumDialog? = null
    private var permissionDialog: Dialog? = null
    /**
     * Stays "none" only until onCreate overwrites it from the intent extras, together with ipadd.
     */
    var devicename: String = "none"
    var ipadd: String = "none"
    /**
     * Resolved from Koin on first access, not at construction.
     */
    val service by lazy {
        get<CastingDeviceViewModel>()
    }
    /**
     * True only between onServiceConnected and onServiceDisconnected of serviceConnection.
     */
    private var mBound: Boolean = false
    // Members the tab and drawer listeners read: the tab tap latch, the IPTV disclaimer, the name.
    var isInitialized = false
    var dialog: Dialog? = null
    /**
     * Read-only alias of devicename, so callers see whatever onCreate stored.
     */
    val deviceName get() = devicename
    /**
     * Both helpers delegate to tintMenuItems, so a tab listener can move the highlight without
     * reaching the private method.
     */
    fun highlightRemote(icon: ImageView, text: TextView) = tintMenuItems(icon, text)
    fun updateSelectedTab(icon: ImageView, text: TextView) = tintMenuItems(icon, text)

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * On the Roku home destination back closes the activity; on any other destination it resets
     * the highlight to the remote tab and returns to home_fragment rather than popping the back
     * stack.
     */
    override fun onBackPressed() {
        if (navController?.currentDestination?.id == R.id.roku_home_fragment) {
            AdManager.getInstance()
            finish()
        } else {
            tintMenuItems(binding.remoteIcon, binding.remoteText)
            navController?.navigate(R.id.home_fragment)
        }
    }

    /**
     * Sets every tab label and drawer text again from resources, so after setLocale changes the
     * locale the visible strings follow it; super is called last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.remoteText.text = resources.getString(R.string.premium)
        binding.titleView.text = resources.getString(R.string.help)
        binding.settingsView.text = resources.getString(R.string.settings)
        binding.searchView.text = resources.getString(R.string.search)
        binding.nameView.text = resources.getString(R.string.version)
        navViewBinding?.titleText?.setText(R.string.lg_tv)
        navViewBinding?.noWifiView?.setText(R.string.devices)
        navViewBinding?.deviceList?.setText(R.string.sony_tv)
        navViewBinding?.recyclerView?.setText(R.string.premium)
        navViewBinding?.statusText?.setText(R.string.app_name)
        navViewBinding?.hintText?.setText(R.string.quick_settings)
        navViewBinding?.tipTitle?.setText(R.string.all_set)
        navViewBinding?.tipFirst?.setText(R.string.string_go_to_Airplay_mirroring)
        navViewBinding?.wifiManager?.setText(R.string.select_wifi)
        navViewBinding?.actionButton?.setText(R.string.connect_tv_name)
        navViewBinding?.prefs?.setText(R.string.colon_password)
        navViewBinding?.tipSecond?.setText(R.string.enable_airplay_mirroring)
        super.onConfigurationChanged(newConfig)
    }


    /**
     * binding must be inflated and set before anything else, because every later step and
     * tintMenuItems read binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NavDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The template turns a missing extra into the text "null", not the "none" default.
        devicename = "${intent.getStringExtra("dName")}"
        ipadd = "${intent.getStringExtra("ipAd")}"

        myPrefHelper = ThemePrefs.getPrefIns(this)
        adsHelper = PremiumDialog()
        navController = NavControllerFactory.create(this)
        // Publishes this activity's drawer through the static companion field.
        drawerLayout= binding.nestedDrawerLayout
        navViewBinding = DrawerMenuBinding.bind(binding.navHeader.root)
        navViewBinding?.appNameView?.setText(AppUtils.getVersionLabel(this))

        val mHost: String = "http://" + ipadd + ":8060"
        Log.d("rokuipcheck", mHost)
        // A deep link path such as "/install/12345" yields appId "12345"; the !! throws if the URI
        // has no path.
        if (intent != null && intent.data != null) {
            val uri: Uri = intent.data!!
            val path = uri.path
            val appId = path!!.replace("/install/", "", false)
            val installDialog = InstallDialog.create(this, appId)
            installDialog.show(fragmentManager, InstallDialog::class.java.name)
        }


        val notificationIntent = Intent(this, NotificationService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; the binding result arrives later through
        // serviceConnection.
        bindService(notificationIntent, serviceConnection, BIND_AUTO_CREATE)

        if (isPremiumEnabled()
            ||
            isPremiumEnabled()
        ) {
            // Premium Version.
        } else {
            // The recent-device insert runs on an IO coroutine so the database is not touched on
            // the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                addtodatabase()
            }
            // Free Version.
        }
        CoroutineScope(Dispatchers.IO).launch { addToRecent() }
        binding.remoteText.isSelected = true
        binding.titleView.isSelected = true
        binding.settingsView.isSelected = true
        binding.searchView.isSelected = true
        binding.nameView.isSelected = true
        // Each tab and drawer listener gets this activity and uses the public members above, such
        // as the highlight helpers and isInitialized.
        binding.logoLayout.setOnClickListener(ScreenActionClickListener(this, 2))

        binding.headerLayout.setOnClickListener(SettingsLgRokuClickListener(this, 3))

        binding.settingsLayout.setOnClickListener(ScreenClickListener2(this, 4))


        binding.searchLayout.setOnClickListener(MultiScreenClickListener(this, 3))

        binding.profileLayout.setOnClickListener( ScreenClickListener(this, 2))

        navViewBinding?.recyclerView?.setOnClickListener (RokuClickListener(this, 2))

        navViewBinding?.subtitleText?.setOnClickListener(DrawerActionClickListener(this, 1))

        navViewBinding?.adapter?.setOnClickListener(DrawerViewClickListener(this, 1))

        navViewBinding?.searchingView?.setOnClickListener(ActionClickListener(this, 3))

        navViewBinding?.deviceList?.setOnClickListener(MultiActionClickListener(this, 3))
        navViewBinding?.titleText?.setOnClickListener(MenuClickListener(this, 1))

        navViewBinding?.noWifiView?.setOnClickListener(DialogLaunchClickListener(this, 0))


        navViewBinding?.hintText?.setOnClickListener(ProfileClickListener(this, 1))

        navViewBinding?.statusText?.setOnClickListener(HandlerScreenActionClickListener(this, 0))

        navViewBinding?.tipThird?.setOnClickListener( RateClickListener(this, 1))

        navViewBinding?.footerButton?.setOnClickListener(ShareClickListener(1))

        // Highlights the remote tab to match the home destination opened next.
        tintMenuItems(binding.remoteIcon, binding.remoteText)

        navController?.navigate(R.id.home_fragment)
    }
    /**
     * Resets all five icons and labels to the default tint, then gives the selected pair the
     * drawer colour. An icon that is not one of the five keeps no filter at all, while its title
     * is still coloured.
     */
    private fun tintMenuItems(selectedMenuIcon: ImageView, selectedMenuTitle: TextView) {
        binding. remoteIcon.setColorFilter(resources.getColor(R.color.bottom_icon_tint_color))
        binding. menuIcon.setColorFilter(resources.getColor(R.color.bottom_icon_tint_color))
        binding. settingsIcon.setColorFilter(resources.getColor(R.color.bottom_icon_tint_color))
        binding. searchIcon.setColorFilter(resources.getColor(R.color.bottom_icon_tint_color))
        binding. avatarView.setColorFilter(resources.getColor(R.color.bottom_icon_tint_color))
        binding. remoteText.setTextColor (resources.getColor(R.color.bottom_icon_tint_color))
        binding. titleView.setTextColor (resources.getColor(R.color.bottom_icon_tint_color))
        binding. settingsView.setTextColor (resources.getColor(R.color.bottom_icon_tint_color))
        binding. searchView.setTextColor (resources.getColor(R.color.bottom_icon_tint_color))
        binding. nameView.setTextColor (resources.getColor(R.color.bottom_icon_tint_color))
        selectedMenuIcon.setColorFilter(null)
        when (selectedMenuIcon) {
            binding.remoteIcon -> selectedMenuIcon.setColorFilter(resources.getColor(R.color.drawer_item_color))
            binding.menuIcon -> selectedMenuIcon.setColorFilter(resources.getColor(R.color.drawer_item_color))
            binding.settingsIcon -> selectedMenuIcon.setColorFilter(resources.getColor(R.color.drawer_item_color))
            binding.searchIcon -> selectedMenuIcon.setColorFilter(resources.getColor(R.color.drawer_item_color))
            binding.avatarView -> selectedMenuIcon.setColorFilter(resources.getColor(R.color.drawer_item_color))
        }
        selectedMenuTitle.setTextColor(resources.getColor(R.color.drawer_item_color))
    }
    /**
     * Reads recent devices with argument 2 and inserts a Roku row unless one already has the same
     * device_name. For example, a stored "Living Room" and devicename "Bedroom" leads to an
     * insert. Any exception is logged and swallowed, so a failed write never reaches onCreate.
     */
    private fun addtodatabase() {
        try {
            val dbDevicelist = AppDatabase.getInstance(this).dbDeviceDao().getRecentDevicesAll(2)
            if (dbDevicelist.isNotEmpty()) {
                var isExist = false
                for (device in dbDevicelist) {
                    // Only device_name is compared, so the same name with a new IP is not inserted
                    // again.
                    if (device != null && devicename == device.device_name) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    AppDatabase.getInstance(this).dbDeviceDao().insert(
                        DbDeviceDataModel(
                            device_manufacturer = Constants.BRAND_ROKU,
                            device_model_or_name = devicename,
                            device_name = devicename,
                            ip_address = ipadd,
                            tv_type = Constants.ROKU
                        )
                    )
                }
            } else {
                // With no recent devices there is nothing to match, so the row is inserted
                // directly.
                AppDatabase.getInstance(this).dbDeviceDao().insert(
                    DbDeviceDataModel(
                        device_manufacturer = Constants.BRAND_ROKU,
                        device_model_or_name = devicename,
                        device_name = devicename,
                        ip_address = ipadd,
                        tv_type = Constants.ROKU
                    )
                )
            }
        } catch (ex: Exception) {
            Log.d(Constants.TAG, "Exception:${ex.message}")
        }
    }
    /**
     * Records only whether the bind is live; the cast throws ClassCastException if the service
     * returns a different binder type.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as NotificationService.LocalBinder
            mBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mBound = false
        }
    }

    /**
     * The static reference is cleared before super so no later access sees a layout from a
     * destroyed activity.
     */
    override fun onDestroy() {
        drawerLayout=null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
    override fun onPause() {
        super.onPause()
    }

    /**
     * Applies the saved language first, so the drawer texts set below are not overwritten by
     * onConfigurationChanged. Without premium the drawer shows "go premium" and shows the adapter
     * view only when a purchase exists; with premium it shows "rate us" and hides the adapter
     * view.
     */
    override fun onResume() {
        setLocale(ThemePrefs.getSelectedLangCode())
        isPremiumEnabled()
        isPremiumEnabled()

            if (!isPremiumEnabled()) {
            navViewBinding?.searchingView?.setText(R.string.go_premium)
            if (isPremiumPurchased()) {
                navViewBinding?.adapter?.visibility= View.VISIBLE
            } else {
                navViewBinding?.adapter?.visibility= View.GONE
            }
        } else {
            navViewBinding?.searchingView?.setText(R.string.rate_us)
            navViewBinding?.adapter?.visibility= View.GONE
        }
        super.onResume()
    }

    /**
     * Changes the shared Resources configuration in place, then calls onConfigurationChanged
     * directly so the labels refresh without recreating the activity.
     */
    fun setLocale(lang: String?) {
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        onConfigurationChanged(conf)
    }

    /**
     * Closes the install dialog when it reports closing; the !! throws if it passes null.
     */
    override fun onDialogClose(dialog: InstallDialog?) {
        dialog!!.dismiss()
    }
}
