/*
 * Sends the picked tab's position to the model's viewPager as the current page, the reverse of
 * DynexPageListener.
 */
package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.Dynex_Models;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class DynexTabListener implements TabLayout.OnTabSelectedListener {
    public final Dynex_Models model;

    public DynexTabListener(Dynex_Models model) {
        this.model = model;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Exceptions are silently dropped. Re-setting the current page raises no fresh
            // onPageSelected, which keeps the pair of listeners from bouncing.
            model.viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
