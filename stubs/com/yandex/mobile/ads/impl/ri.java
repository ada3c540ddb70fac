// Stand-in for the Yandex Mobile Ads obfuscated impl.ri (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public class ri {
    public interface a_2 {
        ri fromBundle_3(Bundle bundle);
    }
}
