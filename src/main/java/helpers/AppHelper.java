/*
 * Static helpers that wrap toasts, network checks and event logging. isNetworkAvailable and
 * isInternetAvailable give the same answer, and trackEvent logs the category and event joined by
 * an underscore.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

import app.helpers.AppUtils;

/**
 * Small helpers of the older screens: toasts, connectivity, paywall variant and events.
 */
public class AppHelper {
    public static final int DEFAULT_VARIANT = 1;
    public static boolean isLifetime;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isInternetAvailable(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isInternetAvailable(context);
    }

    public static void trackEvent(Context context, String category, String event) {
        // For example, category "remote" and event "tap" log "remote_tap".
        Analytics.logEvent(context, category + "_" + event);
    }

    public static void logEvent(Context context, String event) {
        Analytics.logEvent(context, event);
    }
}
