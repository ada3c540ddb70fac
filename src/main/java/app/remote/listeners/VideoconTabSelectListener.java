/*
 * When a tab is selected, moves model.viewPager to the page whose index equals the tab's position;
 * unselect and reselect do nothing.
 */
package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.VIDEOCON_STB_MODELS;
import com.google.android.material.tabs.TabLayout;

public final class VideoconTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final VIDEOCON_STB_MODELS model;

    public VideoconTabSelectListener(VIDEOCON_STB_MODELS model) {
        this.model = model;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any exception, such as from a null viewPager, is caught and ignored.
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
