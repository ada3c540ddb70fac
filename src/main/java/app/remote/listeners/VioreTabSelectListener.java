package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.VIORE_MODELS;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class VioreTabSelectListener implements TabLayout.d_2 {
    public final VIORE_MODELS model;

    public VioreTabSelectListener(VIORE_MODELS model) {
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
