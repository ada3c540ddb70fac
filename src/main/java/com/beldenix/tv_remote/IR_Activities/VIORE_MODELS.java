/*
 * Shows three fragment pages under tabs and leaves on back or on a close broadcast. onCreate sets
 * the layout, fills the nested adapter's fragment and title lists side by side, hands the adapter
 * to the ViewPager, and then links the TabLayout, whose tabs read their text from getPageTitle.
 * finishReceiver is registered for the close action in onCreate and unregistered in onDestroy. A
 * back exit resets the applied-theme flag, while a close broadcast passes home and more-IR
 * broadcasts on before finishing.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.VioreTabSelectListener;
import app.remote.listeners.ViorePageChangeListener;

import ui.dialog.Viore1Fragment;
import ui.dialog.Viore2Fragment;
import ui.dialog.Viore3Fragment;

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

public class VIORE_MODELS extends AppCompatActivity {

    /**
     * Public, so the tab and page listeners built with this activity can reach it; it is assigned
     * in onCreate.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Obtained in onCreate; onBackPressed calls through it, so it must be set before back is
     * handled.
     */
    public ThemePrefs settings;


    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager.getInstance yields one shared manager for the process, so the
            // two differing contexts still send to the same receivers, home first and then
            // more-IR.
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
     * Shaped as an android:onClick handler with a View argument; it reuses onBackPressed so the
     * back key and the button share one exit path.
     */
    public void back_pressed(View v){
        onBackPressed();
    }


    @Override
    public final void onBackPressed() {
        // Every back exit clears the applied-theme flag before the activity finishes.
        settings.setThemeApplied(false);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs to run before the view lookups below, which search this layout.
        setContentView(R.layout.activity_viore_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.viore_models));
          settings = ThemePrefs.getInstance(this);

        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        // Both listeners receive this activity and are attached before the adapter is set.
        tabLayout.addOnTabSelectedListener(new VioreTabSelectListener(this));
        viewPager.addOnPageChangeListener(new ViorePageChangeListener(this));
        pagerAdapter = new TabFragmentAdapter( getSupportFragmentManager() );
        // Each fragment is added next to its title, keeping the lists aligned: index 0, 1 and 2
        // map to the first, second and third tab.
        pagerAdapter.fragments.add(new Viore1Fragment());
        pagerAdapter.titles.add("VIORE-1");
        pagerAdapter.fragments.add(new Viore2Fragment());
        pagerAdapter.titles.add("VIORE-2");
        pagerAdapter.fragments.add(new Viore3Fragment());
        pagerAdapter.titles.add("VIORE-3");

        // The lists hold three pages by now, so the pager reads a count of three when it attaches.
        viewPager.setAdapter( pagerAdapter );
        // Relies on the adapter already being set, since setupWithViewPager makes one tab per
        // page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance( this );
        IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.closeDialog));
        // This receiver instance is the one onDestroy unregisters.
        localBroadcaster.registerReceiver(finishReceiver, intentFilter);

        ImageView themeMode = findViewById(R.id.themes_screen);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // The zoom-in animation runs once on the theme icon per creation.
        themeMode.startAnimation(animation);

        themeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v)
            {
                // Launches the themes screen above this one, which stays in the back stack.
                Intent intent = new Intent(VIORE_MODELS.this, ThemesScreen.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Feeds the ViewPager from two parallel public lists. getCount counts fragments only, so
     * titles must be at least as long, or getPageTitle throws IndexOutOfBoundsException. With
     * three pages, position 0 returns the first fragment and its title, and position 3 is out of
     * range.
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
            // FragmentPagerAdapter only calls this for a position its FragmentManager has no
            // fragment stored for yet.
            return fragments.get( position );
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get( position );
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops close broadcasts from arriving once the
        // activity is gone.
        LocalBroadcastManager.getInstance( this ).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    /**
     * Assigned in onCreate before setAdapter.
     */
    public TabFragmentAdapter pagerAdapter;
}
