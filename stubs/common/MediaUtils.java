// Stand-in for ExoPlayer's Util.usToMs and Util.postOrRun under the names app/events uses.
package common;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtils {
    public static long toMillis(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static void post(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
