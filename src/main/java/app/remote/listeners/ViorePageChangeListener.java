package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.VIORE_MODELS;

/**
 * Only a(int) acts; c and d are empty.
 */
public final class ViorePageChangeListener implements ViewPager.i_2 {
    public final VIORE_MODELS model;

    public ViorePageChangeListener(VIORE_MODELS model) {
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
