/*
 * Shows the Sinotec remote models as two swipeable pages under a tab strip. onCreate fills the
 * shared TECHNIKA_MODELS adapter with one fragment and one title per model, binds it to the
 * ViewPager and ties the TabLayout to that pager. From onCreate to onDestroy the screen listens
 * for the closeDialog local broadcast; on receipt it relays homeBroadcast and moreIR, then
 * finishes. Leaving by back clears the theme-applied flag in ThemePrefs.
 */
package com.beldenix.tv_remote.IR_Activities;

import ui.dialog.Sinotec1Fragment;
import ui.dialog.Sinotec2Fragment;

import app.helpers.ThemePrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.Themes.ThemesScreen;
import com.google.android.material.tabs.TabLayout;

/**
 * Sinotec brand screen: one tab per model; closes when a closeDialog local broadcast arrives.
 */
public class SINOTEC_MODELS extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ThemePrefs settings;
    /**
     * Its fragments and titles lists are filled in step, each title added right after its page, so
     * page i and title i belong to the same model.
     */
    public TECHNIKA_MODELS.TabFragmentAdapter pagerAdapter;

    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager keeps one instance per application, so both sends reach the
            // same manager; both go out before finish() ends this screen.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(getResources().getString(R.string.homeBroadcast)));
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(getResources().getString(R.string.moreIR)));
            finish();
        }
    };

    // Named by the layout's onClick attribute.
    public void back_pressed(View v) {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Runs for both the system back key and back_pressed; finish() alone closes the screen,
        // without the default back handling.
        settings.setThemeApplied(false);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sinotec_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.sinotec_models));
        settings = ThemePrefs.getInstance(this);
        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        pagerAdapter = new TECHNIKA_MODELS.TabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new Sinotec1Fragment());
        pagerAdapter.titles.add("SINOTEC-1");
        pagerAdapter.fragments.add(new Sinotec2Fragment());
        pagerAdapter.titles.add("SINOTEC-2");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Registered here and removed in onDestroy, so the receiver stays active even while
        // another screen covers this one.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(getResources().getString(R.string.closeDialog)));
        ImageView themeMode = findViewById(R.id.themes_screen);
        themeMode.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        themeMode.setOnClickListener(v -> startActivity(new Intent(SINOTEC_MODELS.this, ThemesScreen.class)));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
