// Stand-in for OneSignal's R class: its app_name is the app's own string.
package com.onesignal;

public final class R {
    public static final class string {
        public static final int app_name = com.beldenix.tv_remote.R.string.app_name;
    }
}
