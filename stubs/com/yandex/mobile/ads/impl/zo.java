// Stand-in for the Yandex Mobile Ads obfuscated impl.zo (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class zo {
}
