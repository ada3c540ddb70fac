package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.VIDEOCON_STB_MODELS;

/**
 * Only a(int) acts; c and d are left empty.
 */
public final class VideoconPageChangeListener implements ViewPager.i_2 {
    public final VIDEOCON_STB_MODELS model;

    public VideoconPageChangeListener(VIDEOCON_STB_MODELS model) {
        this.model = model;
    }

    @Override
    public void c(int pos, float value, int pixel) {}

    @Override
    public void a(int pos) {
        try {
            model.tabLayout.h(pos).a();
        } catch (Exception e) {
        }
    }

    @Override
    public void d(int state) {}
}
