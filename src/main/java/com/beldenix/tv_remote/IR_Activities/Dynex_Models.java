/*
 * Builds a Dynex screen with two tabs: a generic layout and one model layout, each a fragment
 * shown by the ViewPager under a TabLayout tab. onCreate gets the theme preferences, calls the
 * flag reader twice, wires the views and listeners, and registers a local receiver for the
 * home-press action. onDestroy removes that receiver. The back arrow and the back key share
 * onBackPressed, which resets the theme-applied flag and closes the activity. The themes button
 * fades in and starts ThemesScreen on top of this screen.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.DynexPageListener;
import app.remote.listeners.DynexTabListener;

import ui.dialog.DynexGenericFragment;
import ui.dialog.DynexModelFragment;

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

public class Dynex_Models extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Dynex_Models.TabAdapter tabAdapter;
    public ThemePrefs settings;

    /**
     * Keeps pages in two parallel lists. A fragment at index i is titled by the string at the same
     * index, so the two lists must be added to in matching order.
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
            // Indexes titles directly, so it fails if titles is shorter than fragments.
            return (CharSequence) this.titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes only from fragments, so a title added without a fragment is never
            // shown.
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
    // Forwards the finish broadcasts and closes this screen.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The first broadcast goes through the application context and the second through the
            // receiver's context. Both reach the app's single LocalBroadcastManager before this
            // activity finishes.
            Intent finish1 = new Intent(Dynex_Models.this.getResources().getString(R.string.finish_activity));
            LocalBroadcastManager.getInstance(Dynex_Models.this.getApplicationContext()).sendBroadcast(finish1);
            Intent finish2 = new Intent(Dynex_Models.this.getResources().getString(R.string.finish_activities));
            LocalBroadcastManager.getInstance(context).sendBroadcast(finish2);
            Dynex_Models.this.finish();
        }
    };

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onBackPressed() {
        // settings is assigned in onCreate, so back handling depends on creation having finished.
        // Super is not called; finish() alone closes the screen.
        settings.setThemeApplied(false);
        finish();
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in onCreate; without it the receiver would still get
        // home-press broadcasts after destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynex_models);
        TextView heading = findViewById(R.id.toolbar_heading);
        heading.setText(getString(R.string.d2m_dynex));
        settings = ThemePrefs.getInstance(this);

        // PrefsFlagReader is used through its INSTANCE singleton. Both keys come from string
        // resources, IS_QUERIED and DEVICE_NAME, and both calls use the application context.
        PrefsFlagReader flagReader = PrefsFlagReader.INSTANCE;
        flagReader.readFlag(getApplicationContext(),getResources().getString(R.string.IS_QUERIED));
        flagReader.readFlag(getApplicationContext(),getResources().getString(R.string.DEVICE_NAME));
        backButton = findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Both listeners get this activity and are attached before the adapter is set.
        tabLayout.addOnTabSelectedListener(new DynexTabListener(this));
        viewPager.addOnPageChangeListener(new DynexPageListener(this));
        backButton.setOnClickListener((View.OnClickListener)this);
        // Both pages and titles are in place before setAdapter, so the pager first sees a count of
        // two.
        this.tabAdapter = new Dynex_Models.TabAdapter(this.getSupportFragmentManager());
        tabAdapter.fragments.add(new DynexGenericFragment());
        tabAdapter.titles.add("DYNEX-GENERIC");
        tabAdapter.fragments.add(new DynexModelFragment());
        tabAdapter.titles.add("DYNEX-1");
        viewPager.setAdapter(tabAdapter);
        // Follows setAdapter so the tabs are built from the titles "DYNEX-GENERIC" and "DYNEX-1",
        // in that order.
        tabLayout.setupWithViewPager(viewPager);
        // Only local broadcasts whose action matches the home_press_finish string reach
        // finishReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, new IntentFilter(Dynex_Models.this.getResources().getString(R.string.home_press_finish)));
        ImageView startThemesBtn = findViewById(R.id.start_themes);
        // The fade-in uses the fadein animation resource and starts once, when the screen is
        // created.
        startThemesBtn.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fadein));
        startThemesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startActivity(new Intent(Dynex_Models.this, ThemesScreen.class));
            }
        });
    }
}
