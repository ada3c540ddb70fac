// Stand-in for ZipoApps PremiumHelper's Configuration (obfuscated Ra.b_2): answers from the app's own configuration.
package Ra;

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import settings.RemoteConfigKeys;

public class b_2 {
    public static final RemoteConfigKeys y = RemoteConfigKeys.TERMS_URL;
    public static final RemoteConfigKeys z = RemoteConfigKeys.PRIVACY_URL;

    public final PremiumHelperConfiguration appConfig;

    public b_2(PremiumHelperConfiguration appConfig) {
        this.appConfig = appConfig;
    }

    /** No remote values here: the value the app configured, else "". */
    public String getString(RemoteConfigKeys key) {
        String value = appConfig.values.get(key.key);
        return value != null ? value : "";
    }

    public String h(RemoteConfigKeys key) {
        return getString(key);
    }
}
