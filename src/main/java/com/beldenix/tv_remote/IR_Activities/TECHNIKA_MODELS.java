/*
 * Shows a tabbed screen of three fragment pages and closes either on back or on a close broadcast.
 * onCreate loads the layout, fills the nested adapter's fragment and title lists in matching
 * order, attaches the adapter to the ViewPager, and then binds the TabLayout so each tab takes its
 * text from the titles. finishReceiver is registered for the close action in onCreate and removed
 * in onDestroy, so those two steps must stay paired. A back exit clears the applied-theme flag
 * before finishing, while a close broadcast first sends the home and more-IR broadcasts.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.TechnikaPageChangeListener;
import app.remote.listeners.TechnikaTabSelectListener;

import ui.dialog.Technika1Fragment;
import ui.dialog.Technika2Fragment;
import ui.dialog.TechnikaGenericFragment;

import app.helpers.PrefsFlagReader;
import app.helpers.ThemePrefs;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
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

public class TECHNIKA_MODELS extends AppCompatActivity {

    /**
     * Public, so the tab and page listeners, which are handed this activity, can reach it; it
     * stays null until onCreate runs.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Fetched in onCreate, and onBackPressed dereferences it, so back handling depends on onCreate
     * having run.
     */
    public ThemePrefs settings;


    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // getInstance returns one process-wide manager whatever context is passed, so both
            // sends reach the same receivers; home goes out before more-IR, and finish runs after
            // both are sent.
            Intent intentBroadcast = new Intent(getResources().getString(R.string.homeBroadcast));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentBroadcast);
            intentBroadcast = new Intent(getResources().getString(R.string.moreIR));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
            finish();
        }
    };


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Takes a View to match the android:onClick handler shape and follows the same path as the
     * system back key.
     */
    public void back_pressed(View v){
        onBackPressed();
    }


    @Override
    public final void onBackPressed() {
        // Cleared on every back exit, before finish, through the same ThemePrefs instance fetched
        // in onCreate.
        settings.setThemeApplied(false);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_technika_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.technika_models));
        settings = ThemePrefs.getInstance(this);
        // Reads two flags from the shared reader object, each keyed by a string resource; the
        // values it returns are not kept here.
        PrefsFlagReader readerTechnika = PrefsFlagReader.INSTANCE;
        readerTechnika.readFlag(getApplicationContext(),getResources().getString(R.string.isVideoFavoriteClicked));
        readerTechnika.readFlag(getApplicationContext(),getResources().getString(R.string.firebaseFlagTvStd));

        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        // Both listeners receive this activity and are attached before the adapter is set.
        tabLayout.addOnTabSelectedListener(new TechnikaTabSelectListener(this));
        viewPager.addOnPageChangeListener(new TechnikaPageChangeListener(this));
        pagerAdapter = new TabFragmentAdapter( getSupportFragmentManager() );

        // Each fragment is added together with its title, so index 0 of both lists is the first
        // tab, 1 the second and 2 the third.
        pagerAdapter.fragments.add(new TechnikaGenericFragment());
        pagerAdapter.titles.add("TECHNIKA-GENERIC");
        pagerAdapter.fragments.add(new Technika1Fragment());
        pagerAdapter.titles.add("TECHNIKA-1");
        pagerAdapter.fragments.add(new Technika2Fragment());
        pagerAdapter.titles.add("TECHNIKA-2");

        // The lists are already full here, so the pager reads a count of three; pages added later
        // would need notifyDataSetChanged before the pager saw them.
        viewPager.setAdapter( pagerAdapter );
        // This has to come after setAdapter, because setupWithViewPager builds one tab per adapter
        // page and labels it with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance( this );
        IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.closeDialog));
        // Registers the same receiver object that onDestroy later unregisters.
        localBroadcaster.registerReceiver(finishReceiver, intentFilter);

        ImageView themeMode = findViewById(R.id.themes_screen);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // The zoom-in animation plays once on the theme icon each time the screen is created.
        themeMode.startAnimation(animation);

        themeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Starts the themes screen on top and leaves this one in the back stack.
                Intent intent = new Intent(TECHNIKA_MODELS.this, ThemesScreen.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means a close broadcast can no longer reach this
        // activity once it is torn down.
        LocalBroadcastManager.getInstance( this ).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    /**
     * Backs the ViewPager with two parallel lists that onCreate fills directly. getCount follows
     * fragments, so titles must hold at least as many entries, or getPageTitle throws
     * IndexOutOfBoundsException. With three pages, getCount returns 3, and getItem(2) and
     * getPageTitle(2) return the third fragment and its title.
     */
    public static final class TabFragmentAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabFragmentAdapter(FragmentManager fragmentManager) {
            super( fragmentManager );
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager has no fragment stored
            // for that position yet.
            return fragments.get( position );
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get( position );
        }
    }


    /**
     * Assigned in onCreate before setAdapter; it is public, so code holding this activity can
     * reach the lists.
     */
    public TabFragmentAdapter pagerAdapter;
}
