// Stand-in for ZipoApps PremiumHelper's rate bar dialog style (obfuscated g_2) and its builder a_2.
package com.zipoapps.premiumhelper.ui.rate;

public final class g_2 {
    public final int buttonColor;
    public final Integer b, c, d, e, f;

    public g_2(int buttonColor, Integer b, Integer c, Integer d, Integer e, Integer f) {
        this.buttonColor = buttonColor;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public static final class a_2 {
        public int a;
        public Integer b, c, d, e, f;
    }
}
