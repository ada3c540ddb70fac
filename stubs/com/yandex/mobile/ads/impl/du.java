// Stand-in for the Yandex Mobile Ads obfuscated impl.du (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class du {
    public static void b(Function1<View, Unit> handler, View view) {
    }
}
