package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Intent;

import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity;

/**
 * The old flow's drawer row "help and feedback": the app's FAQ.
 */
public class DrawerItemHandler {
    public static void handle(UniversalDiscovery activity) {
        activity.startActivity(new Intent(activity, FnFaqActivity.class));
    }
}
