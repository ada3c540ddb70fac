/*
 * Sets up the app process at startup. It fills one builder with the purchase offer, rate dialog,
 * ad unit and capping settings and checks the required entries, throwing at once if one is
 * missing. It then creates the e_2 singleton from the resulting configuration. After that it
 * starts device discovery and the app-open handler, seeds the shared purchase state and subscribes
 * to later purchase results on the main thread. Last, it applies the stored day/night theme.
 */
package com.beldenix.tv_remote

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import app.callbacks.BaseApplication
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.activities.addremote.LanguageActivity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.rate.f_2
import com.zipoapps.premiumhelper.ui.rate.g_2
import com.zipoapps.premiumhelper.ui.rate.h_2
import kotlin.coroutines.EmptyCoroutineContext
import db.SupportEmails
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromPublisher
import app.helpers.CallbackAdapter
import app.helpers.isPremiumEnabled
import app.helpers.PurchaseState
import app.helpers.PurchaseStateHandler
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.reactive.asPublisher
import io.reactivex.rxjava3.schedulers.Schedulers
import settings.RemoteConfigKeys
import com.beldenix.tv_remote.ads.AppOpenManager

class My_App : BaseApplication() {
    /**
     * Starts at 1 (light) but is always overwritten in onCreate by the stored theme preference
     * before the mode switch reads it.
     */
    var nightMode: Int = 1

    override fun onCreate() {
        super.onCreate()

        // Every later setting is written into this builder, and the validation below reads it
        // back, so nothing must be built from it before the checks run.
        val builder = PremiumHelperConfiguration.a_2(0)
        builder.j = LanguageActivity::class.java
        // To start Main activity after successful purchase
        builder.i = AddRemoteScreen::class.java
        // To configure default offer id
        val defaultSku = getString(R.string.sku)
        // Keys in builder.b hold string values, so other types are written either through
        // builder.a or with toString, as in the rate session and relaunch entries below.
        builder.b[RemoteConfigKeys.MAIN_SKU.key] = defaultSku
        // Offer layouts
        builder.d = intArrayOf(R.layout.ph_start_like_pro)
        builder.g = intArrayOf(R.layout.ph_standard_relounch)
        builder.h = intArrayOf(R.layout.ph_standard_relounch_one_time)

        // To configure Rate dialog
        val rateBuilder = f_2()
        rateBuilder.a = RemoteConfigKeys.RateType.STARS
        var rateMode = h_2.b_2.VALIDATE_INTENT
        rateBuilder.b = rateMode
        val styleBuilder = g_2.a_2()
        val buttonColor = R.color.rate_dialog_button
        styleBuilder.a = buttonColor
        // Builds the style from the button colour plus the style builder's remaining fields, which
        // are passed through unchanged.
        rateBuilder.c = g_2(buttonColor, styleBuilder.b, styleBuilder.c, styleBuilder.d, styleBuilder.e, styleBuilder.f)
        rateBuilder.f = 1
        rateBuilder.d = getString(R.string.developer_email_support_yes)
        rateBuilder.e = getString(R.string.developer_email_support_no)

        val requestedType = rateBuilder.a
        // With the STARS type set above, rateType is STARS, and THUMBSUP is only the fallback when
        // no type was set.
        val rateType = requestedType ?: RemoteConfigKeys.RateType.THUMBSUP
        val requestedMode = rateBuilder.b
        // rateBuilder.b was just set to VALIDATE_INTENT, so that is the mode stored below unless
        // the assignment above changes.
        if (requestedMode != null) {
            rateMode = requestedMode
        }
        val rateStyle = rateBuilder.c ?: throw IllegalStateException("Rate dialog style is mandatory")
        // Support emails are only needed when the dialog is not the thumbs-up kind
        val supportEmails = if (requestedType != RemoteConfigKeys.RateType.THUMBSUP) {
            val supportEmail = rateBuilder.d
            val supportVipEmail = rateBuilder.e
            if (supportEmail.isNullOrBlank() || supportVipEmail.isNullOrBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateType.name)
            }
            SupportEmails(supportEmail, supportVipEmail)
        } else {
            null
        }
        val sessionStart = rateBuilder.f
        val rateSessionOverride = rateBuilder.g
        builder.b[RemoteConfigKeys.RATE_US_TYPE.key] = rateType.name
        builder.m = rateStyle
        builder.b[RemoteConfigKeys.RATE_US_MODE.key] = rateMode.name
        if (supportEmails != null) {
            builder.a(RemoteConfigKeys.SUPPORT_EMAIL, supportEmails.supportEmail)
            builder.a(RemoteConfigKeys.SUPPORT_VIP_EMAIL, supportEmails.supportVipEmail)
        }
        if (rateSessionOverride != null) {
            // Copied only when an override was set; otherwise builder.c keeps its default.
            builder.c = rateSessionOverride.toInt()
        }
        if (sessionStart != null) {
            // Stored as text, so the session start of 1 set above becomes "1".
            builder.b[RemoteConfigKeys.RATE_US_SESSION_START.key] = sessionStart.toInt().toString()
        }

