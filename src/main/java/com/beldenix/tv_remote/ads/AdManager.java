/*
 * Keeps at most one loaded interstitial ad and shows it on demand, handing control back through a
 * callback whether or not an ad appeared. loadAd fills loadedAd when the ads SDK reports a load.
 * showInterstitial takes the ad out of loadedAd before showing it, so one ad is shown at most
 * once, and it asks for a replacement once that ad is dismissed. The other load and show methods
 * pass straight into loadAd or showInterstitial with adapted callbacks, all sharing the state of
 * the lazily created instance.
 */
package com.beldenix.tv_remote.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's one interstitial facade: loads through the ads SDK and hands control back when the ad
 * closes, or at once when none is loaded.
 */
public class AdManager {
    /**
     * Created on the first getInstance call; get and e return this same object.
     */
    private static AdManager instance;
    /**
     * True from the moment an ad is handed to the SDK until it is dismissed or fails to show;
     * while true, showInterstitial shows nothing.
     */
    public boolean isAdShowing;
    /**
     * Non-null only between a successful load and the next show.
     */
    public InterstitialAd loadedAd;

    public interface AdCallback {
        void onActionAfterAd();
    }

    public interface InterstitialCallback {
        void onAdClosed(boolean shown);
    }

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public static AdManager get() {
        return getInstance();
    }

    public static AdManager e() {
        return getInstance();
    }

    public static InterstitialAd getInterstitialAd() {
        return getInstance().loadedAd;
    }

    public void loadAd(Context context) {
        // A ready ad is kept, not replaced, so a repeated call makes no new request.
        if (loadedAd != null) return;
        InterstitialAd.load(context, context.getString(R.string.intetestial_ad), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                loadedAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loadedAd = null;
            }
        });
    }

    public void loadInsertialAd(Activity activity) {
        loadAd(activity);
    }

    public void showInsertialAd(Activity activity) {
        showInterstitial(activity, shown -> { });
    }

    public void showAd(Activity activity, InterstitialCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showInterstitialWithLimit(AppCompatActivity activity, AdCallback callback) {
        showInterstitial(activity, shown -> callback.onActionAfterAd());
    }

    public void handleCommonPermissionsDialog(AppCompatActivity activity, Class<?> screen, boolean shown) {
        // The screen starts after the ad closes, and also at once when no ad could be shown.
        showInterstitial(activity, closed -> activity.startActivity(new Intent(activity, screen)));
    }

    public void showInterstitial(Activity activity, InterstitialCallback callback) {
        InterstitialAd ad = loadedAd;
        // With no ad ready, or one already on screen, the caller is not kept waiting: a load
        // starts for next time and the callback gets false straight away.
        if (ad == null || isAdShowing) {
            loadAd(activity);
            callback.onAdClosed(false);
            return;
        }
        isAdShowing = true;
        // Cleared before show so a call made while this ad is on screen cannot reuse the same ad
        // object.
        loadedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isAdShowing = false;
                // The reload starts before the callback, so the next show may find a new ad ready.
                loadAd(activity);
                callback.onAdClosed(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // No reload here; because loadedAd is already null, the next showInterstitial call
                // starts one.
                isAdShowing = false;
                callback.onAdClosed(false);
            }
        });
        ad.show(activity);
    }
}
