package app.helpers;

import android.annotation.TargetApi;
import android.hardware.ConsumerIrManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class IrEmitter extends IrManagerFactory {
    /**
     * Both methods below call this directly, so it must be non-null.
     */
    public ConsumerIrManager irManager;

    public final boolean hasIrEmitter() {
        return irManager.hasIrEmitter();
    }

    public final void transmit(int carrierFrequency, int[] pattern) {
        irManager.transmit(carrierFrequency, pattern);
    }
}
