package app.helpers;

import android.content.Context;
import android.hardware.ConsumerIrManager;

public abstract class IrManagerFactory {
    /**
     * Always returns an emitter; with no IR service, irManager is left null and it has no emitter.
     */
    public static IrEmitter create(Context context) {
        IrEmitter emitter = new IrEmitter();
        try {
            emitter.irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        } catch (Exception e) {
            // IR service unavailable; irManager stays null
        }
        return emitter;
    }
}
