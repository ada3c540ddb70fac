// Stand-in for ZipoApps PremiumHelper's rate dialog configuration builder (obfuscated f_2).
package com.zipoapps.premiumhelper.ui.rate;

import settings.RemoteConfigKeys;

public final class f_2 {
    public RemoteConfigKeys.RateType a;
    public h_2.b_2 b;
    public g_2 c;
    public String d;
    public String e;
    public Integer f;
    public Integer g;
}
