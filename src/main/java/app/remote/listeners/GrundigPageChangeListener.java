package app.remote.listeners;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.IR_Activities.Grundig_Models;

/**
 * Only a(int) acts; c and d are empty.
 */
public final class GrundigPageChangeListener implements ViewPager.i_2 {
    public final Grundig_Models model;

    public GrundigPageChangeListener(Grundig_Models model) {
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
