/*
 * A request callback that ignores both outcomes: its success and error handlers do nothing, so the
 * request's result is dropped.
 */
package app.ui;

import requests.RokuRequestCallback;
import requests.RokuRequestTask;
import roku.RokuRequestType;

public final class SkipStep extends RokuRequestCallback {
	
	@Override
	public final void onError(final RokuRequestTask.Result params) {
		// nothing to do
	}
	
	@Override
	public final void onSuccess(final RokuRequestType busyWizard, final RokuRequestTask.Result loadedPage) {
	}
	
}