        // To configure ads.
        val adConfig = AdManagerConfiguration.Builder()
            .bannerAd(getString(R.string.banner_ad))
            .interstitialAd(getString(R.string.intetestial_ad))
            .rewardedAd(getString(R.string.rewarded_ad))
            .nativeAd(getString(R.string.native_ad))
            .exitBannerAd(getString(R.string.banner_ad_exit))
            .exitNativeAd(getString(R.string.native_ad_exit))
            .build()
        // Unset units become empty strings rather than null; the ads check below treats empty and
        // missing alike.
        val ads = builder.b
        ads[RemoteConfigKeys.BANNER_AD_UNIT.key] = adConfig.banner ?: ""
        ads[RemoteConfigKeys.INTERSTITIAL_AD_UNIT.key] = adConfig.interstitial
        ads[RemoteConfigKeys.NATIVE_AD_UNIT.key] = adConfig.native ?: ""
        ads[RemoteConfigKeys.REWARDED_AD_UNIT.key] = adConfig.rewarded ?: ""
        ads[RemoteConfigKeys.EXIT_BANNER_AD_UNIT.key] = adConfig.exit_banner ?: ""
        ads[RemoteConfigKeys.EXIT_NATIVE_AD_UNIT.key] = adConfig.exit_native ?: ""
        val testAdvertisingIds = adConfig.testAdvertisingIds
        if (testAdvertisingIds != null) {
            // Added only when the ad configuration carries test IDs, as a string array under
            // "test_advertising_ids".
            builder.n.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }

        builder.a(RemoteConfigKeys.ON_DEMAND_SHOW_CRASHES, true)
        val cappingType = RemoteConfigKeys.CappingType.SESSION
        // Interstitials and happy moments share the SESSION capping type, at 60 and 120 seconds
        // respectively.
        builder.a(RemoteConfigKeys.INTERSTITIAL_CAPPING_SECONDS, 60L)
        builder.a(RemoteConfigKeys.INTERSTITIAL_CAPPING_TYPE, cappingType)
        builder.k = false
        // builder.k and this key are both set to false, so the relaunch screen is off in both
        // places.
        builder.b[RemoteConfigKeys.SHOW_RELAUNCH_ON_START.key] = false.toString()
        builder.a(RemoteConfigKeys.HAPPY_MOMENT_CAPPING_SECONDS, 120L)
        builder.a(RemoteConfigKeys.HAPPY_MOMENT_CAPPING_TYPE, cappingType)
        builder.b[RemoteConfigKeys.TERMS_URL.key] = getString(R.string.terms_url)
        builder.b[RemoteConfigKeys.PRIVACY_URL.key] = getString(R.string.privacy_policy_url)

