/*
 * Builds a Dick Smith screen with two tabs. onCreate fills TabAdapter with a generic fragment and
 * one model fragment, gives the adapter to the ViewPager, and links the TabLayout so each title
 * becomes a tab. The back arrow and the back key both go through onBackPressed, which clears the
 * theme-applied flag before closing. A local broadcast receiver is registered in onCreate and
 * removed in onDestroy, so a home press can close this screen and pass the finish signal on.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.DickSmithPageListener;
import app.remote.listeners.DickSmithTabListener;

import ui.dialog.DickSmithGenericFragment;
import ui.dialog.DickSmithModelFragment;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.Themes.ThemesScreen;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Dick_Smith_Models extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter tabAdapter;
    /**
     * Theme preferences instance, set in onCreate; onBackPressed writes the theme-applied flag
     * through it, so it must be set before back can be handled.
     */
    public ThemePrefs settings;
    /**
     * Pager adapter backed by two parallel lists: position i shows fragments[i] under titles[i].
     * Both lists must grow together, or getPageTitle indexes past the end of titles.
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
            // With three fragments and two titles, position 2 throws IndexOutOfBoundsException,
            // because the count comes from fragments only.
            return (CharSequence)this.titles.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // the position, so a fragment the manager restored wins over the list entry.
            return this.fragments.get(position);
        }
    }
    // Forwards the finish broadcasts and closes this screen.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both finish broadcasts are sent before finish(), so other screens that listen for
            // these actions close along with this one.
            Intent finish1 = new Intent(Dick_Smith_Models.this.getResources().getString(R.string.finish_activity));
            LocalBroadcastManager.getInstance(Dick_Smith_Models.this.getApplicationContext()).sendBroadcast(finish1);
            Intent finish2 = new Intent(Dick_Smith_Models.this.getResources().getString(R.string.finish_activities));
            LocalBroadcastManager.getInstance(context).sendBroadcast(finish2);
            Dick_Smith_Models.this.finish();
        }
    };

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onBackPressed() {
        // This replaces the default back handling: it clears the theme-applied flag before
        // closing, and it never calls super.
        settings.setThemeApplied(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled here; the themes button has its own listener.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration at the end of onCreate, so home-press broadcasts stop reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dick_smith_models);
        TextView heading = findViewById(R.id.toolbar_heading);
        heading.setText(getString(R.string.d2m_dicksmith));
        settings = ThemePrefs.getInstance(this);
        backButton = findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addOnTabSelectedListener(new DickSmithTabListener(this));
        viewPager.addOnPageChangeListener(new DickSmithPageListener(this));
        backButton.setOnClickListener((View.OnClickListener)this);
        this.tabAdapter = new TabAdapter(this.getSupportFragmentManager());
        // Each fragment is added together with its title, and all pages are added before
        // setAdapter, so the pager first reads a count of two. Adding pages later would need
        // notifyDataSetChanged.
        tabAdapter.fragments.add(new DickSmithGenericFragment());
        tabAdapter.titles.add("DICKSMITH-GENERIC");

        tabAdapter.fragments.add(new DickSmithModelFragment());
        tabAdapter.titles.add("DICKSMITH-1");
        viewPager.setAdapter(tabAdapter);
        // Must come after setAdapter, because the TabLayout builds its tabs from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewPager);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, new IntentFilter(Dick_Smith_Models.this.getResources().getString(R.string.home_press_finish)));
        ImageView startThemesBtn = findViewById(R.id.start_themes);
        startThemesBtn.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fadein));
        startThemesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the themes screen without finishing this one, so pressing back there
                // returns here.
                startActivity(new Intent(Dick_Smith_Models.this, ThemesScreen.class));
            }
        });
    }
}
