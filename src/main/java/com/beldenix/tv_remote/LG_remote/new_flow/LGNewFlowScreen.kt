/*
 * Runs the LG remote flow. onCreate inflates the view binding, keeps the screen on, takes the
 * NavController from the lg_nav_host fragment and publishes the drawer through the companion. It
 * then gives each bottom tab and drawer item a click listener built on this screen, starts
 * addToRecent on an IO coroutine and highlights the remote tab. Each resume re-applies the saved
 * language, which relabels the tabs and the drawer through onConfigurationChanged, and shows or
 * hides the premium offer. selectTab keeps exactly one of the four tabs highlighted.
 */
package com.beldenix.tv_remote.LG_remote.new_flow

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseScreen
import app.binding.LgNewFlowBinding
import app.callbacks.DialogAndNavClickListener
import app.callbacks.HomeLgAndroidClickListener
import app.callbacks2.AddDeviceDialogClickListener
import app.callbacks2.CastClickListener
import app.callbacks2.ConfirmClickListener
import app.callbacks2.DispatchClickListener
import app.callbacks2.FaqClickListener
import app.callbacks2.HowToUseClickListener
import app.callbacks2.RemoteFlowClickListener
import app.callbacks2.ScreenActionClickListener
import app.callbacks2.ScreenDismissClickListener
import app.callbacks2.ScreenResetClickListener
import app.callbacks2.SettingsClickListener
import app.callbacks2.addToRecent
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import com.beldenix.tv_remote.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The LG webOS remote flow: hosts the remote, cast, mirror and IPTV tabs in its navigation graph
 * and the side drawer. The connected device is the one in AppUtils.deviceLiveData.
 */
class LGNewFlowScreen : BaseScreen() {
    /**
     * The Java name binding() keeps the property getter from clashing with getBinding() below,
     * which would otherwise have the same JVM signature.
     */
    @get:JvmName("binding")
    lateinit var binding: LgNewFlowBinding
    var navController: NavController? = null
    var disclaimerDialog: Dialog? = null
    /**
     * Points at the premium status text once onCreate has run; null before that.
     */
    var subtitleText: TextView? = null

    // Tap latches of the tabs: remote, cast, mirror/IPTV; each is released by its delayed runnable.
    var isBusy = false
    var isClickLocked = false
    var isInitialized = false

    companion object {
        /**
         * One value for the whole process: onCreate stores this screen's drawer and onDestroy
         * clears it, so readers must expect null.
         */
        var drawerLayout: DrawerLayout? = null
    }

    fun getBinding(): LgNewFlowBinding = binding

    /**
     * Greys the four tabs, then highlights the given icon and label.
     */
    fun selectTab(icon: ImageView, text: TextView) {
        // All four tabs are greyed first, so afterwards only the passed pair stands out; for
        // example, selectTab(castIcon, castText) leaves remote, mirror and IPTV grey and cast in
        // drawer_item_color.
        val color = resources.getColor(R.color.bottom_icon_tint_color)
        binding.remoteIcon.setColorFilter(color)
        binding.castIcon.setColorFilter(color)
        binding.mirrorIcon.setColorFilter(color)
        binding.iptvIcon.setColorFilter(color)
        binding.remoteText.setTextColor(color)
        binding.castText.setTextColor(color)
        binding.mirrorText.setTextColor(color)
        binding.iptvText.setTextColor(color)
        icon.setColorFilter(resources.getColor(R.color.drawer_item_color))
        text.setTextColor(resources.getColor(R.color.drawer_item_color))
    }

    /**
     * Releases the tab latches before a drawer action or a tab that opens a dialog.
     */
    fun resetState() {
        isBusy = false
        isClickLocked = false
        isInitialized = false
    }

