// Stand-in for ZipoApps PremiumHelper's AdManagerConfiguration: holds the ad unit ids the app gives.
package com.zipoapps.ads.config

class AdManagerConfiguration private constructor(
    val banner: String?,
    val interstitial: String,
    val native: String?,
    val rewarded: String?,
    val exit_banner: String?,
    val exit_native: String?,
    val testAdvertisingIds: List<String>?
) {
    class Builder {
        private var banner: String? = null
        private var interstitial: String = ""
        private var native: String? = null
        private var rewarded: String? = null
        private var exitBanner: String? = null
        private var exitNative: String? = null

        fun bannerAd(id: String) = apply { banner = id }
        fun interstitialAd(id: String) = apply { interstitial = id }
        fun rewardedAd(id: String) = apply { rewarded = id }
        fun nativeAd(id: String) = apply { native = id }
        fun exitBannerAd(id: String) = apply { exitBanner = id }
        fun exitNativeAd(id: String) = apply { exitNative = id }
        fun build() = AdManagerConfiguration(banner, interstitial, native, rewarded, exitBanner, exitNative, null)
    }
}
