package app.remote.listeners;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.VibrationEffect;

@TargetApi(Build.VERSION_CODES.O)
public final class VibrationHelper {
    /**
     * The key-press pulse of the IR pad: 100 ms at the default amplitude, as on older devices.
     */
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
