package app.ui;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import util.ShakeDetector;

/**
 * Sets up accelerometer shake detection for an activity. onCreate resets the detector's last
 * readings to -1 and its count to 0, then attaches the listener. It registers with the sensor
 * manager only when the shake preference is true, which is false by default. onDestroy unregisters
 * whether or not registration happened.
 */
public class ShakeActivity extends AppCompatActivity {

	public ShakeDetector shakeDetector;
	public final ShakeDetector.Listener shakeListener = new ShakeDetector.Listener() {
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shakeDetector = new ShakeDetector();
		shakeDetector.lastX = -1.0F;
		shakeDetector.lastY = -1.0F;
		shakeDetector.lastZ = -1.0F;
		shakeDetector.shakeCount = 0;
		shakeDetector.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (shakeDetector.sensorManager == null) {
			// Without a sensor service, creating the activity fails with this exception.
			throw new UnsupportedOperationException("Sensors not supported");
		}
		shakeDetector.accelerometer = shakeDetector.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shakeDetector.listener = shakeListener;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean("shake_to_pause_checkbox_preference", false)) {
			shakeDetector.sensorManager.registerListener(shakeDetector, shakeDetector.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on onCreate having set shakeDetector and its sensor manager.
		shakeDetector.sensorManager.unregisterListener(shakeDetector);
	}
}
