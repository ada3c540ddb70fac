// Stand-in for ZipoApps PremiumHelper's ad unit id provider base (the app calls it adunits.AdUnitIdProvider).
package adunits;

public abstract class AdUnitIdProvider {
    public abstract String getNativeAdUnitId(boolean isTest);

    public abstract String getBannerAdUnitId(boolean isTest);

    public abstract String getInterstitialAdUnitId(boolean isTest);

    public abstract String getRewardedAdUnitId(boolean isTest);

    public abstract String getNativeFallbackAdUnitId(boolean isTest);

    public abstract String getAppOpenAdUnitId(boolean isTest);

    public abstract String getRewardedInterstitialAdUnitId(boolean isTest);
}
