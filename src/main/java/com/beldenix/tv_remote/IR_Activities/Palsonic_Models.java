/*
 * Shows Palsonic remote models as two tabs in a ViewPager and offers a back button, a themes
 * button and a broadcast-driven close. onCreate sets the heading, fills the shared Funai_Models
 * adapter with paired fragments and titles, links it to the tab strip, and registers
 * finishReceiver for home_press_finish. onDestroy unregisters it. Both the toolbar button and the
 * system back key go through onBackPressed, which clears the theme-applied flag before finishing.
 */
package com.beldenix.tv_remote.IR_Activities;

import ui.dialog.Palsonic1Fragment;
import ui.dialog.Palsonic2Fragment;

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
 * Palsonic brand screen: one tab per model, with back and themes buttons.
 */
public class Palsonic_Models extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Its pages are read by index from the fragments and titles lists, so the two must grow
     * together.
     */
    public Funai_Models.TabAdapter tabAdapter;
    /**
     * Filled in onCreate; onBackPressed calls it and needs it already set.
     */
    public ThemePrefs settings;
    // Forwards the finish broadcasts and closes this screen.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        // Relays finish_activity and then finish_activities before finishing, so any screen
        // listening for either also closes; calls to the outer activity use the
        // Palsonic_Models.this form.
        @Override
        public final void onReceive(Context context, Intent intent) {
            Intent finish1 = new Intent(Palsonic_Models.this.getResources().getString(R.string.finish_activity));
            LocalBroadcastManager.getInstance(Palsonic_Models.this.getApplicationContext()).sendBroadcast(finish1);
            Intent finish2 = new Intent(Palsonic_Models.this.getResources().getString(R.string.finish_activities));
            LocalBroadcastManager.getInstance(context).sendBroadcast(finish2);
            Palsonic_Models.this.finish();
        }
    };

    /**
     * Final; the toolbar back button goes through here too, so both exits clear the flag.
     */
    @Override
    public final void onBackPressed() {
        settings.setThemeApplied(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, and the id check ignores
        // any other view that gets it.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.palsonic_models);
        TextView heading = findViewById(R.id.toolbar_heading);
        heading.setText(getString(R.string.d2m_palsonic));
        settings = ThemePrefs.getInstance(this);
        backButton = findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backButton.setOnClickListener(this);
        // Pages are added in tab order, so PALSONIC-1 comes first and PALSONIC-2 second.
        tabAdapter = new Funai_Models.TabAdapter(getSupportFragmentManager());
        tabAdapter.fragments.add(new Palsonic1Fragment());
        tabAdapter.titles.add("PALSONIC-1");
        tabAdapter.fragments.add(new Palsonic2Fragment());
        tabAdapter.titles.add("PALSONIC-2");
        // Attach after the adapter is filled; setupWithViewPager then makes one tab for each
        // title.
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Matches the unregister in onDestroy; senders must broadcast this same resource string.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(getResources().getString(R.string.home_press_finish)));
        ImageView startThemesBtn = findViewById(R.id.start_themes);
        startThemesBtn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein));
        // Opens the themes screen without finishing this activity.
        startThemesBtn.setOnClickListener(it -> startActivity(new Intent(Palsonic_Models.this, ThemesScreen.class)));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops deliveries to a finished activity and
        // releases the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
