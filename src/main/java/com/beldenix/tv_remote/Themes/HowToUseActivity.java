/*
 * Shows a help screen of headings and descriptions, with back controls and a link to the FAQ
 * screen. onCreate binds the text views, then applies the language code saved in ThemePrefs. It
 * does this by updating the resource configuration and calling onConfigurationChanged directly,
 * which resets every text view from its string resource in that language. The views therefore have
 * to be bound before setLocale runs.
 */
package com.beldenix.tv_remote.Themes;

import app.helpers.ThemePrefs;

import com.beldenix.tv_remote.ads.AdManager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity;
import com.beldenix.tv_remote.R;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class HowToUseActivity extends AppCompatActivity {
    TextView heading_txt, intro_tv1, intro_tv2, intro_tv3, intro_tv4, disc_tv1, disc_tv2, disc_tv3, disc_tv4;
    Button mMainBack;
    ImageView mBackBtn;
    ThemePrefs prefHelper;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
        // System back goes through goBack with showAd false, so the user action counter is left
        // unchanged.
        AdManager.getInterstitialAd();
        goBack(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_use);
        mBackBtn = findViewById(R.id.backBtn);
        mMainBack = findViewById(R.id.main_back);
        prefHelper = ThemePrefs.getInstance(this);
        heading_txt = findViewById(R.id.heading_txt);
        intro_tv1 = findViewById(R.id.intro_tv1);
        intro_tv2 = findViewById(R.id.intro_tv2);
        intro_tv3 = findViewById(R.id.intro_tv3);
        intro_tv4 = findViewById(R.id.intro_tv4);

        disc_tv1 = findViewById(R.id.disc_tv1);
        disc_tv2 = findViewById(R.id.disc_tv2);
        disc_tv3 = findViewById(R.id.disc_tv3);
        disc_tv4 = findViewById(R.id.disc_tv4);

        // Both the toolbar back icon and the main back button just finish, without going through
        // goBack.
        mBackBtn.setOnClickListener(v -> finish());
        Animation menuGroupAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);

        mMainBack.startAnimation(menuGroupAnim);
        mMainBack.setOnClickListener(v -> finish());

        findViewById(R.id.tv_faq).setOnClickListener(v -> {
            AdManager.getInterstitialAd();
            openFaq(false);
        });


        // Must come after the views are bound, since the locale switch rewrites their text at
        // once.
        String mLangCode = prefHelper.getSelectedLangCode();
        setLocale(mLangCode);

    }
    /**
     * Calls the superclass back handling directly, because this class's own onBackPressed would
     * lead back here.
     */
    private void goBack(boolean showAd) {
        if (showAd) {
            prefHelper.resetUserActionCounter();
        }
        super.onBackPressed();
    }

    /**
     * Switches the locale of this activity's resources and refreshes the texts without recreating
     * the activity. For example, code fr makes the lookups below resolve French strings where
     * resources for it exist.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        onConfigurationChanged(conf);
    }

    /**
     * Reloads each text from resources so it follows the current locale. It is reached from
     * setLocale as well as from the system.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {

        heading_txt.setText(R.string.remoteUseTitle);

        intro_tv1.setText(R.string.quickUse);

        intro_tv2.setText(R.string.themeQuek);

        intro_tv3.setText(R.string.modifyImg);

        intro_tv4.setText(R.string.modifyView);

        disc_tv1.setText(R.string.btnAdd);

        disc_tv2.setText(R.string.usingPhoto);
        disc_tv3.setText(R.string.chagePos);
        disc_tv4.setText(R.string.rootViewDisc);

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Opens the FAQ screen on top of this one. showAd true would reset the user action counter
     * first.
     */
    private void openFaq(boolean showAd) {
        if (showAd) {
            ThemePrefs.getInstance(this).resetUserActionCounter();
        }
        startActivity(new Intent(HowToUseActivity.this, FnFaqActivity.class));
    }
}
