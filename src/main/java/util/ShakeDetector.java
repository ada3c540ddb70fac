/*
 * Sums how far each accelerometer sample moved from the previous one and calls the listener after
 * three large jumps in a row.
 */
package util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts sharp changes of the accelerometer reading; three in a row make a shake.
 */
public final class ShakeDetector implements SensorEventListener {

	public interface Listener {
		default void onShake() {
		}
	}

	private static final float THRESHOLD = 12f;

	public float lastX, lastY, lastZ;
	public int shakeCount;
	public SensorManager sensorManager;
	public Sensor accelerometer;
	public Listener listener;

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// -1 marks no previous sample, but the fields start at 0, so the first sample is compared
		// with 0,0,0.
		if (lastX != -1.0F) {
			float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
			// Axis changes of 5, 4 and 4 sum to 13 and count; any calmer sample resets the run.
			shakeCount = delta > THRESHOLD ? shakeCount + 1 : 0;
			if (shakeCount >= 3) {
				shakeCount = 0;
				if (listener != null) listener.onShake();
			}
		}
		lastX = x;
		lastY = y;
		lastZ = z;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
