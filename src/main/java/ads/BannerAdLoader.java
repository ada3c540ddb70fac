package ads;

import android.app.Activity;
import android.view.View;

/**
 * Loads a (collapsible) banner into a screen's slot. No banner source is served here: the slot is
 * hidden and the listener told the load failed, so the screen goes on without it.
 */
public class BannerAdLoader {
    public void loadBanner(Activity activity, View container, View inner, String adUnitId, int type, boolean purchased,
                           boolean online, AdPosition position, AdListener listener) {
        if (container != null) container.setVisibility(View.GONE);
        if (listener != null) listener.onAdFailed();
    }
}
