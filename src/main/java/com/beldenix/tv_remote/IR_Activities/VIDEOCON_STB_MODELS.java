/*
 * Shows a two-page tabbed screen of fragments that closes on back or on a close broadcast.
 * onCreate sets the layout, reads two preference flags, fills the nested adapter's parallel
 * fragment and title lists, attaches the adapter to the ViewPager, and then ties the TabLayout to
 * it for the tab labels. finishReceiver is registered in onCreate and unregistered in onDestroy.
 * On a close broadcast it forwards home and more-IR broadcasts and then finishes, while a back
 * exit first resets the applied-theme flag.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.VideoconPageChangeListener;
import app.remote.listeners.VideoconTabSelectListener;

import ui.dialog.VideoconStb1Fragment;
import ui.dialog.VideoconStb2Fragment;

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

public class VIDEOCON_STB_MODELS extends AppCompatActivity {

    /**
     * Public, like tabLayout, so the listeners given this activity can reach it; it is null before
     * onCreate.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Set in onCreate, and onBackPressed relies on it being non-null.
     */
    public ThemePrefs settings;

    // Closes this screen and passes the close on to the home and more-IR screens.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both calls reach the single process-wide LocalBroadcastManager regardless of the
            // context passed; the home broadcast is sent first, then more-IR, then the activity
            // finishes.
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
     * Has the View parameter that an android:onClick handler needs and routes to onBackPressed, so
     * the button and the back key behave alike.
     */
    public void back_pressed(View v){
        onBackPressed();
    }


    @Override
    public final void onBackPressed() {
        // Resets the applied-theme flag each time the user backs out, before finish.
        settings.setThemeApplied(false);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById lookups that follow, which search this layout.
        setContentView(R.layout.activity_videocon_stb_models);
        TextView title = findViewById(R.id.barTitle);
        title.setText(getString(R.string.videocon_stb_models));
        settings = ThemePrefs.getInstance(this);
        // Reads two flags by string-resource key through the shared reader; nothing returned is
        // stored.
        PrefsFlagReader readerVideoconStb = PrefsFlagReader.INSTANCE;
        readerVideoconStb.readFlag(getApplicationContext(),getResources().getString(R.string.isVideoFavoriteClicked));
        readerVideoconStb.readFlag(getApplicationContext(),getResources().getString(R.string.firebaseFlagTvStd));

        tabLayout = findViewById(R.id.dialog_tabs);
        viewPager = findViewById(R.id.dialog_container);
        // The listeners get this activity so they can reach its public fields.
        tabLayout.addOnTabSelectedListener(new VideoconTabSelectListener(this));
        viewPager.addOnPageChangeListener(new VideoconPageChangeListener(this));
        pagerAdapter = new TabFragmentAdapter( getSupportFragmentManager() );

        // Fragment and title are appended as a pair, keeping the two lists index-aligned: index 0
        // is the first tab and index 1 the second.
        pagerAdapter.fragments.add(new VideoconStb1Fragment());
        pagerAdapter.titles.add("VIDEOCON_STB-1");
        pagerAdapter.fragments.add(new VideoconStb2Fragment());
        pagerAdapter.titles.add("VIDEOCON_STB-2");
        // Attaching after both pages are in the lists makes the pager read a count of two.
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages and titles, so it needs the
        // adapter already set.
        tabLayout.setupWithViewPager(viewPager);

        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance( this );
        IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.closeDialog));
        // The close action comes from a string resource; onDestroy removes this same receiver
        // instance.
        localBroadcaster.registerReceiver(finishReceiver, intentFilter);

        ImageView themeMode = findViewById(R.id.themes_screen);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // Plays the zoom-in animation on the theme icon once per creation.
        themeMode.startAnimation(animation);

        themeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the themes screen without finishing this one, so back returns here.
                Intent intent = new Intent(VIDEOCON_STB_MODELS.this, ThemesScreen.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Serves pages from two public parallel lists. getCount is the fragments size, so every
     * fragment needs a title at the same index. For example, getItem(1) and getPageTitle(1) give
     * the second fragment and its title, and position 2 is out of range.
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
            // FragmentPagerAdapter asks for a page here only when its FragmentManager has none
            // stored for that position.
            return fragments.get( position );
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get( position );
        }
    }


    @Override
    public final void onDestroy() {
        // Removing the receiver before super.onDestroy keeps close broadcasts from reaching a
        // destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    /**
     * Set in onCreate and public, so holders of this activity can read the lists.
     */
    public TabFragmentAdapter pagerAdapter;
}
