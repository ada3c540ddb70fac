// Stand-in for the Yandex Mobile Ads obfuscated impl.ua_2 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class ua_2 {
}
