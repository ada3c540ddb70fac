package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.Haier_Models;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class HaierTabSelectListener implements TabLayout.d_2 {
    public final Haier_Models model;

    public HaierTabSelectListener(Haier_Models model) {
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
