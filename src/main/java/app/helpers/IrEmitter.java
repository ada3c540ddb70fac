package app.helpers;

import android.annotation.TargetApi;
import android.hardware.ConsumerIrManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class IrEmitter extends IrManagerFactory {
    /**
     * Null when the device has no IR service: then there is no emitter and nothing is sent.
     */
    public ConsumerIrManager irManager;

    public final boolean hasIrEmitter() {
        return irManager != null && irManager.hasIrEmitter();
    }

    public final void transmit(int carrierFrequency, int[] pattern) {
        if (irManager != null) irManager.transmit(carrierFrequency, pattern);
    }
}
