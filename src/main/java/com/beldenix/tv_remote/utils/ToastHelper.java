package com.beldenix.tv_remote.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
