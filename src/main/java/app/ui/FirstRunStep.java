package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beldenix.tv_remote.roku.media.romote.activity.RokuRemoteActivity;

import model.Device;
import task.LoadCallback;
import task.PageLoader;
import util.DeviceSelection;
import util.DeviceStore;
import util.Wizard;

/** Saves the device delivered by the wizard and marks the first use as done. */
public final class FirstRunStep extends LoadCallback {

	public final RokuRemoteActivity activity;

	public FirstRunStep(final RokuRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadFailed(final PageLoader.Result params) {
	}

	@Override
	public final void onLoaded(final Wizard wizard, final PageLoader.Result loadedPage) {
		// The loaded data must be a Device, or the cast throws ClassCastException. Its name is
		// replaced by the activity's device name before saving.
		final Device ipb = (Device) loadedPage.data;
		ipb.name = activity.deviceName;

		DeviceStore.save(activity, ipb);
		DeviceSelection.select(activity, ipb.id);
		final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = defaultSharedPreferences.edit();
		editor.putBoolean("first_use", false);
		// commit() writes synchronously, so the flag is persisted before the result is set.
		editor.commit();
		// This only sets the result; the activity is not finished here.
		activity.setResult(Activity.RESULT_OK, new Intent());
	}
}
