package ads;

/** What a banner load reports. */
public interface AdListener {
    void onAdLoaded();

    void onAdError(String message);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdFailed();
}
