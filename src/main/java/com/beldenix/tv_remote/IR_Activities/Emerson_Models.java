/*
 * Builds an Emerson screen with two tabs, showing a generic layout and one model layout. Pages
 * live in TabAdapter, which feeds the ViewPager; the TabLayout mirrors the adapter's titles. The
 * theme preferences are fetched first, because both back paths use them to clear the theme-applied
 * flag. A receiver for a home-press local broadcast is registered at the end of onCreate and
 * removed in onDestroy. When triggered, it forwards two finish actions and then finishes this
 * activity.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.EmersonPageListener;
import app.remote.listeners.EmersonTabListener;

import ui.dialog.EmersonGenericFragment;
import ui.dialog.EmersonModelFragment;

import app.helpers.ThemePrefs;
import app.helpers.PrefsFlagReader;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.Themes.ThemesScreen;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Emerson_Models extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter tabAdapter;
    public ThemePrefs settings;

    /**
     * Stores fragments and titles side by side. Position i must have an entry in both lists, since
     * the count comes from one list and the title from the other.
     */
    public static final class
    TabAdapter
    extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments;
        public final ArrayList<String> titles;

        public TabAdapter(FragmentManager manager) {
            super(manager);
            this.fragments = new ArrayList();
            this.titles = new ArrayList();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // If titles were shorter than fragments, this would throw IndexOutOfBoundsException
            // for the last positions.
            return (CharSequence)this.titles.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager lacks a fragment for this position. A restored
            // fragment therefore replaces the instance created in onCreate.
            return this.fragments.get(position);
        }
    }
    // Forwards the finish broadcasts and closes this screen.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Sends the finish_activity and finish_activities actions before closing, so other
            // screens registered for them are closed in the same step.
            Intent finish1 = new Intent(Emerson_Models.this.getResources().getString(R.string.finish_activity));
            LocalBroadcastManager.getInstance(Emerson_Models.this.getApplicationContext()).sendBroadcast(finish1);
            Intent finish2 = new Intent(Emerson_Models.this.getResources().getString(R.string.finish_activities));
            LocalBroadcastManager.getInstance(context).sendBroadcast(finish2);
            Emerson_Models.this.finish();
        }
    };

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onBackPressed() {
        // Overrides back completely: the theme-applied flag is cleared and the activity finishes,
        // without calling super.
        settings.setThemeApplied(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view routed through this listener.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Unregistering before super.onDestroy keeps the
        // receiver from outliving the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emerson_models);
        TextView heading = findViewById(R.id.toolbar_heading);
        heading.setText(getString(R.string.d2m_emerson));
        settings = ThemePrefs.getInstance(this);

        // Uses the singleton INSTANCE and passes the application context, with the IS_QUERIED and
        // DEVICE_NAME keys taken from string resources.
        PrefsFlagReader flagReader = PrefsFlagReader.INSTANCE;
        flagReader.readFlag(getApplicationContext(),getResources().getString(R.string.IS_QUERIED));
        flagReader.readFlag(getApplicationContext(),getResources().getString(R.string.DEVICE_NAME));
        backButton = findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Both listeners are given this activity and are attached before the pager has an adapter.
        tabLayout.addOnTabSelectedListener(new EmersonTabListener(this));
        viewPager.addOnPageChangeListener(new EmersonPageListener(this));
        backButton.setOnClickListener((View.OnClickListener)this);
        // The title strings are used as given, "EMRSON GENERIC" and "EMRSON -1", and they become
        // the tab labels.
        this.tabAdapter = new TabAdapter(this.getSupportFragmentManager());
        tabAdapter.fragments.add(new EmersonGenericFragment());
        tabAdapter.titles.add("EMRSON GENERIC");

        tabAdapter.fragments.add(new EmersonModelFragment());
        tabAdapter.titles.add("EMRSON -1");
        // Pages are complete before this call, so the pager first sees a count of two.
        viewPager.setAdapter(tabAdapter);
        // Must follow setAdapter so the TabLayout can read the page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Only broadcasts with the home_press_finish action reach finishReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, new IntentFilter(Emerson_Models.this.getResources().getString(R.string.home_press_finish)));
        ImageView startThemesBtn = findViewById(R.id.start_themes);
        startThemesBtn.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fadein));
        startThemesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startActivity(new Intent(Emerson_Models.this, ThemesScreen.class));
            }
        });
    }
}
