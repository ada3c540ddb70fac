/*
 * Returns the SdkExtensions version for the fixed extension id 1_000_000; SdkExtensions exists
 * from API level 30.
 */
package platform.sdk;

import android.os.ext.SdkExtensions;

public final class SdkVersionHelper {
    public static int getSdkExtensionVersion() {
        final int EXTENSION_ID = 1_000_000;
        return SdkExtensions.getExtensionVersion(EXTENSION_ID);
    }
}
