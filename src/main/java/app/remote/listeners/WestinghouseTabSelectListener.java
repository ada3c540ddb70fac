/*
 * On tab selection, sets model.viewPager to the page at the selected tab's index; the unselect and
 * reselect callbacks do nothing.
 */
package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.WESTING_HOUSE_MODELS;
import com.google.android.material.tabs.TabLayout;

public final class WestinghouseTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final WESTING_HOUSE_MODELS model;

    public WestinghouseTabSelectListener(WESTING_HOUSE_MODELS model) {
        this.model = model;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any exception here, such as one from a null viewPager, is caught and ignored.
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