    fun setLocale(lang: String?) {
        // Changes the locale of this screen's resources in place, then calls
        // onConfigurationChanged directly, because updateConfiguration does not invoke it; that
        // call re-reads every label under the new locale.
        val locale = Locale(lang)
        val res = resources
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, res.displayMetrics)
        onConfigurationChanged(conf)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Labels are set from string resources each time, so they follow whatever locale the
        // resources now hold; super runs last.
        binding.remoteText.setText(R.string.remote_tab)
        binding.castText.setText(R.string.cast)
        binding.mirrorText.setText(R.string.mirror)
        binding.iptvText.setText(R.string.label_iptv)
        binding.premiumItem.setText(R.string.go_premium)
        binding.paywallItem.setText(R.string.premium)
        binding.onboardingItem.setText(R.string.lg_intro)
        binding.howToItem.setText(R.string.how_to_use)
        binding.faqItem.setText(R.string.faq)
        binding.rateItem.setText(R.string.rate_us)
        binding.storeItem.setText(R.string.lg_rate_store)
        binding.supportItem.setText(R.string.support)
        binding.addDeviceItem.setText(R.string.lg_report_tv)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LgNewFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The display stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ThemePrefs.getPrefIns(this)
        // The cast fails with an exception if lg_nav_host is missing or is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.lg_nav_host) as NavHostFragment).navController
        drawerLayout = binding.drawerLayout
        subtitleText = binding.premiumStatusText
        binding.versionText.text = AppUtils.getVersionLabel(this)

        binding.remoteButton.setOnClickListener(RemoteFlowClickListener(this, 0))
        binding.castButton.setOnClickListener(DispatchClickListener(this, 0))
        binding.mirrorButton.setOnClickListener(HomeLgAndroidClickListener(this, 1))
        binding.iptvButton.setOnClickListener(DialogAndNavClickListener(this, 1))

        binding.onboardingItem.setOnClickListener(CastClickListener(this, 0))
        binding.rateItem.setOnClickListener(ConfirmClickListener(this, 0))
        binding.supportItem.setOnClickListener(ScreenDismissClickListener(this))
        binding.storeItem.setOnClickListener(ScreenActionClickListener(this, 0))
        binding.premiumItem.setOnClickListener(ScreenResetClickListener(this))
        binding.paywallItem.setOnClickListener(SettingsClickListener(this, 0))
        binding.faqItem.setOnClickListener(FaqClickListener(this, 0))
        binding.howToItem.setOnClickListener(HowToUseClickListener(this, 0))
        binding.addDeviceItem.setOnClickListener(AddDeviceDialogClickListener(this))

        // A TV not yet in the recent list is offered for it (AddToRecentActivity).
        CoroutineScope(Dispatchers.IO).launch {
            addToRecent(this@LGNewFlowScreen)
        }
        // Remote is highlighted at start, as onBackPressed also does when it returns.
        selectTab(binding.remoteIcon, binding.remoteText)
    }

    override fun onResume() {
        // Read on every resume, so a language saved while this screen was in the background is
        // applied on return.
        setLocale(ThemePrefs.getSelectedLangCode())
        // Premium users see the enabled status and lose the go-premium drawer item; others see the
        // offer.
        if (isPremiumEnabled()) {
            binding.premiumStatusText.setText(R.string.premium_enabled)
            binding.premiumItem.visibility = View.GONE
        } else {
            binding.premiumStatusText.setText(R.string.premium_features)
            binding.premiumItem.visibility = View.VISIBLE
        }
        super.onResume()
    }

    /**
     * Back leaves the flow from the remote; from any other tab it returns to the remote.
     */
    override fun onBackPressed() {
        if (navController?.currentDestination?.id == R.id.LG_remote) {
            finish()
        } else {
            selectTab(binding.remoteIcon, binding.remoteText)
            navController?.navigate(R.id.LG_fragment_home)
        }
    }

    override fun onDestroy() {
        // Clears the shared drawer reference so the companion does not hold this destroyed
        // screen's views.
        drawerLayout = null
        super.onDestroy()
    }
}
