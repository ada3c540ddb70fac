package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.WESTING_HOUSE_MODELS;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class WestinghouseTabSelectListener implements TabLayout.d_2 {
    public final WESTING_HOUSE_MODELS model;

    public WestinghouseTabSelectListener(WESTING_HOUSE_MODELS model) {
        this.model = model;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        try {
            model.viewPager.w(tab.d);
        } catch (Exception e) {
        }
    }
}
