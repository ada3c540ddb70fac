// Stand-in for Play services' ResultCallback (obfuscated j_2).
package com.google.android.gms.common.api;

public interface j_2<R> {
    void a(R result);
}
