/*
 * Shows a splash screen, copies remote ad settings from Firebase into shared preferences, loads
 * one interstitial ad, and then lets the user continue to AddRemoteScreen. onCreate registers a
 * Firebase listener that stores the snapshot children by position, then requests either the
 * Facebook or the Google interstitial if no request has gone out yet. The Continue button shows
 * whichever interstitial is ready, and every dismiss, failure or direct path starts
 * AddRemoteScreen behind the Holder.main_act_loaded guard. The request_gone flag is shared by the
 * listener and both request methods. onResume and onStop coordinate a progress-bar thread through
 * the progressRun counter.
 */
package com.beldenix.tv_remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.beldenix.tv_remote.In_APP_Purchase.ProductPurchaseForever;
import com.beldenix.tv_remote.ads.AppOpenManager;
import com.beldenix.tv_remote.Utils.Shared;
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen;
import com.beldenix.universal.tv.remote.control.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

/**
 * Implements the billing helper's listener so that its callbacks can write the ads-free
 * preference, which onCreate and request_fb_Interstitial read.
 */
public class Splash_Act extends AppCompatActivity implements ProductPurchaseForever.ProductPurchaseListener {

    private ProductPurchaseForever productPurchaseForever;
    private SkuDetails skuDetailListForever;
    RelativeLayout continune_layout;
    /**
     * Delay in milliseconds that onResume passes to the handler. It is 10000 by default, 6000 once
     * the first launch is over, and 1000 on a first launch that is not ads-free, because that
     * assignment in onCreate comes last.
     */
    private int SPLASH_TIME_OUT=10000;

    String fb_intrestital_ad_id_remote_act;
    Boolean show_fb_ads_in_remote_act,show_fb_ads_in_select_act,show_fb_ads_in_splash_act;
    Boolean show_fb_ads_in_exit_act;
    String fb_banner_ad_ids;

