// Stand-in for the Yandex Mobile Ads obfuscated impl.x50 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class x50 {
}
