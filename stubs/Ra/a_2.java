// Stand-in for ZipoApps PremiumHelper's remote-config lookup (obfuscated Ra.a_2): base_url from a system property.
package Ra;

public final class a_2 {
    public static final class a_3 {
        /**
         * Remote config getString: no remote config is fetched, so the caller's default comes back,
         * except "base_url", read from the system property remote_config.base_url (default: the caller's).
         */
        public static String a(b_2 configuration, String key, String defaultValue) {
            if ("base_url".equals(key)) return System.getProperty("remote_config.base_url", defaultValue);
            return defaultValue;
        }
    }
}
