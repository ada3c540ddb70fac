package adutils;

import android.app.Activity;
import android.view.View;

/**
 * Fills a screen's native-ad slot. No native ad source is served here, so the slot stays hidden
 * and the screen goes on without it.
 */
public class NativeAdLoader {
    public void load(Activity activity, View container, boolean large) {
        loadNativeAd(activity, container, large);
    }

    public void loadNativeAd(Activity activity, View container, boolean large) {
        if (container != null) container.setVisibility(View.GONE);
    }
}