    /**
     * Set by requestNewInterstitial, and by request_fb_Interstitial only when ads are not
     * disabled. The Firebase listener checks it so that it requests an ad only when onCreate did
     * not.
     */
    Boolean request_gone = false;
    Holder holder;
    private DatabaseReference mref;
    private ValueEventListener adsListener;
    /**
     * Generation counter that both onResume and onStop increment. A progress thread keeps the
     * value it saw at start and leaves its loop as soon as the counter moves on. It is volatile so
     * that the background thread sees writes from the main thread.
     */
    private volatile int progressRun;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.launcher_Setting);
        super.onCreate(savedInstanceState);
        show_fb_ads_in_remote_act = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.show_fb_ads_in_remote_act),
                false, getApplicationContext());

       // The preference defaults to true, so it reads true until the Firebase listener has
       // completed once and written false.
       boolean first_time = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.first_time_pref),
                true, getApplicationContext());
        if (!first_time) {SPLASH_TIME_OUT = 6000;}

        // The activity is passed as both context and listener, so the billing results arrive in
        // the callbacks at the end of this class.
        productPurchaseForever =   new ProductPurchaseForever(Splash_Act.this, Splash_Act.this);

        // Remote ad settings arrive in a fixed child order under "ads_values"
        mref = FirebaseDatabase.getInstance().getReference().child("ads_values");
        // The listener is kept in adsListener so that onDestroy can remove the same object. A
        // value listener fires again on every change under ads_values, so onDataChange can run
        // more than once.
        adsListener = mref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The index i maps each child, in snapshot order, to one preference key. Inserting
                // or removing a child shifts every later mapping. Children past index 10 match no
                // case and are ignored, and a shorter list leaves the later preferences as they
                // were.
                int i=0;
                for (DataSnapshot d : snapshot.getChildren()) {
                     switch (i){
                         case 0:
                             String fb_banner_ad_id_exit = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_banner_id_exit_act), fb_banner_ad_id_exit, getApplicationContext());
                             break;
                         case 1:
                              String fb_banner_ad_id_remote = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_banner_id_remote_act), fb_banner_ad_id_remote, getApplicationContext());
                             break;
                         case 2:
                              fb_banner_ad_ids = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_banner_ad_id_select_act_pref), fb_banner_ad_ids, getApplicationContext());
                             break;
                         case 3:
                             String fb_intrestital_ad_id = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_intrestital_ad_id_select_pref), fb_intrestital_ad_id, getApplicationContext());
                             break;
                         case 4:
                              fb_intrestital_ad_id_remote_act = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_intrestital_ad_id_remote_act_pref), fb_intrestital_ad_id_remote_act, getApplicationContext());
                             break;
                         case 5:
                             String fb_native_ad_remote_act_id = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_native_ad_remote_act_id), fb_native_ad_remote_act_id, getApplicationContext());
                             break;
                         case 6:
                             // Boolean.valueOf(String) gives true only for "true" in any letter
                             // case. For example, "yes" or "1" stored remotely become false.
                             show_fb_ads_in_exit_act = Boolean.valueOf(d.getValue().toString());
                             Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.show_fb_ads_in_exit_act),
                                     show_fb_ads_in_exit_act, getApplicationContext());
                             break;
                         case 7:
                             show_fb_ads_in_remote_act = Boolean.valueOf(d.getValue().toString());
                             Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.show_fb_ads_in_remote_act),
                                     show_fb_ads_in_remote_act, getApplicationContext());
                             break;
                         case 8:
                             show_fb_ads_in_select_act = Boolean.valueOf(d.getValue().toString());
                             Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.show_fb_banner_in_select_tv_brand_pref),
                                     show_fb_ads_in_select_act, getApplicationContext());
                             break;
                         case 9:
                             show_fb_ads_in_splash_act = Boolean.valueOf(d.getValue().toString());
                             Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.show_fb_ads_in_splaish_act),
                                     show_fb_ads_in_splash_act, getApplicationContext());
                             break;
                         case 10:
                             String fb_intrestital_ad_id_splaish_act = d.getValue().toString();
                             Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.fb_intrestital_ad_id_splaish_act_pref),
                                     fb_intrestital_ad_id_splaish_act, getApplicationContext());
                             break;
                     }
                    i++;
                  }
                // On a first launch onCreate sends no request, so this is where the first ad is
                // asked for. The splash flag is read here with a default of false, while onCreate
                // uses a default of true.
                if (!request_gone) {
                     boolean show_fb_ads = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.show_fb_ads_in_splaish_act), false, getApplicationContext());
                     // The Facebook ad object is rebuilt before loading so that it uses the splash
                     // ID just saved in case 10, not the ID it was created with.
                     if (show_fb_ads) { loading_facebook_intrestital_ad(); request_fb_Interstitial(); } else { requestNewInterstitial(); }
                }
                // The first launch is marked as done only after the settings are saved, so the
                // next onCreate finds stored flags and requests an ad itself.
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.first_time_pref),
                        false, getApplicationContext());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_);

        // Holder must exist before loading_facebook_intrestital_ad, which assigns into it.
        holder=new Holder();
        continune_layout=findViewById(R.id.contine_btn_layout);
        holder.progrezzbars=findViewById(R.id.progrezzbars);
        holder.splah_image=findViewById(R.id.splah_image);
        holder.contine_btn=findViewById(R.id.contine_btn);
        Glide.with(this).load(R.raw.splash).into( holder.splah_image);

        // The Facebook ad object is created even for ads-free users, so the Continue handler's
        // isAdLoaded and loadAd calls always have an object.
        loading_facebook_intrestital_ad();
           // When ads are disabled, no request is made here and SPLASH_TIME_OUT keeps the value
           // set above.
           if (!Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.ads_free_version_pref), false, getApplicationContext())) {
           boolean first_time1 = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.first_time_pref),
                   true, getApplicationContext());
           if (!first_time1) {
               // On later launches the flag saved by an earlier listener run chooses between
               // Facebook and Google.
               boolean ok = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.show_fb_ads_in_splaish_act), true, getApplicationContext());
               if (ok) {request_fb_Interstitial();} else {requestNewInterstitial();}
           } else {SPLASH_TIME_OUT = 1000;}
        }

        holder.handler=new   Handler();
        String packageName = null;
        // getStringExtra returns null when the extra is absent. A non-null value sends the user to
        // Promotion_act and skips the button setup below, although the Firebase listener is
        // already registered.
        try {packageName = getIntent().getStringExtra("package_name");} catch (Exception ignored) { }

        if (packageName != null) {
            startActivity((new Intent(Splash_Act.this, Promotion_act.class).putExtra("package_name", packageName)));
            finish();
            return;
        }

           // For ads-free users, Continue is shown after 1.5 s.
           if (Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.ads_free_version_pref), false, getApplicationContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.contine_btn.setVisibility(View.VISIBLE);
                    continune_layout.setVisibility(View.VISIBLE);
                }
            }, 1500);
        }

        // On each click the Google ad takes priority, then a loaded Facebook ad, and otherwise the
        // user goes straight to AddRemoteScreen.
        holder.contine_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mInterstitialAd != null) {
                    holder.mInterstitialAd.show(Splash_Act.this);
                } else {
                    if (holder.interstitialAd_fb.isAdLoaded()) { holder.interstitialAd_fb.show();
                    } else {
                        // main_act_loaded ensures AddRemoteScreen starts at most once across the
                        // direct path and both dismiss callbacks.
                        if (!holder.main_act_loaded ) {
                            startActivity(new Intent(Splash_Act.this, AddRemoteScreen.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                            holder.main_act_loaded =true;
                        }
                        finish();
                    }
                }
                // When mInterstitialAd is null, this call throws and the catch swallows it, so the
                // callback is attached only if a Google ad exists.
                try {
                    holder.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            if (!holder.main_act_loaded ) { startActivity(new Intent(Splash_Act.this, AddRemoteScreen.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)); holder.main_act_loaded =true; }
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if (!holder.main_act_loaded ) { startActivity(new Intent(Splash_Act.this, AddRemoteScreen.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)); holder.main_act_loaded =true; }
                            finish();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    }); } catch (Exception ignored) { }

                // Each click loads the Facebook ad again with a listener. Its dismiss callback
                // navigates in the same guarded way as the Google callbacks.
                holder.interstitialAd_fb.loadAd(holder.interstitialAd_fb.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (!holder.main_act_loaded ) { startActivity(new Intent(Splash_Act.this, AddRemoteScreen.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)); holder.main_act_loaded =true; }
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                }).build());
            }
        });
    }

    /**
     * Inner class that groups the view references, both ad objects, the handler and the progress
     * state for this activity.
     */
    public  class Holder{
        public   InterstitialAd interstitialAd_fb;
         ImageView splah_image;
         com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
         Handler handler ;
         Runnable runnable;
         ProgressBar progrezzbars;
         Button contine_btn;
        /**
         * Counts from 0 to 100. The background thread writes it, and the main thread reads it
         * inside posted runnables.
         */
        volatile int progress=0;
        /**
         * Becomes true the first time AddRemoteScreen is started. Every later path then only calls
         * finish().
         */
        Boolean main_act_loaded =false;
    }

    /**
     * Uses the splash ID saved from Firebase, or the string resource splaish_intrestital_ad_id if
     * none has been stored yet.
     */
    private void loading_facebook_intrestital_ad() {
        String intristial_ad_id = Shared.getInstance().getStringValueFromPreference(getResources().getString(R.string.fb_intrestital_ad_id_splaish_act_pref), getResources().getString(R.string.splaish_intrestital_ad_id), getApplicationContext());
        holder.interstitialAd_fb = new InterstitialAd(this,     intristial_ad_id  );
    }

    /**
     * Does nothing for ads-free users and leaves request_gone false in that case.
     */
    public void request_fb_Interstitial() {
        if (!Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.ads_free_version_pref), false, getApplicationContext())) {
            holder.interstitialAd_fb.loadAd(holder.interstitialAd_fb.buildLoadAdConfig().build());
            request_gone = true;
        }
    }

    /**
     * Both load callbacks show Continue and hide the progress bar, so the user can go on whether
     * or not an ad loaded. After a failure mInterstitialAd is null, so a click takes the Facebook
     * or direct path. request_gone is set as soon as the request is sent, before the result
     * arrives.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(Splash_Act.this, getResources().getString(R.string.intrestialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                holder.mInterstitialAd = interstitialAd ;
                holder.contine_btn.setVisibility(View.VISIBLE);
                continune_layout.setVisibility(View.VISIBLE);
                holder.progrezzbars.setVisibility(View.GONE);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                holder.mInterstitialAd = null;
                holder.contine_btn.setVisibility(View.VISIBLE);
                continune_layout.setVisibility(View.VISIBLE);
                holder.progrezzbars.setVisibility(View.GONE);
            }
        });request_gone = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving the counter makes the thread started by the last onResume leave its loop at its
        // next check.
        progressRun++;
        try {
            holder.handler.removeCallbacks(holder.runnable);
        } catch (Exception ignored) {
        }
        try {
            holder.handler.removeCallbacks(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        holder.handler.postDelayed(holder.runnable, SPLASH_TIME_OUT);
        // Each resume restarts the bar at 0 and takes a new generation number.
        holder.progress=0;
        // For example, the first resume makes progressRun 1, onStop makes it 2, and the next
        // resume makes it 3. The old thread, holding run == 1, then stops.
        final int run = ++progressRun;
        final Handler mHandler =new   Handler();
        // The thread starts 1 s after resume and adds 1 every 100 ms, so the bar reaches 100 about
        // 11 s after resume.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advance the progress bar from a background thread
                new Thread(new Runnable() {
                    public void run() {
                        while (run == progressRun && holder.progress< 100) {
                            holder.progress += 1;
                            // setProgress is posted to the main-thread handler because views may
                            // only be touched on the UI thread. The runnable reads holder.progress
                            // when it runs, so it can show a value newer than the one just set.
                            holder.handler.post(new Runnable() {
                                public void run() {
                                    holder.progrezzbars.setProgress(holder.progress);
                                }
                            });
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
       }, 1000);
    }

    /**
     * The empty body means the back button does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    @Override
    public void productDetailsFetched(SkuDetails skuDetailListForever) {
        // Keeps the product details that the billing helper delivers.
        this.skuDetailListForever = skuDetailListForever;
    }

    @Override
    public void productAlreadyPurchased() {
        // Written when the billing query completes. Checks in onCreate that ran earlier used the
        // previously stored value.
        Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.ads_free_version_pref), true, getApplicationContext());
    }

    @Override
    public void productNotPurchased() {
        Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.ads_free_version_pref), false, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static app-open ad held by AppOpenManager, along with this screen's Google
        // interstitial.
        AppOpenManager.appOpenAd =null;
        holder.mInterstitialAd = null;
        // Removes the same listener object that onCreate added, so onDataChange stops writing
        // preferences after the activity is destroyed.
        mref.removeEventListener(adsListener);
  }
}
