/*
 * Builds an Elements screen with three tabs: a generic layout and two model layouts, shown by a
 * ViewPager under a TabLayout. TabAdapter holds the fragments and their titles in matching order,
 * and onCreate fills it before attaching it. Back input from the arrow or the key resets the
 * theme-applied flag and closes the screen. A receiver registered in onCreate listens for a
 * home-press local broadcast; it passes two finish broadcasts on and then closes this activity.
 * onDestroy unregisters that receiver.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.remote.listeners.ElementsPageListener;
import app.remote.listeners.ElementsTabListener;

import ui.dialog.ElementsGenericFragment;
import ui.dialog.ElementsModelFragment;
import ui.dialog.ElementsModelTwoFragment;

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

public class Elements_Models extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter tabAdapter;
    public ThemePrefs settings;

    /**
     * Adapter over two parallel lists, where index i pairs a fragment with its tab title. Elements
     * uses three entries, indices 0 to 2.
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
            // A title must exist for every fragment; with three fragments and two titles, position
            // 2 throws IndexOutOfBoundsException.
            return (CharSequence)this.titles.get(position);
        }

        @Override
        public int getCount() {
            // Returns 3 once onCreate has added the generic page and both model pages.
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only for a position that has no fragment yet, so
            // restored fragments are reused instead of the list entries.
            return this.fragments.get(position);
        }
    }
    // Forwards the finish broadcasts and closes this screen.
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The forwarded actions come from the finish_activity and finish_activities resources;
            // both are sent before finish() so listening screens close too.
            Intent finish1 = new Intent(Elements_Models.this.getResources().getString(R.string.finish_activity));
            LocalBroadcastManager.getInstance(Elements_Models.this.getApplicationContext()).sendBroadcast(finish1);
            Intent finish2 = new Intent(Elements_Models.this.getResources().getString(R.string.finish_activities));
            LocalBroadcastManager.getInstance(context).sendBroadcast(finish2);
            Elements_Models.this.finish();
        }
    };

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate, so no home-press broadcast reaches this
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Clears the theme-applied flag before finishing. Super is not called, so this method
        // alone decides what back does.
        settings.setThemeApplied(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back arrow reuses onBackPressed, so both ways of going back reset the flag the same
        // way.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elements_models);
        TextView heading = findViewById(R.id.toolbar_heading);
        heading.setText(getString(R.string.d2m_elements));
        settings = ThemePrefs.getInstance(this);

        PrefsFlagReader flagReader = PrefsFlagReader.INSTANCE;
        // The IS_QUERIED read passes the activity as context, while the DEVICE_NAME read passes
        // the application context. Both keys come from string resources.
        flagReader.readFlag(this,getResources().getString(R.string.IS_QUERIED));
        flagReader.readFlag(getApplicationContext(),getResources().getString(R.string.DEVICE_NAME));
        backButton = findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addOnTabSelectedListener(new ElementsTabListener(this));
        viewPager.addOnPageChangeListener(new ElementsPageListener(this));
        backButton.setOnClickListener((View.OnClickListener)this);
        // All three fragment–title pairs are added before setAdapter, so the pager's first count
        // is 3. Changing pages afterwards would need notifyDataSetChanged.
        this.tabAdapter = new TabAdapter(this.getSupportFragmentManager());
        tabAdapter.fragments.add(new ElementsGenericFragment());
        tabAdapter.titles.add("ELEMENTS-GENERIC");
        tabAdapter.fragments.add(new ElementsModelFragment());
        tabAdapter.titles.add("ELEMENTS-1");
        tabAdapter.fragments.add(new ElementsModelTwoFragment());
        tabAdapter.titles.add("ELEMENTS-2");
        viewPager.setAdapter(tabAdapter);
        // Runs after setAdapter so that tabs are created from the adapter titles,
        // ELEMENTS-GENERIC, ELEMENTS-1 and ELEMENTS-2.
        tabLayout.setupWithViewPager(viewPager);
        // The filter action is the home_press_finish string, which must match the action senders
        // use.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, new IntentFilter(Elements_Models.this.getResources().getString(R.string.home_press_finish)));
        ImageView startThemesBtn = findViewById(R.id.start_themes);
        startThemesBtn.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fadein));
        startThemesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Starts ThemesScreen while this activity stays in the back stack.
                startActivity(new Intent(Elements_Models.this, ThemesScreen.class));
            }
        });
    }
}
