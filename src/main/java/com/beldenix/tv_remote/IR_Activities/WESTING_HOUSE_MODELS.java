/*
 * Presents three fragment pages behind tabs, with back and close-broadcast exits. onCreate loads
 * the layout, fills the nested adapter's fragment and title lists pairwise, attaches the adapter
 * to the ViewPager, and then calls setupWithViewPager so the TabLayout labels come from those
 * titles. finishReceiver is added for the close action in onCreate and removed in onDestroy. On
 * back the applied-theme flag is cleared before finish; on a close broadcast, home and more-IR
 * broadcasts are sent before finish.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.WestinghousePageChangeListener;
import app.remote.listeners.WestinghouseTabSelectListener;

import ui.dialog.Westinghouse1Fragment;
import ui.dialog.Westinghouse2Fragment;
import ui.dialog.Westinghouse3Fragment;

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

public class WESTING_HOUSE_MODELS extends AppCompatActivity {

    /**
     * Public, so listeners constructed with this activity can reach it; it is null until onCreate.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Fetched in onCreate and used by onBackPressed, which therefore needs onCreate to have run.
     */
    public ThemePrefs settings;


    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both sends go through the one process-wide LocalBroadcastManager, whichever context
            // is used; the order is home, then more-IR, then finish.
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
     * Takes a View so it can serve as an android:onClick handler, and delegates to onBackPressed
     * so both exits run the same steps.
     */
    public void back_pressed(View v){
        onBackPressed();
    }


    @Override
    public final void onBackPressed() {
        // Clears the applied-theme flag on each back exit, ahead of finish.
        settings.setThemeApplied(false);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the content first, since the findViewById calls below search this layout.
        setContentView(R.layout.activity_westing_house_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.westing_models));
        settings = ThemePrefs.getInstance(this);

        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        // The listeners are handed this activity before the adapter is attached.
        tabLayout.addOnTabSelectedListener(new WestinghouseTabSelectListener(this));
        viewPager.addOnPageChangeListener(new WestinghousePageChangeListener(this));
        pagerAdapter = new TabFragmentAdapter( getSupportFragmentManager() );
        // Fragments and titles go in as pairs, so indices 0 to 2 line up across both lists and
        // match tab order.
        pagerAdapter.fragments.add(new Westinghouse1Fragment());
        pagerAdapter.titles.add("WESTING-1");
        pagerAdapter.fragments.add(new Westinghouse2Fragment());
        pagerAdapter.titles.add("WESTING-2");
        pagerAdapter.fragments.add(new Westinghouse3Fragment());
        pagerAdapter.titles.add("WESTING-3");

        // With three pages already added, the pager reads a count of three here.
        viewPager.setAdapter( pagerAdapter );
        // Called after setAdapter because it builds a tab per adapter page using getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance( this );
        IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.closeDialog));
        // onDestroy unregisters this same receiver object.
        localBroadcaster.registerReceiver(finishReceiver, intentFilter);

        ImageView themeMode = findViewById(R.id.themes_screen);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // Plays the zoom-in animation on the theme icon once per creation.
        themeMode.startAnimation(animation);

        themeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the themes screen above this one without finishing it.
                Intent intent = new Intent(WESTING_HOUSE_MODELS.this, ThemesScreen.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public final void onDestroy() {
        // Removing the receiver before super.onDestroy keeps close broadcasts away from the
        // torn-down screen.
        LocalBroadcastManager.getInstance( this ).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    /**
     * Supplies pages from two public parallel lists. getCount uses fragments, so each fragment
     * needs a title at its index, or getPageTitle throws IndexOutOfBoundsException. For example,
     * getItem(2) and getPageTitle(2) return the third fragment and its title.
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
            // FragmentPagerAdapter reaches this only when no fragment for that position is stored
            // in its FragmentManager.
            return fragments.get( position );
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get( position );
        }
    }


    /**
     * Assigned in onCreate, and public so holders of this activity can read the lists.
     */
    public TabFragmentAdapter pagerAdapter;
}
