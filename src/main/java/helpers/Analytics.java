package helpers;

import android.content.Context;
import android.util.Log;

/**
 * Screen and button events; no analytics service is served here, so each event is logged.
 */
public class Analytics {
    public static void logEvent(Context context, String event) {
        Log.d("Analytics", event);
    }
}
