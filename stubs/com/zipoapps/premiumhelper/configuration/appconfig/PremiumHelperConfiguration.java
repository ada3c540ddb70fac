// Stand-in for ZipoApps PremiumHelper's app configuration and its builder (a_2): keeps what the app sets.
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.os.Bundle;

import com.zipoapps.premiumhelper.ui.rate.g_2;

import java.util.HashMap;
import java.util.Map;

import settings.RemoteConfigKeys;

public final class PremiumHelperConfiguration {
    public final Class<?> mainActivityClass;
    public final Class<?> introActivityClass;
    public final Map<String, String> values;

    public PremiumHelperConfiguration(Class<?> mainActivityClass, Class<?> introActivityClass, Object arg3,
                                      int rateSessionOverride, int[] startLikeProLayouts, Object arg6, Object arg7,
                                      int[] relaunchLayouts, int[] relaunchOneTimeLayouts, boolean arg10, boolean k,
                                      boolean layoutsOptional, g_2 rateStyle, Bundle adExtras, Map<String, String> values) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.values = new HashMap<>(values);
    }

    /** Builder */
    public static final class a_2 {
        public final HashMap<String, String> b = new HashMap<>();
        public int c;
        public int[] d = new int[0];
        public int[] g = new int[0];
        public int[] h = new int[0];
        public Class<?> i;
        public Class<?> j;
        public boolean k;
        public boolean l;
        public g_2 m;
        public final Bundle n = new Bundle();

        public a_2(int flags) {
        }

        /** Sets a configuration value; it is kept as text, like the app's own entries in b. */
        public void a(RemoteConfigKeys key, Object value) {
            b.put(key.key, String.valueOf(value));
        }
    }
}
