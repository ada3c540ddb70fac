// Stand-in for the Yandex Mobile Ads obfuscated impl.mh0 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class mh0 {
}
