/*
 * Builds a three-tab screen of fragment pages and ends it on back or on a close broadcast.
 * onCreate sets the layout, fills the nested adapter's fragment and title lists in step, sets the
 * adapter on the ViewPager, and then binds the TabLayout, which titles its tabs through
 * getPageTitle. finishReceiver is registered in onCreate and unregistered in onDestroy, so both
 * lifecycle steps need to stay together. Back clears the applied-theme flag before finishing,
 * while a close broadcast forwards home and more-IR broadcasts first.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.WharFedaleTabSelectListener;
import app.remote.listeners.WharFedalePageChangeListener;

import ui.dialog.WharFedaleGenericFragment;
import ui.dialog.WharFedale1Fragment;
import ui.dialog.WharFedale2Fragment;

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

public class WHAR_FEDALE_MODELS extends AppCompatActivity {

    /**
     * Public, so the listeners given this activity can reach it; it is set in onCreate.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Set in onCreate; onBackPressed calls it, so back handling assumes onCreate has run.
     */
    public ThemePrefs settings;


    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // getInstance returns the same process-wide manager for any context, so both
            // broadcasts reach the same receivers; home is sent first, then more-IR, then this
            // screen finishes.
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
     * Accepts a View to fit the android:onClick handler signature, and goes through onBackPressed
     * so the button and the back key act the same.
     */
    public void back_pressed(View v){
        onBackPressed();
    }


    @Override
    public final void onBackPressed() {
        // The applied-theme flag is reset on every back exit, before finish.
        settings.setThemeApplied(false);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls that follow, which look in this layout.
        setContentView(R.layout.activity_whar_fedale_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.whar_fedale_models));
          settings = ThemePrefs.getInstance(this);
        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        // The listeners receive this activity and are in place before the adapter is set.
        tabLayout.addOnTabSelectedListener(new WharFedaleTabSelectListener(this));
        viewPager.addOnPageChangeListener(new WharFedalePageChangeListener(this));
        pagerAdapter = new TabFragmentAdapter( getSupportFragmentManager() );
        // Each fragment is appended with its title, so indices 0, 1 and 2 of both lists describe
        // the same tab.
        pagerAdapter.fragments.add(new WharFedaleGenericFragment());
        pagerAdapter.titles.add("WHAR_FEDALE_GENERIC_FRAG");
        pagerAdapter.fragments.add(new WharFedale1Fragment());
        pagerAdapter.titles.add("WHAR_FEDALE -1");
        pagerAdapter.fragments.add(new WharFedale2Fragment());
        pagerAdapter.titles.add("WHAR_FEDALE-2");

        // The pager reads a count of three because all pages are added before this call.
        viewPager.setAdapter( pagerAdapter );
        // Depends on setAdapter having run, since it creates the tabs from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(viewPager);

        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance( this );
        IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.closeDialog));
        // onDestroy unregisters this exact receiver instance.
        localBroadcaster.registerReceiver(finishReceiver, intentFilter);

        ImageView themeMode = findViewById(R.id.themes_screen);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // The theme icon plays the zoom-in animation once per creation.
        themeMode.startAnimation(animation);

        themeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Starts the themes screen on top, leaving this screen underneath.
                Intent intent = new Intent(WHAR_FEDALE_MODELS.this, ThemesScreen.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so close broadcasts stop reaching this activity.
        LocalBroadcastManager.getInstance( this ).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    /**
     * Pages come from two parallel public lists. getCount reports the fragments size, so titles
     * must have an entry at every fragment index, or getPageTitle throws
     * IndexOutOfBoundsException. For instance, position 1 yields the second fragment and its
     * title, and position 3 is out of range.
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
            // FragmentPagerAdapter asks for a fragment here only when its FragmentManager has none
            // stored for the position.
            return fragments.get( position );
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get( position );
        }
    }


    /**
     * Assigned in onCreate before setAdapter.
     */
    public TabFragmentAdapter pagerAdapter;
}
