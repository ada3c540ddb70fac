// Stand-in: the holder named only by kind 1 of app.callbacks.LayoutRequestRunnable/ViewCallbackRunnable, which nothing reaches.
package connection;

import android.app.Activity;

public class ActivityHolder {
    public Host host;

    public static class Host {
        public Activity activity;
    }
}
