/*
 * Shows a searchable list of TV brand names read from a string-array resource, and closes itself
 * when any of five local broadcast actions arrives. onCreate first publishes this activity through
 * the static activity, instance and prefs fields. It then loads shared animations, builds the
 * Facebook interstitial, starts a Google interstitial load, wires the header buttons, fills
 * MyAdapter and hooks the search box to the adapter's filter. Because other code reaches these
 * static fields, requestNewInterstitial and request_fb_Interstitial need onCreate to have run.
 * onDestroy clears the fields only while they still hold this object.
 */
package com.beldenix.tv_remote;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beldenix.tv_remote.Adapter.MyAdapter;
import com.beldenix.tv_remote.Model.Tv_model_class;
import com.beldenix.tv_remote.Utils.Shared;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import app.callbacks.MenuClickListener;
import app.casting.DisclaimerClickListener;
import app.casting.FaqClickListener;
import app.casting.MultiActionClickListener;
import app.casting.NavigationClickListener;
import app.casting.ScreenActionClickListener;

/**
 * The IR brand list. A tap opens the brand's screen or the IR pad (MyAdapter.start_act). The static
 * activity/instance/prefs all hold the open list, so the IR screens can finish it.
 */
public class IRTvListScreen extends AppCompatActivity {

    /**
     * All three are set to the same object in onCreate and are cleared together in onDestroy.
     */
    public static Activity activity, instance, prefs;
    /**
     * animation and tipThird share one loaded Animation object, so starting or cancelling it
     * through either name affects both.
     */
    public static Animation animation, tipThird, animationDown7, animationDown8;
    /**
     * Holds the last Google interstitial that loaded; a failed load resets it to null, so any
     * reader must check for null first.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate and destroyed in onDestroy; request_fb_Interstitial needs it non-null,
     * which holds only between those two calls.
     */
    public static InterstitialAd interstitialAd_fb;

    public TextView headerTitle;
    public ImageView headerMenu, searchIcon;
    public LinearLayout searchBar;
    public EditText searchText;
    public MyAdapter adapter;

    // The exit of an IR pad or brand screen closes this list too.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One handler serves every action in the filter built at the end of onCreate; the
            // intent's action is not looked at.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_tv_list);
        // Must come before the ad calls below, because requestNewInterstitial takes its context
        // from the static activity field.
        activity = instance = prefs = this;
        animation = tipThird = AnimationUtils.loadAnimation(this, R.anim.next_button_pulse);
        animationDown7 = AnimationUtils.loadAnimation(this, R.anim.fadein);
        animationDown8 = AnimationUtils.loadAnimation(this, R.anim.enter_right_animation);
        // The placement id is read through Shared's preference lookup, with the fb key string and
        // the intrestialAd string passed to it.
        interstitialAd_fb = new InterstitialAd(this, Shared.getInstance().getStringValueFromPreference(
                getString(R.string.fb_intrestital_ad_id_select_pref), getString(R.string.intrestialAd), this));
        // Only starts an asynchronous load; mInterstitialAd keeps its earlier value until the
        // callback runs.
        requestNewInterstitial();

        headerTitle = findViewById(R.id.header_title);
        headerMenu = findViewById(R.id.header_menu);
        searchIcon = findViewById(R.id.search_icon);
        searchBar = findViewById(R.id.search_bar);
        searchText = findViewById(R.id.search_text);
        // Kept in a local variable because the text watcher below captures it to show or hide it.
        ImageView clearIcon = findViewById(R.id.search_clear);
        findViewById(R.id.list_back).setOnClickListener(new DisclaimerClickListener(this, 1));
        headerMenu.setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.list_help).setOnClickListener(new FaqClickListener(this, 1));
        findViewById(R.id.brand_request).setOnClickListener(new ScreenActionClickListener(this, 1));
        searchIcon.setOnClickListener(new NavigationClickListener(this, 1));
        clearIcon.setOnClickListener(new MultiActionClickListener(1, this, clearIcon));

        // Each name in ir_tv_brands becomes one row, in array order; an empty array gives an empty
        // list.
        ArrayList<Tv_model_class> brands = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.ir_tv_brands)) {
            brands.add(new Tv_model_class(name));
        }
        adapter = new MyAdapter(this, brands, this);
        ((ListView) findViewById(R.id.brand_list)).setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter's Filter may publish its results after this returns. The clear icon
                // is visible only while the query is non-empty: typing "s" shows it, and deleting
                // back to "" hides it.
                adapter.getFilter().filter(s);
                clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The brand screens send finish_activity, finish_activities, homeBroadcast or moreIR when
        // they close, so this list closes with them.
        IntentFilter filter = new IntentFilter(getString(R.string.close_ir_remote_action));
        filter.addAction(getString(R.string.finish_activity));
        filter.addAction(getString(R.string.finish_activities));
        filter.addAction(getString(R.string.homeBroadcast));
        filter.addAction(getString(R.string.moreIR));
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so a destroyed list no longer receives these
        // actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // A newer list screen may already have replaced the static fields; this check keeps an
        // older instance from clearing the references and the ad that the newer one set.
        if (instance == this) {
            activity = instance = prefs = null;
            if (interstitialAd_fb != null) {
                interstitialAd_fb.destroy();
                interstitialAd_fb = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Uses the static activity as its context, so a live list screen is required. The result
     * arrives later through the callback, which either stores the ad or sets the field to null.
     */
    public static void requestNewInterstitial() {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getString(R.string.intrestialAd),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Reuses the single ad object made in onCreate and starts a fresh load with a default config.
     */
    public static void request_fb_Interstitial() {
        interstitialAd_fb.loadAd(interstitialAd_fb.buildLoadAdConfig().build());
    }
}
