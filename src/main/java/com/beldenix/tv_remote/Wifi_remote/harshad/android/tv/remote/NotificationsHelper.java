/*
 * Builds the app's notifications. createNotification makes the main one: tapping it opens the
 * UniversalDiscovery activity, and its close action broadcasts KILL_SERVICE_ACTION. The bug-report
 * notifications share one private builder that auto-cancels and plays the default sound. On tap,
 * that builder starts ClientListenerService with an EXTRA_BUGREPORT extra of EXTRA_BUGREPORT_SEND
 * or EXTRA_BUGREPORT_CANCEL. The failure notification instead swaps its tap target for the launch
 * activity.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.onesignal.R;

public class NotificationsHelper {
    /**
     * Separate ids let a bug-report notification be posted through NotificationManager without
     * replacing the main notification, since posting under an existing id replaces that
     * notification.
     */
    public static int NOTIFICATION_ID = 369;
    public static int BUG_REPORT_NOTIFICATION_ID = 370;
    public static final String KILL_SERVICE_ACTION = "com.google.android.tv.remote.KILL_SERVICE";
    /**
     * Extra key and its two values, put on the intents that the bug-report notifications send to
     * ClientListenerService.
     */
    static final String EXTRA_BUGREPORT = "com.google.android.tv.remote.bug_report";
    static final String EXTRA_BUGREPORT_SEND = "send";
    static final String EXTRA_BUGREPORT_CANCEL = "cancel";

    public static Notification createNotification(Context context, String text) {
        String title = context.getString(R.string.app_name);

        PendingIntent launchActivity = createLaunchIntent(context);
        PendingIntent killIntent = createKillerIntent(context);

        int closeButton;
        // API levels above 19 get the light stop icon for the close action; 19 and below get the
        // dark one.
        if (Build.VERSION.SDK_INT > 19) {
            closeButton = com.beldenix.universal.tv.remote.control.R.drawable.ic_notifications_remotestop_light;
        } else {
            closeButton = com.beldenix.universal.tv.remote.control.R.drawable.ic_notifications_remotestop_dark;
        }

        return new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setSmallIcon(com.beldenix.universal.tv.remote.control.R.drawable.ic_notification)
                .setColor(context.getResources().getColor(
                        com.beldenix.universal.tv.remote.control.R.color.remote_input_background))
                .setContentText(text)
                .setContentIntent(launchActivity)
                .addAction(
                        closeButton,
                        context.getResources().getString(
                                com.beldenix.universal.tv.remote.control.R.string.close_remote_control),
                        killIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one broadcast
     * PendingIntent rather than register new ones.
     */
    private static PendingIntent createKillerIntent(Context context) {
        Intent killIntent = new Intent(KILL_SERVICE_ACTION);
        return PendingIntent.getBroadcast(context, 0, killIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createLaunchIntent(Context context) {
        Intent launchIntent = new Intent(context, UniversalDiscovery.class);
        return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Notification createBugReportNotification(Context context, Intent intent,
                                                            CharSequence title, CharSequence text) {
        return new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setSmallIcon(com.beldenix.universal.tv.remote.control.R.drawable.ic_notification)
                .setColor(context.getResources().getColor(
                        com.beldenix.universal.tv.remote.control.R.color.remote_input_background))
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }

    /**
     * Shown when capture has finished; a tap sends EXTRA_BUGREPORT_SEND to ClientListenerService.
     */
    public static Notification createBugReportCapturedNotification(Context context) {
        return createBugReportNotification(context,
                new Intent(context, ClientListenerService.class).putExtra(EXTRA_BUGREPORT, EXTRA_BUGREPORT_SEND),
                context.getText(com.beldenix.universal.tv.remote.control.R.string.title_success),
                context.getText(com.beldenix.universal.tv.remote.control.R.string.share_bugreport));
    }

    public static Notification createBugReportCapturingNotification(Context context) {
        return createBugReportNotification(context,
                new Intent(context, ClientListenerService.class).putExtra(EXTRA_BUGREPORT, EXTRA_BUGREPORT_CANCEL),
                context.getText(com.beldenix.universal.tv.remote.control.R.string.title_capturing),
                context.getText(com.beldenix.universal.tv.remote.control.R.string.cancel_bugreport));
    }

    public static Notification createBugReportFailedNotification(Context context) {
        Notification notification = createBugReportNotification(context,
                new Intent(context, UniversalDiscovery.class),
                context.getText(com.beldenix.universal.tv.remote.control.R.string.title_failed),
                "");
        // Overwrites the service PendingIntent the helper built, so a tap opens UniversalDiscovery
        // as an activity, the same way the main notification does.
        notification.contentIntent = createLaunchIntent(context);
        return notification;
    }
}
