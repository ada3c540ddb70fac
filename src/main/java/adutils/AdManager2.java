package adutils;

import android.app.Activity;

import com.beldenix.tv_remote.ads.AdManager;

/**
 * The older screens' name for the interstitial facade; state is non-zero while one of them shows a
 * full-screen ad of its own.
 */
public class AdManager2 {
    public static int state;
    private static AdManager2 instance;

    public static AdManager2 getInstance() {
        if (instance == null) instance = new AdManager2();
        return instance;
    }

    public void showInterstitial(Activity activity, AdManager.InterstitialCallback callback) {
        AdManager.getInstance().showInterstitial(activity, callback);
    }

    public void showAd(Activity activity, AdManager.InterstitialCallback callback) {
        AdManager.getInstance().showInterstitial(activity, callback);
    }
}
