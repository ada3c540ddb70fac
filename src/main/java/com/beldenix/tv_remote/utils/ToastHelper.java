/*
 * Shows a message as a toast by delegating to AppUtils.showToast.
 */
package com.beldenix.tv_remote.utils;

import android.content.Context;

import app.helpers.AppUtils;

public class ToastHelper {
    public static void show(Context context, String message) {
        AppUtils.showToast(context, message);
    }
}
