/*
 * Keeps tabs following the pager: when page pos is selected, the tab at index pos in
 * model.tabLayout is selected.
 */
package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.Hyundai_Models;

/**
 * Only onPageSelected acts; the other two are empty.
 */
public final class HyundaiPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Hyundai_Models model;

    public HyundaiPageChangeListener(Hyundai_Models model) {
        this.model = model;
    }

    @Override
    public void onPageScrolled(int pos, float value, int pixel) {}

    @Override
    public void onPageSelected(int pos) {
        // A missing tab gives null from getTabAt; the exception that follows is caught and the
        // tabs stay unchanged.
        try {
            model.tabLayout.getTabAt(pos).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
