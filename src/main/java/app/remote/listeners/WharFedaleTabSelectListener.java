/*
 * When a tab is selected, moves model.viewPager to the page at that tab's position; unselect and
 * reselect events are ignored.
 */
package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.WHAR_FEDALE_MODELS;
import com.google.android.material.tabs.TabLayout;

public final class WharFedaleTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final WHAR_FEDALE_MODELS model;

    public WharFedaleTabSelectListener(WHAR_FEDALE_MODELS model) {
        this.model = model;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any exception, for example from a null viewPager, is caught and the tab selection stays.
        try {
            model.viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
