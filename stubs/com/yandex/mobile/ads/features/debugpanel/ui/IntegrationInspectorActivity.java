// Stand-in for the Yandex Mobile Ads debug panel activity (a library branch of RokuClickListener; nothing starts it).
package com.yandex.mobile.ads.features.debugpanel.ui;

import android.app.Activity;
import android.view.View;

public class IntegrationInspectorActivity extends Activity {
    public static void d(IntegrationInspectorActivity activity, View view) {
    }
}
