// Stand-in for ExoPlayer's Util under the name the merged lambda classes use.
package util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
