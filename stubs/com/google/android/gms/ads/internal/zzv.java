// Stand-in for the Google Mobile Ads internal clock holder (zzv.zzC()).
package com.google.android.gms.ads.internal;

public final class zzv {
    private static final zzv CLOCK = new zzv();

    public static zzv zzC() {
        return CLOCK;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
