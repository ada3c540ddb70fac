/*
 * When the pager settles on page pos, the tab at the same index in model.tabLayout is selected.
 */
package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.SONIQ_MODELS;

/**
 * Only onPageSelected acts; the other two are empty.
 */
public final class SoniqPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SONIQ_MODELS model;

    public SoniqPageChangeListener(SONIQ_MODELS model) {
        this.model = model;
    }

    @Override
    public void onPageScrolled(int pos, float value, int pixel) {}

    @Override
    public void onPageSelected(int pos) {
        // If pos has no tab, getTabAt returns null; the exception this causes is caught and
        // nothing changes.
        try {
            model.tabLayout.getTabAt(pos).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
