/*
 * Keeps tabs following the pager: when page pos is selected, the tab at the same index in
 * model.tabLayout becomes selected.
 */
package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.VIDEOCON_STB_MODELS;

/**
 * Only onPageSelected acts; the other two are left empty.
 */
public final class VideoconPageChangeListener implements ViewPager.OnPageChangeListener {
    public final VIDEOCON_STB_MODELS model;

    public VideoconPageChangeListener(VIDEOCON_STB_MODELS model) {
        this.model = model;
    }

    @Override
    public void onPageScrolled(int pos, float value, int pixel) {}

    @Override
    public void onPageSelected(int pos) {
        // getTabAt returns null for an index past the tab count; the exception that results is
        // caught and the tabs are left unchanged.
        try {
            model.tabLayout.getTabAt(pos).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
