package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.SONIQ_MODELS;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class SoniqTabSelectListener implements TabLayout.d_2 {
    public final SONIQ_MODELS model;

    public SoniqTabSelectListener(SONIQ_MODELS model) {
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
