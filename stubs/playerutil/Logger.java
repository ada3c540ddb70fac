// Stand-in for ExoPlayer's Log under the name the merged lambda classes use.
package playerutil;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
