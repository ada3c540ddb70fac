// Stand-in for an obfuscated PremiumHelper/Kotlin internal (Lc.e0_2.a) that app/ads/LogDelegates calls once; it does nothing here.
package Lc;

public final class e0_2 {
    public static void a(Object value) {
    }
}
