/*
 * Loads and shows a full-screen app-open ad when the app as a whole returns to the foreground. It
 * skips this when the user has purchased or subscribed, app-open ads are off, a splash screen is
 * on top, or another ad flag is set. The constructor registers for activity callbacks, which track
 * the activity to show over, and for the process lifecycle, whose start event drives the display.
 * On that event a black loading dialog may appear. One second later the gates are checked again
 * and showAd runs, and its callbacks close the dialog and preload the next ad through loadAd.
 */
package com.beldenix.tv_remote.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.beldenix.tv_remote.My_App;
import com.beldenix.tv_remote.Splash_Act;
import com.beldenix.tv_remote.activities.addremote.FirstSplashActivity;
import com.beldenix.universal.tv.remote.control.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import helpers.PrefHelper;

import com.beldenix.tv_remote.ads.AdManager;
import adutils.AdManager2;
import adutils.AdStatus;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Updated only in onActivityStarted and frozen while an ad is showing, so it stays the app
     * screen the ad appears over. It is null until some activity has started.
     */
    private Activity currentActivity;
    My_App app;
    PrefHelper settings;
    /**
     * Static, so the ready ad is shared across instances. Null means nothing is loaded, or the
     * last ad was shown, failed or was reset.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Set when a request is sent and cleared by either load callback, so loadAd never has two
     * requests in flight.
     */
    private boolean isLoadingAd = false;
    /**
     * True from appOpenAd.show until the dismissed or failed-to-show callback runs. It blocks a
     * second showAd and freezes currentActivity.
     */
    private boolean isShowingAd = false;
    private long lastAdLoadTime = 0;
    private Handler handler;
    private Runnable runnable;
    /**
     * Non-null means a loading dialog exists. Every exit path dismisses it and resets this field
     * to null, so a later foreground can create a new one.
     */
    Dialog dialog;

    public AppOpenManager(My_App myApplication) {
        app = myApplication;
        settings = PrefHelper.getInstance(app);
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * An ad counts as ready only if one is held and it was loaded less than four hours ago, so an
     * older ad is treated as missing.
     */
    private  boolean isAdAvailable() {
        int NUM_HOURS_EXPIRED = 4;
        return appOpenAd != null && wasLoadedWithin(NUM_HOURS_EXPIRED);
    }

    private void showLoadingDialog(Activity currentActivity) {

        dialog = new Dialog(currentActivity);

        // Black, untitled, full-window and not cancellable by back or outside taps, so it covers
        // the screen until code dismisses it.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        } catch (Exception ississue) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_open_ad);
        try {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
        }

        ImageView img1 = (ImageView) dialog.findViewById(R.id.ic_);
        RelativeLayout rel = (RelativeLayout) dialog.findViewById(R.id.main_layout);
        TextView text = (TextView) dialog.findViewById(R.id.txt);

        Animation animationzoom = AnimationUtils.loadAnimation(currentActivity, R.anim.zoom_in);
        rel.startAnimation(animationzoom);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Compares elapsed wall-clock time with numHours. With 4 the limit is 4 × 3,600,000 =
     * 14,400,000 ms, so an ad loaded 3h59m ago passes and one loaded exactly 4h ago fails.
     */
    private boolean wasLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - this.lastAdLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Any single gate skips the whole flow, including the dialog: purchase or subscription,
        // either ad state flag non-zero, a splash activity on top, app-open ads disabled, or
        // another ad already showing.
        if (settings.isPurchased() || settings.isSubscribed() || AdManager2.state != 0 || currentActivity instanceof Splash_Act
                || currentActivity instanceof FirstSplashActivity || !settings.isAppOpenEnabled()
                || AdManager.getInstance().isAdShowing || AdStatus.state != 0) {
            return;
        }
        Log.d("alexandSam", "" + AdManager.getInstance().isAdShowing);
        try {
            // The dialog appears only when an ad is ready, and an existing dialog is not replaced.
            if (isAdAvailable() && dialog == null) {
                showLoadingDialog(currentActivity);
            }
            // showAdIfAllowed runs one second later and reads currentActivity at that moment, not
            // when the event fired.
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    try {
                        showAdIfAllowed(currentActivity);
                        settings.setAdCounter(0);
                    } catch (Exception exeeee) {
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        } catch (IllegalArgumentException illegal) {
                            illegal.printStackTrace();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        showAdIfAllowed(currentActivity);
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        } catch (Exception exee) {

            try {

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

            } catch (IllegalArgumentException illegal) {
                illegal.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            showAdIfAllowed(currentActivity);
        }

    }

    /**
     * Repeats the foreground gates because they can change during the one-second delay. When the
     * gates now block, any loading dialog is dismissed instead of being left on screen.
     */
    private void showAdIfAllowed(Activity currentActivity) {
        if (!settings.isPurchased() && !settings.isSubscribed() && AdManager2.state == 0
                && !(currentActivity instanceof Splash_Act) && settings.isAppOpenEnabled()
                && !AdManager.getInstance().isAdShowing && AdStatus.state == 0) {
            Log.d("alexandSam", "" + AdManager.getInstance().isAdShowing);
            showAd(currentActivity, new AdCallback() {
                @Override
                public void onFinished() {
                    try {


                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }
                }
            });
        } else if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    /**
     * Returns early while a request is in flight, while a fresh ad is held, when app-open ads are
     * off, after a purchase or subscription, or once requestCount reaches the stored limit. For
     * example, with a limit of 2 the third call before a reset sends nothing.
     */
    public void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable() || !settings.isAppOpenEnabled()) {
            return;
        }

        if (PrefHelper.getInstance(context).isPurchased() || PrefHelper.getInstance(context).isSubscribed()) {
            Log.d("AppOpenAdManager", "Req. counter ended.");
            return;
        }
        if (requestCount >= PrefHelper.getInstance(context).getAppOpenRequestLimit()) {
            Log.d("AppOpenAdManager", "Req. counter ended.");
            return;
        }
        Log.d("AppOpenAdManager", "new Req. gone.");
        isLoadingAd = true;
        requestCount = requestCount + 1;
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AppOpenAd.load(
                context, context.getResources().getString(R.string.app_open_ad_id), request,
                1,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        Log.d("AppOpenAdManager", "ad failed: " + loadAdError.c());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        lastAdLoadTime = (new Date()).getTime();
                        Log.d("AppOpenAdManager", "ad loaded.");
                    }
                }
        );
    }

    private int requestCount = 0;

    /**
     * Clears the counter and drops any held ad, so the next loadAd sends a new request even if a
     * fresh ad was loaded.
     */
    public void resetRequestCount() {
        requestCount = 0;
        if (appOpenAd != null) {
            appOpenAd = null;
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    /**
     * Records the started activity as the show target except while an ad is on screen, so
     * activities started during the ad do not replace it.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * While an ad is on screen, after a purchase, or when AdManager2.state is 1, this returns
     * without calling the callback.
     */
    public void showAd(Activity activity, AdCallback callback) {
        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        if (settings.isPurchased() || AdManager2.state == 1) {
            return;
        }
        // With no usable ad, the callback runs at once so callers can close their dialog, and a
        // load starts for a later foreground.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            callback.onFinished();
            loadAd(activity);
            return;
        }
        Log.d("AppOpenAdManager", "Will show ad.");
        // Both end callbacks clear the held ad and the showing flag, close the loading dialog,
        // notify the caller and preload a replacement.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                try {

                    if (dialog.isShowing() || dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.d("AppOpenAdManager", "ad dismissed.");
                callback.onFinished();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                try {

                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.d("AppOpenAdManager", "ad failed to show: " + adError.c());
                callback.onFinished();
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("AppOpenAdManager", "ad showed on full screen.");
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    public interface AdCallback {
        void onFinished();
    }
}
