package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.GOLD_STAR_MODELS;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class GoldStarTabSelectListener implements TabLayout.d_2 {
    public final GOLD_STAR_MODELS model;

    public GoldStarTabSelectListener(GOLD_STAR_MODELS model) {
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
