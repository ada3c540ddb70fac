/*
 * Drives the tabs from the pager: when page pos is selected, the tab with the same index in
 * model.tabLayout is selected.
 */
package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.WHAR_FEDALE_MODELS;

/**
 * Only onPageSelected acts; the other two are left empty.
 */
public final class WharFedalePageChangeListener implements ViewPager.OnPageChangeListener {
    public final WHAR_FEDALE_MODELS model;

    public WharFedalePageChangeListener(WHAR_FEDALE_MODELS model) {
        this.model = model;
    }

    @Override
    public void onPageScrolled(int pos, float value, int pixel) {}

    @Override
    public void onPageSelected(int pos) {
        // getTabAt yields null when pos has no tab; the exception that follows is caught and the
        // tab strip keeps its current selection.
        try {
            model.tabLayout.getTabAt(pos).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
