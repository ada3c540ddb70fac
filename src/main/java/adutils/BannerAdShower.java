package adutils;

import android.app.Activity;
import android.view.View;

/**
 * Fills a screen's banner slot. No banner source is served here, so the slot stays hidden and the
 * screen goes on without it.
 */
public class BannerAdShower {
    public BannerAdShower(Activity activity) {
    }

    public void showBanner(View container) {
        if (container != null) container.setVisibility(View.GONE);
    }
}
