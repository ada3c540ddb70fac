/*
 * Keeps the tab strip in step with the pager: selecting page pos selects the tab at index pos in
 * model.tabLayout.
 */
package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.GOLD_MASTER_STB_Models;

/**
 * Only onPageSelected acts; the other two are left empty.
 */
public final class GoldMasterPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GOLD_MASTER_STB_Models model;

    public GoldMasterPageChangeListener(GOLD_MASTER_STB_Models model) {
        this.model = model;
    }

    @Override
    public void onPageScrolled(int pos, float value, int pixel) {}

    @Override
    public void onPageSelected(int pos) {
        // An index with no tab makes getTabAt return null; the exception this causes is caught and
        // the tabs stay as they were.
        try {
            model.tabLayout.getTabAt(pos).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
