// Stand-in for ZipoApps PremiumHelper's StartupPerformanceTracker: keeps the start timestamps the app sets.
package com.zipoapps.premiumhelper.performance;

public final class StartupPerformanceTracker {
    public static final class StartupData {
        public long phStartTimestamp;
    }

    /** getInstance() */
    public static final class a_2 {
        private static final StartupPerformanceTracker INSTANCE = new StartupPerformanceTracker();

        public static StartupPerformanceTracker a() {
            return INSTANCE;
        }
    }

    public final StartupData a = new StartupData();
}
