package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beldenix.tv_remote.roku.media.romote.activity.RokuRemoteActivity;

import com.beldenix.tv_remote.roku.media.romote.model.RokuDevice;
import requests.RokuRequestCallback;
import requests.RokuRequestTask;
import roku.RokuDeviceRepository;
import roku.RokuPreferences;
import roku.RokuRequestType;

/** Saves the device delivered by the wizard and marks the first use as done. */
public final class FirstRunStep extends RokuRequestCallback {

	public final RokuRemoteActivity activity;

	public FirstRunStep(final RokuRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(final RokuRequestTask.Result params) {
	}

	@Override
	public final void onSuccess(final RokuRequestType wizard, final RokuRequestTask.Result loadedPage) {
		// The loaded data must be a RokuDevice, or the cast throws ClassCastException. Its name is
		// replaced by the activity's device name before saving.
		final RokuDevice ipb = (RokuDevice) loadedPage.data;
		ipb.name = activity.deviceName;

		RokuDeviceRepository.save(activity, ipb);
		RokuPreferences.setSelectedDevice(activity, ipb.deviceId);
		final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = defaultSharedPreferences.edit();
		editor.putBoolean("first_use", false);
		// commit() writes synchronously, so the flag is persisted before the result is set.
		editor.commit();
		// This only sets the result; the activity is not finished here.
		activity.setResult(Activity.RESULT_OK, new Intent());
	}
}
