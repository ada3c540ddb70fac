package app.helpers;

import android.content.Context;
import android.hardware.ConsumerIrManager;

public abstract class IrManagerFactory {
    /**
     * Always returns an emitter; if the IR service lookup throws, irManager is left null.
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
