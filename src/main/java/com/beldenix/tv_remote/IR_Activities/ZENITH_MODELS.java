/*
 * Lays out four fragment pages under tabs, with exits by back or by a close broadcast. onCreate
 * loads the layout, registers pages through the adapter's addFragment so each fragment and its
 * title are stored at the same index, attaches the adapter, and then links the TabLayout so tabs
 * are labelled by getPageTitle. finishReceiver listens for the close action from onCreate until
 * onDestroy unregisters it. Back clears the applied-theme flag before finish, while a close
 * broadcast sends home and more-IR broadcasts first.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.ZenithPageListener;
import app.remote.listeners.ZenithTabListener;

import ui.dialog.Zenith1Fragment;
import ui.dialog.Zenith2Fragment;
import ui.dialog.Zenith3Fragment;
import ui.dialog.Zenith4Fragment;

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

public class ZENITH_MODELS extends AppCompatActivity {

    /**
     * Public, like tabLayout, so the listeners given this activity can reach it; it is set in
     * onCreate.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Built in onCreate and filled only through addFragment, which keeps the two lists aligned.
     */
    public ZENITH_MODELS.TabFragmentAdapter pagerAdapter;
    /**
     * Obtained in onCreate and needed by onBackPressed.
     */
    public ThemePrefs settings;


    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both getInstance calls return the one process-wide manager, so home and then more-IR
            // reach the same receivers before finish.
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
     * Has the View parameter an android:onClick handler needs, and routes to onBackPressed so both
     * exits share one path.
     */
    public void back_pressed(View v){
        onBackPressed();
    }


    @Override
    public final void onBackPressed() {
        // Clears the applied-theme flag on each back exit before the activity finishes.
        settings.setThemeApplied(false);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Unregistering ahead of super.onDestroy means close broadcasts no longer reach this
        // activity once it is destroyed.
        LocalBroadcastManager.getInstance( this ).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before the findViewById lookups below.
        setContentView(R.layout.activity_zenith_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.zenith_models));
        settings = ThemePrefs.getInstance(this);

        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        // The listeners get this activity and are added before the adapter is attached.
        tabLayout.addOnTabSelectedListener(new ZenithTabListener(this));
        viewPager.addOnPageChangeListener(new ZenithPageListener(this));
        pagerAdapter = new ZENITH_MODELS.TabFragmentAdapter( getSupportFragmentManager() );
        // Adds four fragment-and-title pairs, in the order the tabs will show them: index 0 is the
        // first and index 3 the last.
        pagerAdapter.addFragment(new Zenith1Fragment(), "ZENITH_1_FRAG");
        pagerAdapter.addFragment(new Zenith2Fragment(), "ZENITH_2_FRAG");
        pagerAdapter.addFragment(new Zenith3Fragment(), "ZENITH_3_FRAG");
        pagerAdapter.addFragment(new Zenith4Fragment(), "ZENITH_4_FRAG");

        // All four pages are present, so the pager reads a count of four.
        viewPager.setAdapter( pagerAdapter );
        // Must follow setAdapter, because setupWithViewPager builds one tab per page from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance( this );
        IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.closeDialog));
        // onDestroy removes this same receiver instance.
        localBroadcaster.registerReceiver(finishReceiver, intentFilter);

        ImageView themeMode = findViewById(R.id.themes_screen);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // The zoom-in animation runs once on the theme icon per creation.
        themeMode.startAnimation(animation);

        themeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the themes screen above this one, which stays in the back stack.
                Intent intent = new Intent(ZENITH_MODELS.this, ThemesScreen.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Backs the ViewPager with two parallel lists. getCount follows fragments, so titles must keep
     * pace, which addFragment guarantees by always appending to both. With four pages, getItem(3)
     * and getPageTitle(3) return the last fragment and its title, and position 4 is out of range.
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
            // FragmentPagerAdapter calls this only for a position its FragmentManager has no
            // fragment stored for yet.
            return fragments.get( position );
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get( position );
        }

        /**
         * Appends to both lists in one call, so the fragment and title indices stay equal.
         */
        public final void addFragment(Fragment fragment, String title) {
            fragments.add( fragment );
            titles.add( title );
        }
    }

}