        // Validate the configuration before building it
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // When builder.l is true, every layout check below is skipped, so empty layout arrays
        // pass.
        val layoutsOptional = builder.l
        if (!layoutsOptional && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!layoutsOptional && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!layoutsOptional && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        val values = builder.b
        if (values[RemoteConfigKeys.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        // A present but empty one-time SKU or strikethrough SKU fails, while a missing one passes
        // this check.
        if (values[RemoteConfigKeys.ONETIME_SKU.key]?.isEmpty() == true ||
            values[RemoteConfigKeys.ONETIME_STRIKETHROUGH_SKU.key]?.isEmpty() == true
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // Example: a one-time SKU of "x" with no strikethrough SKU passes the check above but
        // fails here, because both must be set together.
        if (!values[RemoteConfigKeys.ONETIME_SKU.key].isNullOrEmpty() &&
            values[RemoteConfigKeys.ONETIME_STRIKETHROUGH_SKU.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!layoutsOptional && values[RemoteConfigKeys.ONETIME_SKU.key] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Fails only when both the banner and interstitial units are empty; one non-empty unit is
        // enough.
        if (values[RemoteConfigKeys.BANNER_AD_UNIT.key].isNullOrEmpty() &&
            values[RemoteConfigKeys.INTERSTITIAL_AD_UNIT.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (values[RemoteConfigKeys.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (values[RemoteConfigKeys.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (values[RemoteConfigKeys.RATE_US_TYPE.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // The MREC unit is required only when the provider value is exactly "APPLOVIN".
        if (values[RemoteConfigKeys.ADS_PROVIDER.key] == "APPLOVIN") {
            if (values[RemoteConfigKeys.APPLOVIN_MREC_AD_UNIT.key].isNullOrEmpty()) {
                throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
            }
        }

        // Arguments are positional; the nulls and the false are fixed here and are not taken from
        // the builder.
        val config = PremiumHelperConfiguration(
            builder.i!!, builder.j, null, builder.c, builder.d, null,
            null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b
        )

        // Create the PremiumHelper instance once
        if (e_2.E == null) {
            // Double-checked locking on e_2.C means concurrent callers create at most one e_2, and
            // the inner null check stops a second creation after the lock is taken.
            synchronized(e_2.C) {
                if (e_2.E == null) {
                    // The start timestamp is recorded only if the tracker already holds data;
                    // otherwise timing is skipped.
                    val startupData = StartupPerformanceTracker.a_2.a().a
                    if (startupData != null) {
                        startupData.phStartTimestamp = System.currentTimeMillis()
                    }
                    val premiumHelper = e_2(this, config)
                    e_2.E = premiumHelper
                    e_2.e(premiumHelper)
                }
            }
        }

        // Called before the static getDarkTheme read below; keep this order when moving theme
        // code.
        ThemePrefs.getInstance(this@My_App)

        nightMode = ThemePrefs.getDarkTheme()
        DiscoveryManager.init(this)
        AppOpenManager(this)

        // Seeds the shared state from the current premium check, so observers have a value before
        // any result arrives on the stream subscribed below.
        PurchaseStateHolder.purchaseState.setValue(
            if (isPremiumEnabled()) PurchaseState.PURCHASED_SUCCESSFULLY else PurchaseState.NONE
        )

        Timber.d("Observing PH purchase result.")
        // Reads through e_2.a_2.a(), which relies on the singleton created above; moving this
        // before that block changes what it reads.
        val purchaseResult = e_2.a_2.a().r.i
        // The stream is wrapped as a publisher and then as a Flowable. subscribeOn puts the
        // upstream subscription on the computation scheduler, and the final observeOn delivers
        // each item on the main thread.
        val purchaseStream = FlowableFromPublisher(purchaseResult.asPublisher(EmptyCoroutineContext))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // Each emitted item goes through CallbackAdapter to PurchaseStateHandler.
        purchaseStream.subscribe(CallbackAdapter(PurchaseStateHandler))

        // Stored theme preference: 1 light, 2 dark, 3 follow system
        when (nightMode) {
            // Any value other than 1, 2 or 3, for example 0, falls to the else branch and gives
            // the same light mode as 1.
            1 -> setDefaultNightMode(MODE_NIGHT_NO)
            2 -> setDefaultNightMode(MODE_NIGHT_YES)
            3 -> setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
            else -> setDefaultNightMode(MODE_NIGHT_NO)
        }
    }
}
