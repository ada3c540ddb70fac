package app.remote.listeners;

import com.beldenix.tv_remote.IR_Activities.Funai_Models;
import com.google.android.material.tabs.TabLayout;

/**
 * Forwards the tab callback to the model's viewPager.
 */
public final class FunaiTabSelectListener implements TabLayout.d_2 {
    public final Funai_Models model;

    public FunaiTabSelectListener(Funai_Models model) {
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
