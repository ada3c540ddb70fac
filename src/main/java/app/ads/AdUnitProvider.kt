/*
 * Maps each ad format to an ad unit id string, chosen by the isTest flag. When isTest is true a
 * getter returns a fixed constant from the companion object. Otherwise it reads the string stored
 * under the matching RemoteConfigKeys key from PremiumHelper.getInstance().configuration. So live
 * ids can change through remote configuration without touching this class.
 */
package app.ads

import adunits.AdUnitIdProvider
import com.zipoapps.premiumhelper.e_2 as PremiumHelper
import settings.RemoteConfigKeys

internal class AdUnitProvider : AdUnitIdProvider() {

    /**
     * The value is read from configuration on every call and never cached, so a later
     * configuration update shows up on the next request.
     */
    override fun getNativeAdUnitId(isTest: Boolean): String {
        return if (isTest) {
            TEST_NATIVE_UNIT_ID
        } else {
            PremiumHelper.getInstance().configuration.getString(RemoteConfigKeys.NATIVE_AD_UNIT)
        }
    }

    override fun getBannerAdUnitId(isTest: Boolean): String {
        return if (isTest) {
            TEST_AD_UNIT_ID
        } else {
            PremiumHelper.getInstance().configuration.getString(RemoteConfigKeys.BANNER_AD_UNIT)
        }
    }

    override fun getInterstitialAdUnitId(isTest: Boolean): String {
        return if (isTest) {
            TEST_INTER_UNIT_ID
        } else {
            PremiumHelper.getInstance().configuration.getString(RemoteConfigKeys.INTERSTITIAL_AD_UNIT)
        }
    }

    override fun getRewardedAdUnitId(isTest: Boolean): String {
        return if (isTest) {
            TEST_REWARDED_UNIT_ID
        } else {
            PremiumHelper.getInstance().configuration.getString(RemoteConfigKeys.REWARDED_AD_UNIT)
        }
    }

    /**
     * No separate key exists for the fallback, so this returns exactly the same id as
     * getNativeAdUnitId for the same flag.
     */
    override fun getNativeFallbackAdUnitId(isTest: Boolean): String {
        return getNativeAdUnitId(isTest)
    }

    /**
     * In test mode this returns the same constant as getInterstitialAdUnitId.
     */
    override fun getAppOpenAdUnitId(isTest: Boolean): String {
        return if (isTest) {
            TEST_INTER_UNIT_ID
        } else {
            PremiumHelper.getInstance().configuration.getString(RemoteConfigKeys.APP_OPEN_AD_UNIT)
        }
    }

    override fun getRewardedInterstitialAdUnitId(isTest: Boolean): String {
        return if (isTest) {
            TEST_REWARDED_INTER_UNIT_ID
        } else {
            PremiumHelper.getInstance().configuration.getString(RemoteConfigKeys.REWARDED_INTERSTITIAL_AD_UNIT)
        }
    }

    /**
     * These constants are reached only through the isTest branches above.
     */
    private companion object {
        private const val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
        private const val TEST_INTER_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
        private const val TEST_NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
        private const val TEST_REWARDED_UNIT_ID = "ca-app-pub-3940256099942544/8691691433"
        private const val TEST_REWARDED_INTER_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"
    }
}
